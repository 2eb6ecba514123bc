/*
 * Tests the mod's procedures by feeding a Game scripted lines: join, tick n, block, sneak, use,
 * key and slash commands. They then look for expected text in the lines returned, often from /data
 * get entity. A typical test puts the wheel on P1 with WEAR, makes one hit to start a counter,
 * advances ticks to pass a milestone, then repeats hits with the hits helper until full
 * adaptation. Random outcomes are retried in bounded loops. Each test makes its own Game, so no
 * state carries over between tests.
 */
package net.mcreator.mahoragamod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.mcreator.mahoragamod.item.WheelItem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.enchantment.Enchantments;
import org.junit.jupiter.api.Test;

/** The procedures: wheel upkeep, damage adaptation, combat, the ritual and the toggle key. */
class ProceduresTest {
    /**
     * Puts the wheel in P1's head slot; most tests need a wearer before any counter moves.
     */
    static final String WEAR = "/item replace entity P1 armor.head with mahoraga_mod:wheel_helmet";

    /**
     * Sends the same line n times in one run call and returns all of the output, so messages
     * reached only after many hits can be found in a single list.
     */
    static List<String> hits(Game game, int n, String line) {
        String[] lines = new String[n];
        Arrays.fill(lines, line);
        return game.run(lines);
    }

    @Test
    void wornWheelCountsEachTickAndTurnsAtEachMilestone() {
        try (Game game = new Game()) {
            // One thorn hit starts the counter, and the wheel then counts ticks: 11.0 after tick
            // 10, and 611.0 after 600 more ticks, which passes the first milestone.
            game.run("join P1", WEAR, "/damage P1 1 minecraft:thorns", "tick 10");
            List<String> out = game.run("/data get entity P1");
            Game.has(out, "thornsadapt:11.0d");
            Game.hasNo(out, "geckoAnim");
            out = game.run("tick 600", "/data get entity P1");
            Game.has(out, "[chat P1] Adaptation 1 gained for thorn damage!");
            Game.has(out, "thornsadapt:611.0d");
            Game.has(out, "geckoAnim:\"\""); // set at the milestone, taken by WheelAnimSync
            // A cobweb at the feet starts the sweet berry counter.
            out = game.run("/setblock 0 64 0 minecraft:cobweb", "tick 1", "/data get entity P1");
            // This chat line appears only after the cobweb is placed and one tick is run;
            // sweetberryadapt then starts at 1.0.
            Game.has(out, "[chat P1] Substance similarity to sweetberry bush slowing phenomenon detected.");
            Game.has(out, "sweetberryadapt:1.0d");
        }
    }

    @Test
    void thornHitsReachFullAdaptationThenAreCancelled() {
        try (Game game = new Game()) {
            // tick 600 first takes the thorn counter past its first milestone, as in the test
            // above, so the 30 small hits go toward full adaptation.
            game.run("join P1", WEAR, "/damage P1 1 minecraft:thorns", "tick 600");
            List<String> out = hits(game, 30, "/damage P1 0.1 minecraft:thorns");
            Game.has(out, "[chat P1] Full adaptation gained for thorn damage!");
            Game.has(out, "[advancement P1] mahoraga_mod:cycle_of_rebirth_and_enlightenment");
            // After full adaptation the damage command gives exactly this refusal line, so no
            // thorn damage is applied.
            assertEquals(List.of("Target is invulnerable to the given damage type"), game.run("/damage P1 0.1 minecraft:thorns"));
        }
    }

    @Test
    void withMaxAdaptLevelNotFiveFullVoidHitLandsAndLiftsToTheSurface() {
        try (Game game = new Game()) {
            // maxAdaptLevel is 6 here instead of the default 5; with this setting, full void
            // adaptation does not cancel the hit.
            game.run("join P1", "/gamerule maxAdaptLevel 6", WEAR, "/damage P1 1 minecraft:out_of_world", "tick 600");
            Game.has(hits(game, 30, "/damage P1 0.1 minecraft:out_of_world"), "Full adaptation gained for nihilism damage!");
            // Worked case: stone is placed at y 70, so its top is at 71; P1 is sent to y -80 under
            // it and, after one void hit, is found at y 71.0 on the stone.
            List<String> out = game.run("/setblock 3 70 3 minecraft:stone", "/tp P1 3.5 -80 3.5", "/damage P1 1 minecraft:out_of_world",
                    "/data get entity P1");
            Game.has(out, "Applied 1.0 damage to P1");
            Game.has(out, "Pos:[3.5d,71.0d,3.5d]");
        }
    }

