/*
 * Adds bonus damage to hits by a wheel-wearing player, drawn from that player's linked mobs. On
 * each LivingHurtEvent, applyOutgoingBonus first records the biggest hit any wheel-wearing Mob has
 * dealt. It then passes a chain of gates on the attacker, the target, the link set and the
 * adaptation stage. After that, each linked member's contribution is summed through computeBonus
 * and added onto the event amount. OBSERVED_MAX_HIT is shared state: observeMobHit writes to it
 * and contributionOf reads it, and an entry only grows. Any RuntimeException or LinkageError
 * leaves the amount as it was.
 */
package net.mcreator.mahoragamod.upgrade;

import net.mcreator.mahoragamod.legion.LegionConsentService;
import net.mcreator.mahoragamod.legion.LegionLinkManager;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * 军团增伤聚合：leader 每次命中伤害 += Σ 连接单位「残余最高攻击伤害」
 * 的追加值（bonus），并钳到 CAP=float.MAX。「残余最高攻击」= max(实时攻击属性,
 * 该成员观测到的最大命中输出)。
 *
 * computeBonus 不碰任何 MC 类型，聚合恒有界(≤cap)、无 NaN/抛错。
 *
 * 增量约束：只【追加】bonus 回 amount，原版/其它附魔/事件原值全保留；
 * 任何异常静默不改。
 */
public final class LegionPowerAggregator {

    public static final double SCALE = 1.0;
    /**
     * Float.MAX_VALUE is used as the cap so that the final narrowing of the damage to float stays
     * finite.
     */
    public static final double CAP_TOTAL = Float.MAX_VALUE;
    /** 单次求和最多计入的连接条数 */
    public static final int MAX_CONTRIBUTORS = Integer.MAX_VALUE;
    /** 成员计入加成的最大距离（欧氏距离） */
    private static final double LINK_RANGE = 64.0;
    /**
     * A stage at or above this value counts as max adaptation in hasMaxStageWithPrefix.
     */
    private static final int MAX_STAGE = 10;
    /** 观测到的成员最大单次命中输出（mobUUID→最大伤害）。 */
    private static final java.util.concurrent.ConcurrentMap<java.util.UUID, Double> OBSERVED_MAX_HIT = new java.util.concurrent.ConcurrentHashMap<>();

    private LegionPowerAggregator() {}

    /** 纯聚合：非有限/≤0 跳过，总和钳 cap。空/null → 0 */
    public static double computeBonus(double[] contributions) {
        // Null or empty input yields 0 rather than throwing.
        if (contributions == null || contributions.length == 0) return 0;
        double sum = 0;
        for (double c : contributions) {
            if (!Double.isFinite(c) || c <= 0) continue;
            sum += c;
            // Returns early once the sum overflows or reaches the cap. For example, {3, -1, NaN,
            // 4} gives 7 because -1 and NaN are skipped.
            if (!Double.isFinite(sum) || sum >= CAP_TOTAL) return CAP_TOTAL;
        }
        return sum;
    }

    /**
     * 增伤入口。event=LivingHurtEvent。
     * 门控：leader 为戴轮玩家 + 对目标已达最高阶 + 连接表非空；amount<=0 或非有限不改；
     * 仅服务端。异常静默不改（追加，不破坏原值）。
     */
    public static void applyOutgoingBonus(Object event) {
        try {
            if (!(event instanceof LivingHurtEvent hurt)) return;
            // Observation runs before every gate, so hits by wheel-wearing mobs are recorded even
            // when no bonus applies.
            observeMobHit(hurt);
            DamageSource src = hurt.getSource();
            if (src == null) return;
            Entity attacker = src.m_7640_();
            // The entity from m_7640_ must be a Player wearing the wheel; mobs and other attackers
            // never get the bonus.
            if (!(attacker instanceof Player leader) || !MahoragaSessionAdaptationHandler.wearsWheel(attacker)) return;
            float amount = hurt.getAmount();
            if (!Float.isFinite(amount) || amount <= 0f) return;
            LivingEntity target = hurt.getEntity();
            if (target == null || target == leader) return; // 不对自己加成/不加成 null
            Level level = leader.m_9236_();
            // Bonus is applied only on the server, and only when the target is in the same level
            // as the leader.
            if (!(level instanceof ServerLevel server) || target.m_9236_() != level) return;
            java.util.UUID leaderId = leader.m_20148_();
            java.util.Set<java.util.UUID> links = LegionLinkManager.getMobsForLeader(leaderId);
            if (links == null || links.isEmpty()) return;
            // The link set is copied, and both the membership check and the summing loop use the
            // copy.
            java.util.ArrayList<java.util.UUID> linked = new java.util.ArrayList<>(links);
            // 不对连接成员加成
            if (linked.contains(target.m_20148_())) return;
            // 仅对该玩家已达最高阶(10阶)适应的目标加成
            if (!hasMaxAdaptationAgainst(leader, target)) return;
            // There is one slot per link, and n counts only the positive contributions. The copyOf
            // then passes just those n values to computeBonus.
            double[] contrib = new double[Math.min(linked.size(), MAX_CONTRIBUTORS)];
            int n = 0;
            for (java.util.UUID mid : linked) {
                double raw = contributionOf(server, leader, leaderId, mid);
                if (raw > 0) contrib[n++] = raw;
            }
            if (n == 0) return;
            double bonus = computeBonus(java.util.Arrays.copyOf(contrib, n));
            if (!Double.isFinite(bonus) || bonus <= 0) return;
            // Worked example: amount 6 with members contributing 4 and 7.5 gives a bonus of 11.5,
            // so next is 17.5. The clamp keeps the value within float range before the cast.
            float next = (float) Math.min(CAP_TOTAL, (double) amount + bonus);
            // The damage is only ever raised. If next is not greater than the original amount, the
            // event is left unchanged.
            if (Float.isFinite(next) && next > amount) hurt.setAmount(next); // 追加式：只涨不降
        } catch (RuntimeException | LinkageError ignored) {
            // 静默不改：任何异常保原值。
        }
    }

