// Stand-in for Minecraft: ThrownPotion, a splash potion in flight. The console's `throw` makes a witch throw one at a
// target: ProjectileImpactEvent, then the potion's effects splash on the living entities within 4 blocks.
package net.minecraft.world.entity.projectile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

public class ThrownPotion extends Projectile {
    private ItemStack item = new ItemStack(Items.SPLASH_POTION);

    public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) {
        super(type, level);
    }

    /** Thrown by a living entity: starts at its eyes. */
    public ThrownPotion(Level level, LivingEntity owner) {
        this(EntityType.POTION, level);
        m_5602_(owner);
        m_6034_(owner.m_20185_(), owner.m_20186_() + owner.getEyeHeight() - 0.1, owner.m_20189_());
    }

    public void setItem(ItemStack stack) {
        item = stack.m_41777_();
    }

    public ItemStack getItem() {
        return item;
    }

    public List<MobEffectInstance> getEffects() {
        List<MobEffectInstance> out = new ArrayList<>();
        if (item.m_41783_() == null) return out;
        ListTag list = item.m_41783_().getList("CustomPotionEffects", 10);
        for (int i = 0; i < list.size(); i++) {
            MobEffectInstance e = MobEffectInstance.load(list.getCompound(i));
            if (e != null) out.add(e);
        }
        return out;
    }

    /** Stand-in: the potion reaches its target. ProjectileImpactEvent (canceled → nothing), splash, then it is gone. */
    public void hit(Entity target) {
        if (m_213877_() || m_9236_().m_5776_()) return;
        m_6034_(target.m_20185_(), target.m_20186_() + target.m_20206_() / 2, target.m_20189_());
        if (MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(this, new EntityHitResult(target)))) return;
        applySplash(target);
        m_146870_();
    }

    /** Stand-in: the console's throw splashes one effect on the entity hit, from the potion as applySplash does. */
    public boolean splash(LivingEntity living, MobEffectInstance effect) {
        return living.m_147207_(effect, m_19749_());
    }

    /** Each living entity within 4 blocks gets the effects, scaled by distance (the one hit: in full). */
    private void applySplash(Entity hit) {
        AABB box = m_20191_().inflate(4.0, 2.0, 4.0);
        Entity owner = m_19749_();
        for (LivingEntity living : m_9236_().m_6443_(LivingEntity.class, box, e -> true)) {
            double d = m_20280_(living);
            if (d >= 16.0 && living != hit) continue;
            double scale = living == hit ? 1.0 : 1.0 - Math.sqrt(d) / 4.0;
            for (MobEffectInstance e : getEffects()) {
                MobEffect effect = e.m_19544_();
                if (effect.isInstantenous()) {
                    boolean heals = (effect == MobEffects.f_19601_) != living.isUndead();
                    if (heals) living.m_5634_((float) (Math.max(4 << e.m_19564_(), 0) * scale));
                    else living.m_6469_(m_9236_().m_269111_().indirectMagic(this, owner), (float) ((6 << e.m_19564_()) * scale));
                } else {
                    int duration = (int) (scale * e.m_19557_() + 0.5);
                    if (duration > 20) living.m_147207_(new MobEffectInstance(effect, duration, e.m_19564_(), e.isAmbient(), e.isVisible()), owner);
                }
            }
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.put("Item", item.save(new CompoundTag()));
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        item = ItemStack.of(tag.getCompound("Item"));
    }
}
