// Stand-in for Minecraft: AreaEffectCloud, a lingering potion's cloud (a type only: nothing makes one in the stand-in).
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.world.level.Level;

public class AreaEffectCloud extends Entity implements TraceableEntity {
    public AreaEffectCloud(EntityType<? extends AreaEffectCloud> type, Level level) {
        super(type, level);
    }

    @Override
    @Nullable
    public Entity m_19749_() {
        return null;
    }
}
