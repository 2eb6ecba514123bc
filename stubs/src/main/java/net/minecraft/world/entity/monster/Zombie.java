// Stand-in for Minecraft: Zombie, an undead monster.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    /** A zombie hits for 3. */
    @Override
    protected void defineAttributes(AttributeMap map) {
        super.defineAttributes(map);
        // Game zombies also get 35 follow range, 0.23 speed, 2 armour.
        map.add(Attributes.f_22281_, 3.0);
    }

    @Override
    public boolean isUndead() {
        return true;
    }
}
