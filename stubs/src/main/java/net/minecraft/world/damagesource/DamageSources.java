// Stand-in for Minecraft: DamageSources, the factory of damage sources of one world.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private final Registry<DamageType> types;

    public DamageSources(RegistryAccess access) {
        this.types = access.m_175515_(Registries.f_268580_);
    }

    public DamageSource source(ResourceKey<DamageType> key) {
        return new DamageSource(types.m_246971_(key));
    }

    public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity entity) {
        return new DamageSource(types.m_246971_(key), entity);
    }

    public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity direct, @Nullable Entity causing) {
        return new DamageSource(types.m_246971_(key), direct, causing);
    }

    /** magic */
    public DamageSource m_269425_() { return source(DamageTypes.f_268515_); }
    /** playerAttack */
    public DamageSource m_269075_(Player player) { return source(DamageTypes.f_268464_, player); }
    /** mobAttack */
    public DamageSource m_269333_(LivingEntity mob) { return source(DamageTypes.f_268566_, mob); }

    /**
     * Each call here builds a new source, whereas the game's DamageSources builds its magic,
     * wither and genericKill sources once and returns those same instances.
     */
    public DamageSource magic() { return m_269425_(); }
    public DamageSource wither() { return source(DamageTypes.f_268493_); }
    public DamageSource genericKill() { return source(DamageTypes.f_286979_); }
    public DamageSource indirectMagic(Entity direct, @Nullable Entity causing) { return source(DamageTypes.f_268530_, direct, causing); }
}
