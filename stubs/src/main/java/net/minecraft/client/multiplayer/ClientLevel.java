// Stand-in for Minecraft: the client's copy of the level: the entities it was sent and the server's game time.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelData;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true, Level.f_46428_, new LevelData());
    }

    /** Stand-in: the game time the server sent with its last tick. */
    public void setGameTime(long time) {
        m_6106_().setGameTime(time);
    }
}
