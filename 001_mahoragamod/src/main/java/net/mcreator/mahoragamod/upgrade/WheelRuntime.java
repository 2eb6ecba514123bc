package net.mcreator.mahoragamod.upgrade;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import net.mcreator.mahoragamod.legion.ConsentCore;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Runtime glue for the Mahoraga wheel: merged regeneration and haste for
 * players, paced wheel-spin pulses on the server, and the client-side glow
 * tracking that drives the wheel animation. Everything here fails closed.
 */
@Mod.EventBusSubscriber(modid = WheelRuntime.MOD_ID)
public final class WheelRuntime {

    static final String MOD_ID = "mahoraga_mod";

    /** An ordinary adaptation turn. */
    public static final int KIND_ADAPT = 0;
    /** The final-stage turn. */
    public static final int KIND_FINAL = 1;

    private static final String SOUND_ADAPT = "wheelturn";
    private static final String SOUND_FINAL = "wheelturn_final";

    /** Ticks a pulse keeps the wearer flashing. */
    static final int FLASH_TICKS = 12;

    /** Ticks of continuous glow before the client's god loop starts. */
    static final long GOD_AFTER_TICKS = 20L;

    /** Stale horizon: a skipped tick (distance/frustum culling, spectate)
     *  must never stitch two unrelated flickers together. */
    static final long TRACK_FORGET_TICKS = 40L;

    /** Per player: [amplifier, ticksLeft]. */
    private static final ConcurrentMap<UUID, int[]> REGEN = new ConcurrentHashMap<>();

    /** Per player: [expiryGameTime, amplifier]. */
    private static final ConcurrentMap<UUID, long[]> DIG = new ConcurrentHashMap<>();

    private static final ConcurrentMap<UUID, Plan> PLANS = new ConcurrentHashMap<>();

    /** [lastSeenGameTime, glowSinceGameTime (-1 when dark)] per wearer. */
    private static final ConcurrentMap<UUID, long[]> GLOW_TRACK = new ConcurrentHashMap<>();

    /** True while {@link #onSharedStage} forwards a stage, so that
     *  {@link #onStage} strikes no pulse of its own for it. */
    private static final ThreadLocal<Boolean> SHARED =
            ThreadLocal.withInitial(() -> Boolean.FALSE);

    private WheelRuntime() {
    }

    // ------------------------------------------------------------------
    // Wheel pulses: threshold bursts, paced server-side
    // ------------------------------------------------------------------

    /** A burst's remaining pulses, as absolute due timestamps. */
    private static final class Plan {
        /**
         * The tick loop only polls from the head, so a head that is not yet due holds back
         * everything behind it.
         */
        final ArrayDeque<long[]> queue = new ArrayDeque<>(); // [dueGameTime, kind]
        /**
         * Long.MIN_VALUE marks a plan with no start yet. The first request passes it to
         * PulsePlan.nextStart.
         */
        long lastStart = Long.MIN_VALUE;
        LivingEntity entity;
    }

    // ------------------------------------------------------------------
    // Regeneration and haste merging
    // ------------------------------------------------------------------

    /**
     * Mirrors regeneration and haste given to a server-side player into
     * this class's own tracking; every other effect is added to the entity.
     */
    public static boolean addEffectGate(LivingEntity entity, MobEffectInstance instance) {
        try {
            if (entity == null || instance == null) {
                return false;
            }
            Level level = entity.m_9236_();
            if (level == null || level.m_5776_()) {
                return false;
            }
            MobEffect effect = instance.m_19544_();
            if (effect == MobEffects.f_19605_ && entity instanceof Player) {
                regenMerge(REGEN, entity.m_20148_(), instance.m_19564_(), instance.m_19557_());
            } else if (effect == MobEffects.f_19598_ && entity instanceof Player) {
                digMerge(DIG, entity.m_20148_(), level.m_46467_(), instance.m_19564_(), instance.m_19557_());
            } else {
                return entity.m_7292_(instance);
            }
        } catch (RuntimeException | LinkageError ignored) {
        }
        return false;
    }

