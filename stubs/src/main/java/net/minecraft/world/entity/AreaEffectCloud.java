// Stand-in for Minecraft: AreaEffectCloud, a lingering potion's cloud (a type only: nothing makes one in the stand-in).
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.world.level.Level;

public class AreaEffectCloud extends Entity implements TraceableEntity {
    @Nullable private Entity owner;

    public AreaEffectCloud(EntityType<? extends AreaEffectCloud> type, Level level) {
        super(type, level);
    }

    public void setOwner(@Nullable Entity owner) {
        this.owner = owner;
    }

    @Override
    @Nullable
    public Entity m_19749_() {
        return owner;
    }
}