    @Test
    void fullMobAdaptationGivesImmunityPerAttackerType() {
        try (Game game = new Game()) {
            game.run("join P1", WEAR, "/summon minecraft:zombie 2 64 0 Z", "/summon minecraft:zombie 2 64 1 Z2",
                    "/summon minecraft:witch 2 64 2 W", "/damage P1 0.1 minecraft:mob_attack by Z", "tick 600");
            // The output is copied into an ArrayList because the retry loop below appends to it.
            List<String> out = new ArrayList<>(hits(game, 200, "/damage P1 0.1 minecraft:mob_attack by Z"));
            // 200 small hits from Z reach quasi-maximal adaptation level 3; completion is checked
            // separately below.
            Game.has(out, "Quasi-Maximal Adaptation (3) gained for mob damage!");
            // Past quasi-maximal each hit may complete it, by a roll that favours heavy hits.
            for (int i = 0; i < 100 && Game.count(out, "Complete adaptation gained for Z!") == 0; i++)
                out.addAll(game.run("/damage P1 30 minecraft:mob_attack by Z"));
            // Heavy 30-damage hits are retried up to 100 times, because completion is a roll per
            // hit.
            Game.has(out, "[chat P1] Complete adaptation gained for Z!");
            // Z2 is a different zombie yet is refused, so immunity follows the attacker type; the
            // witch W on the next line still deals damage.
            assertEquals(List.of("Target is invulnerable to the given damage type"), game.run("/damage P1 1 minecraft:mob_attack by Z2"));
            Game.has(game.run("/damage P1 1 minecraft:mob_attack by W"), "Applied 1.0 damage to P1");
        }
    }

    @Test
    void unarmedHitsOfAWearerAdaptUpToHeianKarate() {
        try (Game game = new Game()) {
            game.run("join P1", WEAR, "/summon minecraft:zombie 2 64 0 Z");
            // 2100 zero-damage punches from P1 are enough to reach Adaptation VII and the
            // heian_karate advancement; zero damage still counts as a hit.
            List<String> out = hits(game, 2100, "/damage Z 0 minecraft:player_attack by P1");
            Game.has(out, "[chat P1] Your unarmed attacks have begun to adapt their nature with every hit.");
            Game.has(out, "[chat P1] Unarmed hits have gained Adaptation VII");
            Game.has(out, "[advancement P1] mahoraga_mod:heian_karate");
        }
    }

    @Test
    void unarmedAdaptationNeedsTheRuleAndEmptyHands() {
        try (Game game = new Game()) {
            game.run("join P1", WEAR, "/summon minecraft:zombie 2 64 0 Z", "/gamerule canAdaptUnarmedDamage false");
            // The rule is off here; on the next check it is on but P1 holds a sword, so each
            // condition alone blocks the message.
            Game.hasNo(game.run("/damage Z 0 minecraft:player_attack by P1"), "unarmed attacks");
            game.run("/gamerule canAdaptUnarmedDamage true", "/item replace entity P1 weapon.mainhand with minecraft:iron_sword");
            Game.hasNo(game.run("/damage Z 0 minecraft:player_attack by P1"), "unarmed attacks");
        }
    }

    @Test
    void smiteNetheriteSwordKnocksTheWheelOffAndDropsIt() {
        try (Game game = new Game()) {
            // P2 holds a netherite sword with Smite 5 and P1 wears the wheel; tick 1 runs once
            // before the hits.
            game.run("join P1", "join P2", WEAR, "/item replace entity P2 weapon.mainhand with minecraft:netherite_sword",
                    "/enchant P2 minecraft:smite 5", "tick 1");
            List<String> out = List.of();
            for (int i = 0; i < 100 && Game.count(out, "ArmorItems:[{},{},{},{}]") == 0; i++)
                out = game.run("/damage P1 0.1 minecraft:player_attack by P2", "/data get entity P1");
            // The loop stops once all four armor slots are empty, with up to 100 tries, because
            // knocking the wheel off is not certain on each hit.
            Game.has(out, "ArmorItems:[{},{},{},{}]");
            // Scans the server level's entities for a dropped WheelItem whose level of
            // Enchantments.f_44963_ is exactly 1.
            assertTrue(game.console.server().m_129783_().getEntitiesAll().stream()
                    .anyMatch(e -> e instanceof ItemEntity item && item.getItem().m_41720_() instanceof WheelItem
                            && item.getItem().getEnchantmentLevel(Enchantments.f_44963_) == 1));
        }
    }

