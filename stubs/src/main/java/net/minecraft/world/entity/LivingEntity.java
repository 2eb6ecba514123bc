// Stand-in for Minecraft: LivingEntity, an entity with health, attributes, effects and equipment. Runs the damage
// pipeline with Forge's events, the effect countdown, equipment-change detection, death and drops.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes = new AttributeMap();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final NonNullList<ItemStack> handItems = NonNullList.withSize(2, ItemStack.f_41583_);
    private final NonNullList<ItemStack> armorItems = NonNullList.withSize(4, ItemStack.f_41583_);
    /** The equipment as last seen by the change detection (copies). */
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    protected boolean dead;
    private boolean usingItem;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        defineAttributes(attributes);
        health = m_21233_();
    }

    /** The attributes of this kind of entity with their base values. */
    protected void defineAttributes(AttributeMap map) {
        map.add(Attributes.f_22276_, m_6095_().getMaxHealth()).add(Attributes.f_22278_).add(Attributes.f_22279_, 0.25)
                .add(Attributes.f_22284_).add(Attributes.f_22285_);
    }

    // ---- health and attributes ----

    /** getHealth */
    public float m_21223_() { return health; }
    /** setHealth: kept between 0 and max health */
    public void m_21153_(float value) { health = Math.max(0, Math.min(value, m_21233_())); }
    /** getMaxHealth */
    public float m_21233_() { return (float) attributes.m_22146_(Attributes.f_22276_).m_22135_(); }

    /** heal */
    public void m_5634_(float amount) {
        // Posts no LivingHealEvent, unlike Forge, which lets handlers change or cancel the heal
        // before health rises.
        if (health > 0) m_21153_(health + amount);
    }

    /** isDeadOrDying */
    public boolean m_21224_() { return health <= 0; }
    @Override public boolean m_6084_() { return !m_213877_() && health > 0; }
    /** getAttributes */
    public AttributeMap m_21204_() { return attributes; }
    /** getAttribute: null when it does not have it */
    @Nullable public AttributeInstance m_21051_(Attribute attribute) { return attributes.m_22146_(attribute); }

    private double attributeValue(Attribute attribute) {
        AttributeInstance i = attributes.m_22146_(attribute);
        return i == null ? 0 : i.m_22135_();
    }

    /** getArmorValue: the ARMOR attribute plus the defense of the armour worn */
    public int m_21230_() {
        double armor = attributeValue(Attributes.f_22284_);
        for (ItemStack s : getArmorSlots())
            if (s.m_41720_() instanceof ArmorItem a) armor += a.getDefense();
        return (int) Math.floor(Math.min(armor, 30));
    }

    private float armorToughness() {
        double t = attributeValue(Attributes.f_22285_);
        for (ItemStack s : getArmorSlots())
            if (s.m_41720_() instanceof ArmorItem a) t += a.getToughness();
        return (float) t;
    }

    // ---- equipment ----

    /** getItemBySlot */
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot.getType() == EquipmentSlot.Type.HAND ? handItems.get(slot.getIndex()) : armorItems.get(slot.getIndex());
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return m_6844_(slot); }

    /** setItemSlot; on the server a change posts LivingEquipmentChangeEvent */
    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        putInSlot(slot, stack == null ? ItemStack.f_41583_ : stack);
        detectEquipmentUpdates();
    }

    /** Stores a stack in a slot with no event (the storage of this kind of entity). */
    protected void putInSlot(EquipmentSlot slot, ItemStack stack) {
        (slot.getType() == EquipmentSlot.Type.HAND ? handItems : armorItems).set(slot.getIndex(), stack);
    }

    /** The armour stacks, feet to head. */
    public List<ItemStack> getArmorSlots() {
        List<ItemStack> out = new ArrayList<>();
        for (EquipmentSlot s : new EquipmentSlot[] {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD})
            out.add(m_6844_(s));
        return out;
    }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /** getMainHandItem */
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    /** getOffhandItem */
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }

    /** Posts LivingEquipmentChangeEvent for each slot whose stack differs from the last seen (server side). */
    protected void detectEquipmentUpdates() {
        if (m_9236_() == null || m_9236_().m_5776_()) return;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack now = m_6844_(slot);
            ItemStack before = lastEquipment.getOrDefault(slot, ItemStack.f_41583_);
            if (!ItemStack.matches(now, before)) {
                lastEquipment.put(slot, now.m_41777_());
                MinecraftForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, slot, before, now));
            }
        }
    }

    // ---- shield ----

    /** startUsingItem: raises what the hand holds (a shield: the console's `block P on`) */
    public void m_6672_(InteractionHand hand) {
        usedHand = hand;
        usingItem = true;
    }

    /** stopUsingItem */
    public void m_5810_() {
        usingItem = false;
    }

    /** isBlocking: a shield raised in the hand in use */
    public boolean m_21254_() {
        // Blocks as soon as the shield is raised; the game needs it raised for at least 5 ticks
        // first.
        return usingItem && m_21120_(usedHand).m_41720_() instanceof ShieldItem;
    }

    /** getUsedItemHand */
    public InteractionHand m_7655_() { return usedHand; }

    /** The shield stops the hit: it does not bypass shields, and comes from in front (or from no place). */
    protected boolean isDamageSourceBlocked(DamageSource source) {
        if (!m_21254_() || source.isIn(DamageTypes.BYPASSES_SHIELD)) return false;
        Vec3 from = source.getSourcePosition();
        // A hit with no source position counts as blocked here, while the game does not block it.
        if (from == null) return true;
        Vec3 to = new Vec3(from.x - m_20185_(), 0, from.z - m_20189_()).normalize();
        return to.length() == 0 || to.dot(getLookAngle()) > 0;
    }

    // ---- effects ----

    /** addEffect */
    public boolean m_7292_(MobEffectInstance effect) { return m_147207_(effect, null); }
    public boolean addEffect(MobEffectInstance effect) { return m_7292_(effect); }

    /** addEffect with the entity it came from: MobEffectEvent.Applicable (DENY keeps it off), then Added */
    public boolean m_147207_(MobEffectInstance effect, @Nullable Entity source) {
        MobEffectEvent.Applicable applicable = new MobEffectEvent.Applicable(this, effect);
        MinecraftForge.EVENT_BUS.post(applicable);
        if (applicable.getResult() == Event.Result.DENY) return false;
        if (applicable.getResult() == Event.Result.DEFAULT && !canBeAffected(effect)) return false;
        MobEffectInstance old = activeEffects.get(effect.m_19544_());
        MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, old, effect, source));
        if (old == null) {
            activeEffects.put(effect.m_19544_(), effect);
            return true;
        }
        return old.update(effect);
    }

    /** The game's own rules: undead take no poison or regeneration. */
    public boolean canBeAffected(MobEffectInstance effect) {
        MobEffect e = effect.m_19544_();
        return !(isUndead() && (e == MobEffects.f_19614_ || e == MobEffects.f_19605_));
    }

    public boolean isUndead() {
        return false;
    }

    /** removeEffect: MobEffectEvent.Remove (canceled → kept) */
    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance instance = activeEffects.get(effect);
        if (instance == null || MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, instance))) return false;
        activeEffects.remove(effect);
        return true;
    }

    /** hasEffect */
    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }
    /** getEffect */
    @Nullable public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }
    /** getActiveEffects */
    public Collection<MobEffectInstance> m_21220_() { return activeEffects.values(); }

    /** Each effect works and counts down; MobEffectEvent.Expired when one runs out. */
    protected void tickEffects() {
        for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
            if (activeEffects.get(instance.m_19544_()) != instance) continue;
            if (worksThisTick(instance)) applyEffectTick(instance.m_19544_(), instance.m_19564_());
            if (!instance.tickDown() && activeEffects.get(instance.m_19544_()) == instance) {
                activeEffects.remove(instance.m_19544_());
                MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Expired(this, instance));
            }
        }
    }

    private boolean worksThisTick(MobEffectInstance instance) {
        MobEffect e = instance.m_19544_();
        int amp = instance.m_19564_();
        int d = instance.isInfiniteDuration() ? tickCount : instance.m_19557_();
        if (e.isInstantenous()) return instance.m_19557_() >= 1;
        int every = e == MobEffects.f_19614_ ? 25 >> amp : e == MobEffects.f_19615_ ? 40 >> amp : e == MobEffects.f_19605_ ? 50 >> amp : -1;
        return every == 0 || every > 0 && d % every == 0;
    }

    /** What poison, wither, regeneration and the instant effects do (undead swap healing and harming). */
    protected void applyEffectTick(MobEffect e, int amp) {
        if (e == MobEffects.f_19605_) {
            if (health < m_21233_()) m_5634_(1);
        } else if (e == MobEffects.f_19614_) {
            if (health > 1) m_6469_(m_9236_().m_269111_().magic(), 1);
        } else if (e == MobEffects.f_19615_) {
            m_6469_(m_9236_().m_269111_().wither(), 1);
        } else if (e == MobEffects.f_19601_ || e == MobEffects.f_19602_) {
            if ((e == MobEffects.f_19601_) != isUndead()) m_5634_(Math.max(4 << amp, 0));
            else m_6469_(m_9236_().m_269111_().magic(), 6 << amp);
        }
    }

    // ---- damage ----

    /** The hits this entity ignores: fire with Fire Resistance, and those of isInvulnerableTo. */
    protected boolean isInvulnerableTo(DamageSource source) {
        return source.isIn(DamageTypes.IS_FIRE) && m_21023_(MobEffects.f_19607_);
    }

    /**
     * hurt: LivingAttackEvent → raised shield (ShieldBlockEvent) → LivingHurtEvent → (if any damage is left) armour and
     * Resistance → LivingDamageEvent → health; knockback from the attacker (LivingKnockBackEvent); at 0 health, death.
     * No invulnerability frames.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().m_5776_() || m_213877_() || dead || health <= 0 || isInvulnerableTo(source)) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (amount > 0 && isDamageSourceBlocked(source)) {
            ShieldBlockEvent block = new ShieldBlockEvent(this, source, amount);
            if (!MinecraftForge.EVENT_BUS.post(block)) {
                if (block.shieldTakesDamage()) hurtShield(amount);
                amount -= block.getBlockedDamage();
                if (amount <= 0) return false;
            }
        }
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return false;
        amount = hurt.getAmount();
        if (amount > 0) {
            // Enchantment protection and absorption hearts do not reduce the damage here, unlike
            // the game.
            amount = afterResistance(source, afterArmor(source, amount));
            LivingDamageEvent damage = new LivingDamageEvent(this, source, amount);
            if (MinecraftForge.EVENT_BUS.post(damage)) return false;
            amount = damage.getAmount();
            if (amount > 0) m_21153_(health - amount);
        }
        Entity attacker = source.m_7639_();
        if (attacker != null && !source.isIn(DamageTypes.NO_KNOCKBACK)) {
            double dx = attacker.m_20185_() - m_20185_(), dz = attacker.m_20189_() - m_20189_();
            // A near-zero offset always becomes a fixed 0.01 on z; the game picks a small random
            // direction instead.
            if (dx * dx + dz * dz < 1.0E-4) dz = 0.01;
            m_147240_(0.4, dx, dz);
        }
        // Zero health leads straight to death: no totem of undying check runs, unlike the game.
        if (m_21224_()) m_6667_(source);
        return true;
    }

    private void hurtShield(float amount) {
        ItemStack shield = m_21120_(usedHand);
        // Any living entity's shield wears down here; in the game only players' shields take
        // damage.
        if (amount >= 3 && shield.m_41720_() instanceof ShieldItem && shield.m_220157_(1 + (int) amount, null, null))
            m_21008_(usedHand, ItemStack.f_41583_);
    }

    /** Armour: damage × (1 − min(20, max(armor / 5, armor − damage / (2 + toughness / 4))) / 25). */
    protected float afterArmor(DamageSource source, float amount) {
        // Worn armour loses no durability here, unlike the game's armour absorption step.
        if (source.isIn(DamageTypes.BYPASSES_ARMOR)) return amount;
        float armor = m_21230_(), toughness = armorToughness();
        float f = Math.max(armor / 5f, Math.min(20f, armor - amount / (2f + toughness / 4f)));
        return amount * (1f - Math.min(20f, f) / 25f);
    }

    /** Resistance: 20 % less per level. */
    protected float afterResistance(DamageSource source, float amount) {
        if (source.isIn(DamageTypes.BYPASSES_EFFECTS) || source.isIn(DamageTypes.BYPASSES_RESISTANCE)) return amount;
        MobEffectInstance res = m_21124_(MobEffects.f_19606_);
        if (res == null) return amount;
        return Math.max(amount * (25 - (res.m_19564_() + 1) * 5) / 25f, 0);
    }

    /** knockback: LivingKnockBackEvent (canceled → none); pushes it away from the ratio's direction */
    public void m_147240_(double strength, double ratioX, double ratioZ) {
        LivingKnockBackEvent event = new LivingKnockBackEvent(this, (float) strength, ratioX, ratioZ);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        double s = event.getStrength() * (1.0 - attributeValue(Attributes.f_22278_));
        if (s <= 0) return;
        Vec3 push = new Vec3(event.getRatioX(), 0, event.getRatioZ()).normalize().scale(s);
        Vec3 m = m_20184_();
        // The upward push is added even in the air; the game raises motion only when the entity is
        // on the ground.
        m_20256_(new Vec3(m.x / 2 - push.x, Math.min(0.4, m.y / 2 + s), m.z / 2 - push.z));
    }

    /** die: LivingDeathEvent (canceled → stays alive), drops, then mobs are removed; players stay dead until respawn. */
    public void m_6667_(DamageSource source) {
        if (m_213877_() || dead) return;
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
        // Every equipped stack drops; the game rolls drop chances for mob equipment and also drops
        // loot-table items and experience.
        if (!m_9236_().m_5776_()) dropEquipment();
        // Mobs are removed at once; in the game they stay for the 20-tick death animation before
        // removal.
        if (!(this instanceof net.minecraft.world.entity.player.Player)) m_142687_(RemovalReason.KILLED);
    }

    /** What it drops on death: its equipment. */
    protected void dropEquipment() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            if (!stack.m_41619_()) {
                putInSlot(slot, ItemStack.f_41583_);
                m_19983_(stack);
            }
        }
    }

    /** kill (/kill): a generic_kill hit of any size */
    @Override
    public void m_6074_() {
        m_6469_(m_9236_().m_269111_().genericKill(), Float.MAX_VALUE);
    }

    // ---- tick ----

    /** LivingTickEvent (canceled → nothing more), fire, effects, equipment changes, aiStep. */
    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
        if (m_9236_().m_5776_() || m_21224_()) return;
        tickEffects();
        detectEquipmentUpdates();
        aiStep();
    }

    /** The entity's own work each tick (players: armour ticks). */
    protected void aiStep() {
    }

    // ---- NBT ----

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putFloat("Health", health);
        if (!activeEffects.isEmpty()) {
            ListTag list = new ListTag();
            for (MobEffectInstance e : activeEffects.values()) list.add(e.save(new CompoundTag()));
            tag.put("ActiveEffects", list);
        }
        ListTag armor = new ListTag();
        for (ItemStack s : getArmorSlots()) armor.add(saveStack(s));
        tag.put("ArmorItems", armor);
        ListTag hands = new ListTag();
        hands.add(saveStack(m_21205_()));
        hands.add(saveStack(m_21206_()));
        tag.put("HandItems", hands);
        ListTag attrs = new ListTag();
        for (AttributeInstance i : attributes.all()) {
            ResourceLocation id = ForgeRegistries.ATTRIBUTES.getKey(i.getAttribute());
            if (id == null) continue;
            CompoundTag a = new CompoundTag();
            a.putString("Name", id.toString());
            a.putDouble("Base", i.m_22115_());
            attrs.add(a);
        }
        tag.put("Attributes", attrs);
        if (dead) tag.putBoolean("Dead", true);
    }

    /** An empty slot is saved as {}. */
    private static CompoundTag saveStack(ItemStack stack) {
        return stack.m_41619_() ? new CompoundTag() : stack.save(new CompoundTag());
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        ListTag attrs = tag.getList("Attributes", 10);
        for (int i = 0; i < attrs.size(); i++) {
            CompoundTag a = attrs.getCompound(i);
            ResourceLocation id = ResourceLocation.tryParse(a.getString("Name"));
            Attribute attribute = id == null ? null : ForgeRegistries.ATTRIBUTES.getValue(id);
            if (attribute != null && attributes.m_22171_(attribute)) attributes.m_22146_(attribute).m_22100_(a.getDouble("Base"));
        }
        if (tag.contains("Health", 99)) health = Math.max(0, Math.min(tag.getFloat("Health"), m_21233_()));
        activeEffects.clear();
        ListTag effects = tag.getList("ActiveEffects", 10);
        for (int i = 0; i < effects.size(); i++) {
            MobEffectInstance e = MobEffectInstance.load(effects.getCompound(i));
            if (e != null) activeEffects.put(e.m_19544_(), e);
        }
        loadEquipment(tag);
        dead = tag.getBoolean("Dead");
    }

    /** Reads ArmorItems (feet to head) and HandItems (main, off) with no events. */
    protected void loadEquipment(CompoundTag tag) {
        ListTag armor = tag.getList("ArmorItems", 10);
        for (int i = 0; i < Math.min(4, armor.size()); i++) armorItems.set(i, ItemStack.of(armor.getCompound(i)));
        ListTag hands = tag.getList("HandItems", 10);
        for (int i = 0; i < Math.min(2, hands.size()); i++) handItems.set(i, ItemStack.of(hands.getCompound(i)));
    }
}
