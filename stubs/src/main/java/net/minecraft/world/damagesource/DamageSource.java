// Stand-in for Minecraft: DamageSource, one hit: its damage type and the entities behind it.
package net.minecraft.world.damagesource;

import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
    private final Holder<DamageType> type;
    @Nullable private final Entity causingEntity;
    @Nullable private final Entity directEntity;
    @Nullable private final Vec3 position;

    public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this(type, directEntity, causingEntity, null);
    }

    public DamageSource(Holder<DamageType> type, @Nullable Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(Holder<DamageType> type, Vec3 position) {
        this(type, null, null, position);
    }

    public DamageSource(Holder<DamageType> type) {
        this(type, null, null, null);
    }

    private DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity, Vec3 position) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
        this.position = position;
    }

    /** getMsgId */
    public String m_19385_() {
        return type.value().msgId();
    }

    /** getEntity: the entity that caused the hit (the attacker, the shooter) */
    @Nullable
    public Entity m_7639_() {
        return causingEntity;
    }

    /** getDirectEntity: the entity that hit (the attacker, the arrow) */
    @Nullable
    public Entity m_7640_() {
        return directEntity;
    }

    /** is(ResourceKey) */
    public boolean m_276093_(ResourceKey<DamageType> key) {
        return type.is(key);
    }

    public boolean is(ResourceKey<DamageType> key) {
        return m_276093_(key);
    }

    /** Stand-in for is(TagKey): whether the type is one of a tag's members (see DamageTypes). */
    public boolean isIn(Set<ResourceKey<DamageType>> tag) {
        return type.unwrapKey().map(tag::contains).orElse(false);
    }

    /** Where the hit came from: the given position, else the direct entity's, else null. */
    @Nullable
    public Vec3 getSourcePosition() {
        return position != null ? position : directEntity != null ? directEntity.position() : null;
    }

    @Override
    public String toString() {
        return "DamageSource (" + m_19385_() + ")";
    }
}