    /** Ticks between heals at this amplifier; 0 heals every tick. */
    static int regenInterval(int amplifier) {
        int level = Math.max(0, amplifier);
        // The interval halves per level: amplifier 0 heals every 50 ticks, 1 every 25, 2 every 12
        // and 5 every tick. From 6 on the interval is 0. Negative amplifiers count as 0.
        return level >= 6 ? 0 : 50 >> level;
    }

    static boolean regenHealsNow(int amplifier, int ticksLeft) {
        int interval = regenInterval(amplifier);
        // Heals when the remaining count is a multiple of the interval. With interval 12 and 30
        // ticks left it heals at 24 and 12; 0 is never checked, because the entry is removed once
        // it reaches 0.
        return interval <= 0 || ticksLeft % interval == 0;
    }

    /** Keeps the stronger regeneration; an equal one only extends it. */
    static void regenMerge(ConcurrentMap<UUID, int[]> map, UUID id, int amplifier, int duration) {
        if (id == null || duration <= 0) {
            return;
        }
        int level = Math.max(0, amplifier);
        int[] current = map.get(id);
        // A weaker regeneration is ignored while the current one still runs, and an equal one only
        // lengthens it. A stronger one, or any once the current has run out, replaces the entry.
        if (current != null && current[1] > 0 && level <= current[0]) {
            if (level == current[0] && duration > current[1]) {
                current[1] = duration;
            }
        } else {
            map.put(id, new int[]{level, duration});
        }
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        try {
            if (event == null) {
                return;
            }
            LivingEntity entity = event.getEntity();
            if (entity == null) {
                return;
            }
            Level level = entity.m_9236_();
            if (level == null) {
                return;
            }
            // This branch only feeds the glow track; regeneration runs only in the other branch.
            if (level.m_5776_()) {
                clientWheelTick(entity, level);
                return;
            }
            // Every living entity passes through here each tick, so the empty map is the cheap
            // exit.
            if (REGEN.isEmpty()) {
                return;
            }
            UUID id = entity.m_20148_();
            int[] regen = REGEN.get(id);
            if (regen == null) {
                return;
            }
            if (!entity.m_6084_() || entity.m_213877_() || regen[1] <= 0) {
                // The two-argument remove drops the entry only if it still maps to this array, so
                // a newer entry stored by regenMerge in the meantime survives.
                REGEN.remove(id, regen);
                return;
            }
            // The countdown below runs whether or not a heal happens.
            if (regenHealsNow(regen[0], regen[1]) && entity.m_21223_() < entity.m_21233_()) {
                entity.m_5634_(1.0F);
            }
            regen[1]--;
            if (regen[1] <= 0) {
                REGEN.remove(id, regen);
            }
        } catch (RuntimeException | LinkageError ignored) {
        }
    }

    /** Break-speed factor for a haste amplifier: +20% per level. */
    static float digMultiplier(int amplifier) {
        // Amplifier 0 gives 1.2 and amplifier 2 gives 1.6. A negative amplifier leaves the speed
        // unchanged.
        return amplifier < 0 ? 1.0F : 1.0F + (amplifier + 1) * 0.2F;
    }

