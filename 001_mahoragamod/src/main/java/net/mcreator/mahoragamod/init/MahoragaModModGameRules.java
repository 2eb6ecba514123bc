/*
 * Declares the mod's world game rules as static keys, all built together when the class first
 * initialises. Seven are booleans: whether adaptations and the golden wheel survive death, whether
 * block breaking and unarmed damage can be adapted to, an enlightenment switch and a GOD_ADAPT
 * switch. Three are integers, for a maximum adapt level, an adapt speed and an adaptation delay
 * factor. A world's current value for each rule is looked up through its key, so the keys must
 * exist before any lookup.
 */
package net.mcreator.mahoragamod.init;

import net.minecraft.world.level.GameRules;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mahoraga_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class MahoragaModModGameRules {
   /**
    * The keys are assigned in the static block below rather than inline, so all of them are
    * created in one place on first class access.
    */
   public static final GameRules.Key<GameRules.BooleanValue> KEEP_ADAPTATIONS_ON_DEATH;
   public static final GameRules.Key<GameRules.BooleanValue> KEEP_GOLDEN_WHEEL;
   public static final GameRules.Key<GameRules.BooleanValue> CAN_ADAPT_TO_BLOCK_BREAKING;
   public static final GameRules.Key<GameRules.BooleanValue> CAN_ADAPT_UNARMED_DAMAGE;
   public static final GameRules.Key<GameRules.IntegerValue> MAX_ADAPT_LEVEL;
   public static final GameRules.Key<GameRules.IntegerValue> ADAPT_SPEED;
   public static final GameRules.Key<GameRules.IntegerValue> ADAPTATION_DELAY_FACTOR;
   public static final GameRules.Key<GameRules.BooleanValue> ALLOW_ENLIGHTMENT;
   public static final GameRules.Key<GameRules.BooleanValue> GOD_ADAPT;

   static {
      // Each call gives the rule's command name, a category for grouping, and a default value;
      // this one defaults to false.
      KEEP_ADAPTATIONS_ON_DEATH = GameRules.m_46189_("keepAdaptationsOnDeath", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(false));
      KEEP_GOLDEN_WHEEL = GameRules.m_46189_("keepGoldenWheel", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(false));
      CAN_ADAPT_TO_BLOCK_BREAKING = GameRules.m_46189_("canAdaptToBlockBreaking", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(false));
      CAN_ADAPT_UNARMED_DAMAGE = GameRules.m_46189_("canAdaptUnarmedDamage", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(true));
      MAX_ADAPT_LEVEL = GameRules.m_46189_("maxAdaptLevel", GameRules.Category.PLAYER, GameRules.IntegerValue.m_46312_(5));
      ADAPT_SPEED = GameRules.m_46189_("adaptSpeed", GameRules.Category.PLAYER, GameRules.IntegerValue.m_46312_(10));
      ADAPTATION_DELAY_FACTOR = GameRules.m_46189_("adaptationDelayFactor", GameRules.Category.PLAYER, GameRules.IntegerValue.m_46312_(100));
      // This is the one rule filed under MOBS, while the rest use PLAYER; commands must use the
      // key string exactly as written here.
      ALLOW_ENLIGHTMENT = GameRules.m_46189_("allowEnlightment", GameRules.Category.MOBS, GameRules.BooleanValue.m_46250_(true));
      // Unlike the camelCase names above, this rule's key is the literal uppercase string
      // GOD_ADAPT.
      GOD_ADAPT = GameRules.m_46189_("GOD_ADAPT", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(false));
   }
}