    /** 单个连接成员的有效贡献：链接有效 + mob 存活同维度 + 戴轮 + 近距 + 输出基线；否则 0 */
    private static double contributionOf(ServerLevel level, Player leader, java.util.UUID leaderId,
            java.util.UUID mid) {
        // 校验双方同意的连接；否则不计入加成
        if (!LegionConsentService.isLinkedIfConsented(leaderId, mid)) return 0;
        // The member UUID is looked up in this server level. It must be a Mob that is alive, not
        // removed, and in the same level.
        Object ent = level.m_8791_(mid);
        if (!(ent instanceof Mob mob) || mob.m_213877_() || !mob.m_6084_() || mob.m_9236_() != level) return 0;
        // 只计入戴轮的 mob
        if (!MahoragaSessionAdaptationHandler.wearsWheel(mob)) return 0;
        float dist = leader.m_20270_(mob);
        // A member farther than LINK_RANGE (64) from the leader, or with a non-finite distance,
        // contributes nothing.
        if (!Float.isFinite(dist) || dist < 0 || dist > LINK_RANGE) return 0;
        // 输出基线 = max(实时 ATTACK_DAMAGE, 观测最大命中)
        double atk = attackDamage(mob);
        Double observed = OBSERVED_MAX_HIT.get(mid);
        // Example: an attribute of 3.0 and an observed hit of 9.0 give 9.0; with no observation
        // the attribute value alone is used.
        double baseline = observed == null ? atk : Math.max(atk, observed);
        return Double.isFinite(baseline) && baseline > 0 ? baseline : 0;
    }

    /** 记录戴轮 mob 单次命中输出的最大值（只升不降）。 */
    private static void observeMobHit(LivingHurtEvent hurt) {
        DamageSource src = hurt.getSource();
        if (src == null) return;
        Entity direct = src.m_7639_();
        // The dealer is the m_7639_ entity when that is a Mob; otherwise it falls back to the
        // m_7640_ entity.
        Entity dealer = direct instanceof Mob ? direct : src.m_7640_();
        if (!(dealer instanceof Mob) || !MahoragaSessionAdaptationHandler.wearsWheel(dealer)) return;
        float amount = hurt.getAmount();
        if (!Float.isFinite(amount) || amount <= 0f) return;
        // merge with Math::max keeps the highest amount per mob UUID. Nothing here lowers or
        // removes an entry.
        OBSERVED_MAX_HIT.merge(dealer.m_20148_(), (double) amount, Math::max);
    }

    /** 该玩家对目标的适应 key 是否已达最高阶(10)。伤害源为 null → false。
     *  非玩家目标若精确 key 未达标且 key 以 |ATTACK 结尾，则回退检查同前缀下任意已达最高阶的 key；
     *  玩家目标只认精确 key。 */
    private static boolean hasMaxAdaptationAgainst(Player player, LivingEntity target) {
        Level level = player.m_9236_();
        // A probe damage source is built from the target, using a separate factory for Player
        // targets. It is then classified and wrapped into the same key form the adaptation store
        // uses.
        net.minecraft.world.damagesource.DamageSource probe = (target instanceof Player p)
                ? level.m_269111_().m_269075_(p)
                : level.m_269111_().m_269333_(target);
        if (probe == null) return false;
        String key = MobAdaptationClassifier.key(probe);
        String wrapped = MultiKeyMemory.wrapKey(player, probe, key);
        if (wrapped == null) return false;
        java.util.UUID leaderId = player.m_20148_();
        if (UnifiedAdaptationCore.hasMaxStageForKey(leaderId, wrapped)) return true;
        if (target instanceof Player || !wrapped.endsWith("|ATTACK")) return false;
        // Only "ATTACK" is cut off and the trailing "|" is kept. For example, "X|ATTACK" becomes
        // "X|", which matches any key with that base.
        String prefix = wrapped.substring(0, wrapped.length() - "ATTACK".length());
        return hasMaxStageWithPrefix(leaderId, prefix);
    }

    /**
     * Scans every progress entry; an entry counts only if it belongs to leaderId and its key
     * starts with prefix. Its stage is recomputed from the stored hit count.
     */
    static boolean hasMaxStageWithPrefix(java.util.UUID leaderId, String prefix) {
        for (UnifiedAdaptationCore.ProgressKey pk
                : UnifiedAdaptationCore.PROGRESS.keySet()) {
            if (pk == null || !leaderId.equals(pk.entityId())) continue;
            String k = pk.key();
            if (k == null || !k.startsWith(prefix)) continue;
            int hits = UnifiedAdaptationCore.getHits(leaderId, k);
            if (UnifiedAdaptationCore.stageForHits(k, hits) >= MAX_STAGE) return true;
        }
        return false;
    }

    /** ATTACK_DAMAGE 属性当前值；属性不存在/非有限/≤0→0 */
    private static double attackDamage(LivingEntity e) {
        AttributeInstance inv = e.m_21051_(Attributes.f_22281_);
        if (inv == null) return 0;
        double v = inv.m_22135_();
        return Double.isFinite(v) && v > 0 ? v : 0;
    }
}