    static void digMerge(ConcurrentMap<UUID, long[]> map, UUID id, long now, int amplifier, int duration) {
        if (id == null) {
            return;
        }
        // A duration of 0 or below still lasts one tick. With now 1000 and duration 200 the expiry
        // is 1200.
        long expiry = now + Math.max(1, duration);
        long[] current = map.get(id);
        // Only a weaker haste folds in here: it may push the expiry later but keeps the stronger
        // amplifier. An equal or stronger haste, or any haste after expiry, replaces the entry, so
        // the expiry becomes now plus its own duration even if that is sooner.
        if (current != null && now <= current[0] && amplifier < (int) current[1]) {
            current[0] = Math.max(current[0], expiry);
        } else {
            map.put(id, new long[]{expiry, amplifier});
        }
    }

    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed speed) {
        try {
            if (speed == null || DIG.isEmpty()) {
                return;
            }
            Player player = speed.getEntity();
            if (player == null) {
                return;
            }
            Level level = player.m_9236_();
            if (level == null || level.m_5776_()) {
                return;
            }
            UUID id = player.m_20148_();
            long[] dig = DIG.get(id);
            if (dig == null) {
                return;
            }
            // Expired entries are dropped lazily here. An entry still applies on its expiry tick
            // itself.
            if (level.m_46467_() > dig[0]) {
                DIG.remove(id, dig);
                return;
            }
            float multiplier = digMultiplier((int) dig[1]);
            if (multiplier > 1.0F) {
                speed.setNewSpeed(speed.getNewSpeed() * multiplier);
            }
        } catch (RuntimeException | LinkageError ignored) {
        }
    }

    // ------------------------------------------------------------------
    // Legacy sound calls: the wheel sounds are only played by firePulse
    // ------------------------------------------------------------------

    static boolean isWheelSound(SoundEvent event) {
        if (event == null) {
            return false;
        }
        ResourceLocation location = event.m_11660_();
        // Namespace and path must both match exactly. A sound with the same path in another
        // namespace still plays.
        if (location != null && MOD_ID.equals(location.m_135827_())) {
            String path = location.m_135815_();
            return SOUND_ADAPT.equals(path) || SOUND_FINAL.equals(path);
        }
        return false;
    }

    public static void legacySound(Level level, Player player, BlockPos pos, SoundEvent event, SoundSource source,
            float volume, float pitch) {
        // Only the two wheel sounds of this mod are dropped. Any other event, null included, is
        // passed on.
        if (level != null && !isWheelSound(event)) {
            level.m_5594_(player, pos, event, source, volume, pitch);
        }
    }

    public static void legacyLocalSound(Level level, double x, double y, double z, SoundEvent event,
            SoundSource source, float volume, float pitch, boolean distanceDelay) {
        if (level != null && !isWheelSound(event)) {
            level.m_7785_(x, y, z, event, source, volume, pitch, distanceDelay);
        }
    }

    // ------------------------------------------------------------------
    // Pulse scheduling
    // ------------------------------------------------------------------

    /** Live, server-side, not an armor stand, wearing a wheel, and not a
     *  creative or spectating player. */
    static boolean spinAllowed(LivingEntity entity) {
        if (entity != null && !entity.m_213877_() && entity.m_6084_()) {
            Level level = entity.m_9236_();
            if (level != null && !level.m_5776_() && !(entity instanceof ArmorStand) && hasLocalWheel(entity)
                    && (!(entity instanceof Player player) || !player.m_7500_() && !player.m_5833_())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Schedules one pulse of the given kind: it fires at once when due,
     * otherwise it is queued (at most 12 waiting per entity).
     */
    public static void request(LivingEntity entity, int kind) {
        try {
            if (entity == null || entity.m_213877_() || !entity.m_6084_()) {
                return;
            }
            Level level = entity.m_9236_();
            // spinAllowed repeats the checks above and adds the wheel and player-mode conditions.
            if (level == null || level.m_5776_() || !spinAllowed(entity)) {
                return;
            }
            long now = level.m_46467_();
            Plan plan = PLANS.computeIfAbsent(entity.m_20148_(), id -> new Plan());
            boolean due;
            synchronized (plan) {
                // The latest instance is kept, so the tick loop fires on whichever object asked
                // last.
                plan.entity = entity;
                // A full queue drops the request outright and leaves lastStart untouched.
                if (plan.queue.size() >= 12) {
                    return;
                }
                // lastStart advances even when the pulse fires at once, so the next request starts
                // after this one.
                long start = PulsePlan.nextStart(now, plan.lastStart);
                plan.lastStart = start;
                due = PulsePlan.due(start, now);
                if (!due) {
                    plan.queue.add(new long[]{start, kind});
                }
            }
            // Fired after the plan lock is released, so world and sound calls never run while the
            // lock is held.
            if (due) {
                firePulse(entity, kind);
            }
        } catch (RuntimeException | LinkageError ignored) {
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        try {
            // Only the END phase counts, so queues are checked once per server tick.
            if (event == null || event.phase != TickEvent.Phase.END || PLANS.isEmpty()) {
                return;
            }
            // ConcurrentHashMap iterators tolerate concurrent puts and allow iterator.remove, so
            // requests from other threads need no global lock.
            Iterator<Map.Entry<UUID, Plan>> iterator = PLANS.entrySet().iterator();
            while (iterator.hasNext()) {
                Plan plan = iterator.next().getValue();
                List<long[]> duePulses = null;
                LivingEntity entity;
                synchronized (plan) {
                    entity = plan.entity;
                    // A removed or level-less entity discards the whole plan, queued pulses
                    // included.
                    if (entity == null || entity.m_213877_() || entity.m_9236_() == null) {
                        iterator.remove();
                        continue;
                    }
                    long now = entity.m_9236_().m_46467_();
                    while (!plan.queue.isEmpty() && PulsePlan.due(plan.queue.peekFirst()[0], now)) {
                        if (duePulses == null) {
                            duePulses = new ArrayList<>();
                        }
                        duePulses.add(plan.queue.pollFirst());
                    }
                    // An idle plan is forgotten once its last pulse is long past.
                    if (plan.queue.isEmpty() && now - plan.lastStart > 400L) {
                        // A plan whose last start was at 1000 goes from tick 1401 on, once its
                        // queue is empty.
                        iterator.remove();
                    }
                }
                if (duePulses != null) {
                    for (long[] pulse : duePulses) {
                        // Fired in due order outside the lock. firePulse itself skips dead or
                        // removed entities.
                        firePulse(entity, (int) pulse[1]);
                    }
                }
            }
        } catch (RuntimeException | LinkageError ignored) {
        }
    }

    /** Starts the wearer's flash, sets its glowing tag and plays the wheel sound. */
    static void firePulse(LivingEntity entity, int kind) {
        try {
            if (entity == null || entity.m_213877_() || !entity.m_6084_()) {
                return;
            }
            Level level = entity.m_9236_();
            if (level == null || level.m_5776_()) {
                return;
            }
            // Repeated pulses reset the countdown to FLASH_TICKS instead of stacking. A new state
            // records the glow flag as it was before this pulse sets the tag.
            AdaptationRuntimeHooks.FLASH.compute(entity.m_20148_(), (id, state) -> {
                if (state == null) {
                    return new AdaptationRuntimeHooks.FlashState(entity.m_142038_(), FLASH_TICKS);
                }
                synchronized (state) {
                    state.ticksLeft = FLASH_TICKS;
                }
                return state;
            });
            entity.m_146915_(true);
            SoundEvent sound = wheelSound(kind);
            if (sound != null) {
                level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), sound,
                        SoundSource.PLAYERS, 1.0F, 1.0F);
            }
        } catch (RuntimeException | LinkageError ignored) {
        }
    }

    /** The final-stage sound for {@link #KIND_FINAL}, falling back to the adapt sound. */
    static SoundEvent wheelSound(int kind) {
        SoundEvent sound = null;
        if (kind == KIND_FINAL) {
            sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(MOD_ID, SOUND_FINAL));
        }
        // Kinds other than KIND_FINAL, or a missing final sound, use the adapt sound. If neither
        // is registered, the result is null and nothing plays.
        if (sound == null) {
            sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(MOD_ID, SOUND_ADAPT));
        }
        return sound;
    }

    /** Kept as a no-op entry point. */
    public static void stageGlow(Entity entity, boolean glowing) {
    }

    /**
     * A stage was granted: strikes a final-stage pulse from strength 10 on,
     * an adapt pulse below it. Stages forwarded by {@link #onSharedStage}
     * strike nothing. Any failure is swallowed.
     */
    public static void onStage(LivingEntity entity, String key, int strength) {
        try {
            // The flag is per thread, so stages on other threads still pulse.
            if (entity == null || Boolean.TRUE.equals(SHARED.get())) {
                return;
            }
            request(entity, strength >= 10 ? KIND_FINAL : KIND_ADAPT);
        } catch (RuntimeException | LinkageError noticeNothing) {
            // The grant path already happened. Nothing may get in its way.
        }
    }

    /** Forwards a stage to the adaptation hooks without striking pulses. */
    public static void onSharedStage(LivingEntity victim, String key, int strength) {
        // Set before the call and reset in finally, so an exception from onStageProgress cannot
        // leave this thread's later stages silenced.
        SHARED.set(Boolean.TRUE);
        try {
            AdaptationRuntimeHooks.onStageProgress(victim, key, strength);
        } finally {
            SHARED.set(Boolean.FALSE);
        }
    }

    // ------------------------------------------------------------------
    // Display names
    // ------------------------------------------------------------------

    /** The family a wheel key belongs to, as {@link WheelKeys#describe}
     *  names it, or the static family name when it gives none or fails. */
    public static String displayFamily(String key, LivingEntity viewer) {
        try {
            String described = WheelKeys.describe(key, viewer);
            if (described != null) {
                return described;
            }
        } catch (RuntimeException | LinkageError ignored) {
            // Classification only; fall through to the safe default.
        }
        // A null key is classified as an empty one, which baseFamily names "Other".
        return baseFamily(key == null ? "" : key);
    }

    /** The static family names. */
    static String baseFamily(String key) {
        // These are case-sensitive substring tests, and the first match decides.
        if (key.contains("SWORD")) {
            return "Sword";
        }
        if (key.contains("PICKAXE")) {
            return "Pickaxe";
        }
        if (key.contains("AXE")) {
            return "Axe";
        }
        if (key.contains("SHOVEL")) {
            return "Shovel";
        }
        if (key.contains("HOE")) {
            return "Hoe";
        }
        if (key.contains("TRIDENT")) {
            return "Trident";
        }
        if (key.contains("UNARMED")) {
            return "Unarmed";
        }
        if (key.contains("PROJECTILE")) {
            return "Projectile";
        }
        if (key.contains("EXPLOSION")) {
            return "Explosion";
        }
        if (key.contains("THORNS")) {
            return "Thorns";
        }
        // Unlike the checks above, this one needs the prefix at the very start of the key.
        if (key.startsWith("MOB_ADAPT|MOB|")) {
            return "Mob";
        }
        return "Other";
    }

    // ------------------------------------------------------------------
    // Worn wheels
    // ------------------------------------------------------------------

    /**
     * The wheel item this entity wears: a wheel helmet, otherwise whatever
     * the curios slots hold; empty when none is worn.
     */
    public static ItemStack wornWheel(LivingEntity entity) {
        // Inert wielder shows no wheel.
        if (ConsentCore.isInert(entity)) {
            return ItemStack.f_41583_;
        }
        try {
            if (entity == null) {
                return ItemStack.f_41583_;
            }
            ItemStack head = entity.m_6844_(EquipmentSlot.HEAD);
            if (MahoragaSessionAdaptationHandler.isWheelStack(head)) {
                return head;
            }
            // Without a wheel helmet, the result is whatever CuriosBridge.find returns.
            return CuriosBridge.find(entity);
        } catch (RuntimeException | LinkageError ignored) {
            // Equipment reads may throw; treat that as "no wheel".
            return ItemStack.f_41583_;
        }
    }

    /** Whether this entity wears any wheel, as {@link #wornWheel} sees it. */
    public static boolean wearsAny(net.minecraft.world.entity.Entity entity) {
        if (!(entity instanceof LivingEntity living)) {
            return false;
        }
        return !wornWheel(living).m_41619_();
    }

    /** Drops every queued pulse of this entity. */
    static void dropPulses(UUID entityId) {
        if (entityId != null) {
            PLANS.remove(entityId);
        }
    }

    // ==================================================================
    // Inverse technique: sneak + strike
    // ==================================================================

    /** Whether the entity is crouching. Fail closed. */
    public static boolean isSneaking(Entity entity) {
        try {
            return entity != null && entity.m_6144_();
        } catch (RuntimeException | LinkageError rejected) {
            return false;
        }
    }

    /** The used hand of a sneaking player; null for anyone else. */
    public static net.minecraft.world.InteractionHand slayHand(LivingEntity attacker) {
        if (attacker instanceof Player && isSneaking(attacker)) {
            return attacker.m_7655_();
        }
        return null;
    }

    // ==================================================================
    // Client animation tracks: godLoop time-base
    // ==================================================================

    private static void clientWheelTick(LivingEntity entity, Level level) {
        if (!MahoragaSessionAdaptationHandler.wearsWheel(entity)) {
            return;
        }
        observeGlow(GLOW_TRACK, entity.m_20148_(), entity.m_142038_(), level.m_46467_());
    }

    /** Whether the client should draw the wheel glow: the entity glows and
     *  is not a creative or spectating player. */
    public static boolean clientGlow(Entity entity) {
        try {
            if (entity == null || !entity.m_142038_()) {
                return false;
            }
            if (!(entity instanceof Player player)) {
                return true;
            }
            return !player.m_7500_() && !player.m_5833_();
        } catch (RuntimeException | LinkageError rejected) {
            return false;
        }
    }

    /** Whether a god-active, non-creative, non-spectating player should run
     *  the god loop, judged from the glow track. */
    public static boolean clientGodLoop(Entity entity) {
        try {
            if (!(entity instanceof Player) || !MahoragaSessionAdaptationHandler.isGodActive(entity)) {
                return false;
            }
            Player player = (Player) entity;
            if (player.m_7500_() || player.m_5833_()) {
                return false;
            }
            Level level = entity.m_9236_();
            if (level == null) {
                // Without a level the god loop is allowed.
                return true;
            }
            return godLoopRead(GLOW_TRACK, entity.m_20148_(), level.m_46467_());
        } catch (RuntimeException | LinkageError rejected) {
            return false;
        }
    }

    /**
     * Records one glow observation; true when the glow just came on. A
     * wearer first seen (or seen again after a stale gap) already glowing
     * counts as glowing for {@link #GOD_AFTER_TICKS}.
     */
    static boolean observeGlow(ConcurrentMap<UUID, long[]> map, UUID id, boolean glowing, long now) {
        if (id == null) {
            return false;
        }
        long[] track = map.get(id);
        // A track counts only when it was seen within the last 40 ticks and not later than now.
        // Otherwise it is rebuilt as if first seen, so a gap never joins two separate glows.
        if (track != null && now >= track[0] && now - track[0] <= TRACK_FORGET_TICKS) {
            // True only for a dark-to-glowing step on a fresh track. A first or restarted sighting
            // returns false even when glowing.
            boolean started = glowing && track[1] < 0L;
            if (!glowing) {
                track[1] = -1L;
            } else if (track[1] < 0L) {
                track[1] = now;
            }
            track[0] = now;
            return started;
        }
        // A first sighting, or one after a stale gap, backdates the glow start by GOD_AFTER_TICKS
        // so godLoopRead is true at once. At now 500 the start becomes 480, and 500 - 480 = 20
        // reaches the threshold.
        map.put(id, new long[]{now, glowing ? now - GOD_AFTER_TICKS : -1L});
        // Pruning runs only when a track is created, and only with more than 128 tracks.
        pruneTrack(map, now);
        return false;
    }

    /** True without a fresh track; otherwise once the glow has lasted
     *  {@link #GOD_AFTER_TICKS}. */
    static boolean godLoopRead(ConcurrentMap<UUID, long[]> map, UUID id, long now) {
        long[] track = id == null ? null : map.get(id);
        if (track != null && now >= track[0] && now - track[0] <= TRACK_FORGET_TICKS) {
            if (track[1] < 0L) {
                return false;
            }
            // If the glow started at 100, this is false through tick 119 and true from tick 120.
            return now - track[1] >= GOD_AFTER_TICKS;
        }
        // With no fresh track the answer defaults to true.
        return true;
    }

    /** Past 128 tracks, drops those not seen for 400 ticks or from the future. */
    private static void pruneTrack(ConcurrentMap<UUID, long[]> map, long now) {
        if (map.size() > 128) {
            // Tracks unseen for over 400 ticks, or stamped later than now, are dropped. Fresh ones
            // stay, even past 128.
            map.entrySet().removeIf(entry -> now < entry.getValue()[0] || now - entry.getValue()[0] > 400L);
        }
    }

    public static boolean hasHeadWheelLocal(LivingEntity entity) {
        return MahoragaSessionAdaptationHandler.isWheelStack(entity.m_6844_(EquipmentSlot.HEAD));
    }

    public static boolean hasLocalWheel(LivingEntity entity) {
        // The non-short-circuit | runs the curios check even when a helmet wheel is found.
        return MahoragaSessionAdaptationHandler.isWheelStack(entity.m_6844_(EquipmentSlot.HEAD))
                | CuriosBridge.has(entity);
    }

    /** Shows the adaptation on the action bar and requests a pulse. */
    public static void notifyAdapt(LivingEntity entity, String key, int kind) {
        // The bar message shows even when the request below is refused.
        AdaptMessenger.bar(entity, key);
        request(entity, kind);
    }
}