    @Test
    void blockedHitsOfAWearerCountAndCoolTheShieldDown() {
        try (Game game = new Game()) {
            // P2 wears the wheel and attacks P1, who raises a shield; it is P2's counter that
            // counts the blocks.
            game.run("join P1", "join P2", "/item replace entity P2 armor.head with mahoraga_mod:wheel_helmet",
                    "/item replace entity P1 weapon.offhand with minecraft:shield", "/tp P2 0.5 64 3", "block P1 on");
            // 21 blocked hits start and then gain shield-blocking adaptation, and no line says
            // Applied, so every hit was blocked.
            List<String> out = hits(game, 21, "/damage P1 1 minecraft:player_attack by P2");
            Game.has(out, "[chat P2] Atemporal adaptation initiated for shield-blocking!");
            Game.has(out, "[chat P2] Adaptation 1 gained for shield-blocking!");
            Game.hasNo(out, "Applied");
            // The counter is 21.0, one per blocked hit.
            Game.has(game.run("/data get entity P2"), "shieldadaptSPEC:21.0d");
            // Once lowered, the shield cannot be raised again during cooldown; after tick 16 it
            // rises.
            assertEquals(List.of("P1 lowers the shield", "P1's shield is cooling down"), game.run("block P1 off", "block P1 on"));
            Game.has(game.run("tick 16", "block P1 on"), "P1 raises the shield");
        }
    }

    @Test
    void sneakUseWithTheWheelPutsItOnTheMob() {
        try (Game game = new Game()) {
            // P1 only holds the wheel in the main hand; the ritual works without wearing it.
            game.run("join P1", "/summon minecraft:zombie 2 64 0 Z", "/item replace entity P1 weapon.mainhand with mahoraga_mod:wheel_helmet");
            List<String> out = game.run("sneak P1 on", "use P1 Z", "/data get entity Z", "/data get entity P1");
            Game.has(out, "[advancement P1] mahoraga_mod:forbidden_ritual");
            // The wheel ends in Z's head slot, the last of the four ArmorItems, and P1's hands are
            // then empty.
            assertTrue(Game.find(out, "Z has").contains("ArmorItems:[{},{},{},{Count:1b,id:\"mahoraga_mod:wheel_helmet\"}]"));
            assertTrue(Game.find(out, "P1 has").contains("HandItems:[{},{}]"));
        }
    }

    @Test
    void ritualNeedsTheRuleAndABareHead() {
        try (Game game = new Game()) {
            game.run("join P1", "/summon minecraft:zombie 2 64 0 Z", "/summon minecraft:zombie 2 64 2 H",
                    "/item replace entity H armor.head with minecraft:iron_helmet",
                    "/item replace entity P1 weapon.mainhand with mahoraga_mod:wheel_helmet", "sneak P1 on");
            // H wears an iron helmet, so the ritual is refused; bare-headed Z is then refused only
            // because allowEnlightment is set to false.
            Game.hasNo(game.run("use P1 H"), "forbidden_ritual");
            game.run("/gamerule allowEnlightment false");
            Game.hasNo(game.run("use P1 Z"), "forbidden_ritual");
        }
    }

    @Test
    void toggleKeyFlipsUnarmedWhenSneakingElseBlocksOnlyWhileTheRuleIsOn() {
        try (Game game = new Game()) {
            game.run("join P1");
            // canAdaptToBlockBreaking is false by default, so the key reports the rule is off and
            // the flag stays 0b.
            Game.has(game.run("key P1 toggle_adapt"), "[chat P1] Game-rule for this WIP adaptation is currently disabled!");
            Game.has(game.run("/data get entity P1"), "toggleAdaptBlocks:0b");
            game.run("/gamerule canAdaptToBlockBreaking true");
            Game.has(game.run("key P1 toggle_adapt"), "[chat P1] Block-breaking Adaptation Activated");
            // While sneaking, the same key toggles unarmed adaptation instead, and the block flag
            // set just before stays 1b.
            Game.has(game.run("sneak P1 on", "key P1 toggle_adapt"), "[chat P1] Unarmed-Damage Adaptation Activated");
            // Both flags are read from the first line of a single data query.
            String data = game.run("/data get entity P1").get(0);
            Game.has(List.of(data), "toggleAdaptBlocks:1b");
            Game.has(List.of(data), "toggleAdaptUnarmed:1b");
        }
    }

    @Test
    void countersResetOnDeathUnlessKeepAdaptationsOnDeath() {
        try (Game game = new Game()) {
            // By default death resets the counter from 11.0 to 0.0; with keepAdaptationsOnDeath
            // on, a fresh 11.0 survives the kill.
            game.run("join P1", WEAR, "/damage P1 1 minecraft:thorns", "tick 10", "/kill P1", "tick 1");
            Game.has(game.run("/data get entity P1"), "thornsadapt:0.0d");
            game.run("/gamerule keepAdaptationsOnDeath true", WEAR, "/damage P1 1 minecraft:thorns", "tick 10", "/kill P1", "tick 1");
            Game.has(game.run("/data get entity P1"), "thornsadapt:11.0d");
        }
    }
}
