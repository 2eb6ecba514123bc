/*
 * Drives the server through Game console lines and checks the wheel's adaptation from outside it:
 * action-bar and chat text, health read back with /data, and knockback read from a player's
 * motion. Each test starts its own Game, puts the wheel on a head with WHEEL, and repeats one kind
 * of harm. It then checks that the counter climbs, that the completing hit or effect is taken away
 * and that later ones are refused. Later tests cover staged evolution with smaller damage and
 * knockback, god adaptation, and progress kept per wheel across a relog and a restart.
 */
package net.mcreator.mahoragamod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** Environment, effect, explosion, sting and witch-potion adaptation; staged and session adaptation; wheel memory. */
class AdaptationTest {
    /**
     * Appended straight after "/item replace entity <name>", so the leading space separates the
     * name; the whole command puts the wheel in the head slot.
     */
    private static final String WHEEL = " armor.head with mahoraga_mod:wheel_helmet";
    /**
     * Console answers matched by substring: DENIED when /damage is refused, NO_EFFECT when /effect
     * give is refused; the longer refusal line with its suffix is checked in full further down.
     */
    private static final String DENIED = "Target is invulnerable to the given damage type";
    private static final String NO_EFFECT = "Unable to apply this effect";

    /** Hits `who` `n` times with a pickaxe held by `by`, a tick after each; answers all lines shown. */
    private static List<String> pickaxeHits(Game game, String who, String by, float amount, int n) {
        // Collects the lines of all n rounds in order, so one search covers the whole series; each
        // round is one /damage of the given amount followed by one tick.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < n; i++)
            out.addAll(game.run("/damage " + who + " " + amount + " minecraft:player_attack by " + by, "tick 1"));
        return out;
    }

    @Test
    void lavaIsAdaptedToAfterFiveHits() {
        try (Game game = new Game()) {
            game.run("join Lava1", "/item replace entity Lava1" + WHEEL);
            for (int hit = 1; hit <= 5; hit++) {
                // Health is read before each hit so that each hit's loss is checked on its own.
                float before = game.health("Lava1");
                Game.has(game.run("/damage Lava1 2 minecraft:lava", "tick 1"), "[actionbar Lava1] adapting to fire+damage (Lava)");
                // The hit that completes the adaptation is taken away.
                if (hit < 5) assertTrue(game.health("Lava1") < before, "hit " + hit);
                else assertEquals(before, game.health("Lava1"));
            }
            // A sixth lava hit is refused outright and shows no counter any more, since this kind
            // is complete.
            List<String> out = game.run("/damage Lava1 2 minecraft:lava");
            Game.has(out, DENIED);
            Game.hasNo(out, "[actionbar");
            // Each kind counts apart.
            Game.has(game.run("/damage Lava1 2 minecraft:drown"), "[actionbar Lava1] adapting to drowning");
        }
    }

    @Test
    void thirdPoisonIsDeniedAndRemovedAndPotionDamageAdapts() {
        try (Game game = new Game()) {
            game.run("join Poison1", "/item replace entity Poison1" + WHEEL);
            for (int i = 0; i < 2; i++) {
                // The first two poison effects still land: each shows the counter and the vanilla
                // "Applied effect" line.
                List<String> out = game.run("/effect give Poison1 minecraft:poison 5", "tick 1");
                Game.has(out, "[actionbar Poison1] adapting to the effects (Poison)");
                Game.has(out, "Applied effect minecraft:poison to Poison1");
            }
            // The third is counted and refused in the same run, with no tick in between.
            List<String> out = game.run("/effect give Poison1 minecraft:poison 5");
            Game.has(out, "[actionbar Poison1] adapting to the effects (Poison)");
            Game.has(out, NO_EFFECT);
            // Clearing finds no poison, so the two earlier ones are gone from the player as well.
            Game.has(game.run("/effect clear Poison1 minecraft:poison"), "Target doesn't have the requested effect");
            // After a tick a fresh poison gives exactly one line, the full refusal, and no counter
            // line, so a completed effect is neither applied nor counted again.
            assertEquals(List.of(NO_EFFECT + " (target is either immune to effects, or has something stronger)"),
                    game.run("tick 1", "/effect give Poison1 minecraft:poison 5"));
            // A drunk potion's damage: the third hit is taken away, later ones do not land.
            for (int hit = 1; hit <= 3; hit++) {
                float before = game.health("Poison1");
                Game.has(game.run("/damage Poison1 3 minecraft:indirect_magic by Poison1", "tick 1"),
                        "[actionbar Poison1] adapting to the potion effect + damage (Instant Damage)");
                // To 0.01, hits one and two must cost exactly 3 each (for instance 20 to 17, then
                // 17 to 14) and the third nothing; Poison1 is the hit's own source.
                assertEquals(hit < 3 ? before - 3 : before, game.health("Poison1"), 0.01f);
            }
            // A fourth hit of this kind is refused as a whole.
            Game.has(game.run("/damage Poison1 3 minecraft:indirect_magic by Poison1"), DENIED);
        }
    }

    @Test
    void explosionsAreCountedPerKindThenCancelled() {
        try (Game game = new Game()) {
            // C1 is a plain creeper and C2 is summoned with the powered tag; the two sources and a
            // sourceless explosion each get their own counter text.
            game.run("join Blast1", "/item replace entity Blast1" + WHEEL, "/summon minecraft:creeper 3 64 0 C1",
                    "/summon minecraft:creeper 0 64 3 C2 powered");
            for (int i = 0; i < 5; i++)
                Game.has(game.run("/damage Blast1 1 minecraft:explosion by C1", "tick 1"), "[actionbar Blast1] adapting the Creeper explosion");
            // After five counted C1 blasts the sixth is refused, while C2's first blast still
            // counts under its own kind.
            Game.has(game.run("/damage Blast1 1 minecraft:explosion by C1"), DENIED);
            Game.has(game.run("/damage Blast1 1 minecraft:explosion by C2", "tick 1"),
                    "[actionbar Blast1] adapting the explosion of the charged Creeper");
            // With no "by" source this explosion is a third kind with its own text.
            Game.has(game.run("/damage Blast1 1 minecraft:explosion"), "[actionbar Blast1] adapting the explosion");
        }
    }

    @Test
    void stingsOfFiveBeesAndWitchPotionsAreAdaptedTo() {
        try (Game game = new Game()) {
            game.run("join Stung1", "/item replace entity Stung1" + WHEEL, "/summon minecraft:witch 3 64 3 W");
            // Five bees, B1 to B5, one block apart along z.
            for (int i = 1; i <= 5; i++)
                game.run("/summon minecraft:bee 2 64 " + i + " B" + i);
            Game.has(game.run("/damage Stung1 1 minecraft:sting by B1", "tick 1"), "[actionbar Stung1] adapting to bee stings with venom");
            // A bee already counted still hurts but counts no more.
            float before = game.health("Stung1");
            // A second sting from B1 shows no counter line at all, yet must still cost health:
            // each bee counts once.
            Game.hasNo(game.run("/damage Stung1 1 minecraft:sting by B1", "tick 1"), "[actionbar");
            assertTrue(game.health("Stung1") < before);
            for (int i = 2; i <= 5; i++)
                Game.has(game.run("/damage Stung1 1 minecraft:sting by B" + i, "tick 1"), "[actionbar Stung1] adapting to bee stings with venom");
            // With all five bees counted, one more B1 sting must leave health unchanged.
            before = game.health("Stung1");
            game.run("/damage Stung1 1 minecraft:sting by B1", "tick 1");
            assertEquals(before, game.health("Stung1"));
            // The witch's potions: four land, the fifth is denied, and so are later ones.
            for (int i = 0; i < 4; i++) {
                // throw is a console line, not a vanilla command: W throws a splash slowness
                // potion at Stung1, and the answer says whether it was applied.
                List<String> out = game.run("throw W potion Stung1 minecraft:slowness", "tick 1");
                Game.has(out, "[actionbar Stung1] adapting to the witch's potion");
                Game.has(out, "W threw a splash potion of minecraft:slowness at Stung1: applied");
            }
            // The fifth throw reports "not applied".
            Game.has(game.run("throw W potion Stung1 minecraft:slowness"), "at Stung1: not applied");
            // Clearing finds no slowness, so the four earlier potions no longer hold on the
            // player.
            Game.has(game.run("/effect clear Stung1 minecraft:slowness"), "Target doesn't have the requested effect");
            // After a tick a sixth throw gives only its "not applied" line, with no counter.
            assertEquals(List.of("W threw a splash potion of minecraft:slowness at Stung1: not applied"),
                    game.run("tick 1", "throw W potion Stung1 minecraft:slowness"));
        }
    }

    @Test
    void pickaxeHitsEvolveStagesWithLessDamageAndKnockback() {
        try (Game game = new Game()) {
            // Miner1 holds an iron pickaxe, so each player_attack by Miner1 is counted under
            // Pickaxe.
            game.run("join Staged1", "join Miner1", "/item replace entity Staged1" + WHEEL, "/item replace entity Miner1 weapon.mainhand with minecraft:iron_pickaxe");
            ServerPlayer staged = game.console.server().m_6846_().getPlayerByName("Staged1");
            // One slot per hit: lost holds health lost, push the horizontal knockback.
            float[] lost = new float[8];
            double[] push = new double[8];
            List<String> out = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                float before = game.health("Staged1");
                // Motion is read just before the hit, and the hit runs without a tick so the new
                // motion is read right after it.
                Vec3 motion = staged.m_20184_();
                out.addAll(game.run("/damage Staged1 1 minecraft:player_attack by Miner1"));
                // Knockback halves the horizontal motion and then subtracts the push, so half the
                // old motion minus the new one leaves the push; its x/z length is stored.
                Vec3 kick = motion.scale(0.5).subtract(staged.m_20184_());
                push[i] = Math.hypot(kick.x, kick.z);
                game.run("tick 1");
                lost[i] = before - game.health("Staged1");
            }
            // Only the first hit's counter line is checked: 1/8 with 7 to go.
            Game.has(out, "[actionbar Staged1] Mahoraga Wheel: 1/8 hits - 7 more hit(s) to adapt.");
            // Each stage message appears exactly once in the eight hits, and none names Axe, so
            // the weapon kind is kept apart.
            assertEquals(1, Game.count(out, "[actionbar Staged1] [Mahoraga] Adaptation evolved: Pickaxe — Stage 1/10"));
            assertEquals(1, Game.count(out, "[actionbar Staged1] [Mahoraga] Adaptation evolved: Pickaxe — Stage 2/10"));
            Game.hasNo(out, "evolved: Axe");
            // Stage 1 from the 4th hit, stage 2 from the 7th: less damage, and from stage 2 less knockback.
            assertTrue(lost[4] < lost[3] && lost[7] < lost[6], () -> Arrays.toString(lost));
            // The first hit's push is 0.4; the seventh hit's, at index 6, is a tenth less: 0.4 ×
            // 0.9 = 0.36, both to 1e-6.
            assertEquals(0.4, push[0], 1e-6);
            assertEquals(0.4 * 0.9, push[6], 1e-6);
        }
    }

    @Test
    void mobWearerAdaptsCountersFromStageSevenAndStartsOverWhenTheWheelComesOff() {
        try (Game game = new Game()) {
            game.run("join Miner2", "/summon minecraft:zombie 2 64 0 Z", "/item replace entity Z" + WHEEL,
                    "/item replace entity Miner2 weapon.mainhand with minecraft:iron_pickaxe");
            // first becomes the damage of the first 0.5 hit on Z: health before minus health
            // after.
            float first = game.health("Z");
            pickaxeHits(game, "Z", "Miner2", 0.5f, 1);
            first -= game.health("Z");
            // 26 more hits bring the count to 27, and Miner2 is still at full 20 health, so
            // nothing has hit back yet.
            pickaxeHits(game, "Z", "Miner2", 0.5f, 26);
            assertEquals(20f, game.health("Miner2"));
            float before = game.health("Z");
            pickaxeHits(game, "Z", "Miner2", 0.5f, 1);
            // The 28th hit must cost less than a quarter of the first hit's damage.
            assertTrue(before - game.health("Z") < first / 4);
            // The 28th hit reaches stage 7: the attacker is hit back.
            assertTrue(game.health("Miner2") < 20f);
            // A wheel swapped for a wheel keeps the stage; taken off and put on again, it starts over.
            game.run("/item replace entity Z" + WHEEL);
            // The wheel was replaced by a wheel in one command, and the next hit is still under a
            // quarter.
            before = game.health("Z");
            pickaxeHits(game, "Z", "Miner2", 0.5f, 1);
            assertTrue(before - game.health("Z") < first / 4);
            // Air in between takes the wheel off first; after that the next hit costs the same as
            // the very first, to 1e-4.
            game.run("/item replace entity Z armor.head with minecraft:air", "/item replace entity Z" + WHEEL);
            before = game.health("Z");
            pickaxeHits(game, "Z", "Miner2", 0.5f, 1);
            assertEquals(first, before - game.health("Z"), 1e-4f);
        }
    }

    @Test
    void sessionAdaptsAtEightHitsAndGodAdaptationSpinsAndSparesALethalBlast() {
        try (Game game = new Game()) {
            // GOD_ADAPT is on before any hit.
            game.run("join God1", "join GodMiner1", "/gamerule GOD_ADAPT true", "/item replace entity God1" + WHEEL,
                    "/item replace entity GodMiner1 weapon.mainhand with minecraft:iron_pickaxe");
            // Seven hits of 1 reach 7/8 and play no spin yet.
            List<String> out = pickaxeHits(game, "God1", "GodMiner1", 1, 7);
            Game.has(out, "[actionbar God1] Mahoraga Wheel: 7/8 hits - 1 more hit(s) to adapt.");
            Game.hasNo(out, "god_adapt_spin");
            // The eighth completes the session adaptation and the spin animation plays on God1.
            out = pickaxeHits(game, "God1", "GodMiner1", 1, 1);
            Game.has(out, "[actionbar God1] Mahoraga Wheel: Adaptation complete! (8/8 hits)");
            Game.has(out, "[anim God1] god_adapt_spin");
            // A sourceless 100-damage explosion leaves God1 alive at exactly 1 health, to 1e-3.
            game.run("/damage God1 100 minecraft:explosion");
            assertEquals(1f, game.health("God1"), 1e-3f);
        }
    }

    @Test
    void progressFollowsTheWheelAcrossARestart() {
        try (Game game = new Game()) {
            // Runs the progress command as Memory1, so its reply goes to that player's chat.
            String progress = "/execute as Memory1 run mahoraga progress";
            Game.has(game.run("join Memory1", "join MemMiner1", progress), "[chat Memory1] §6[Mahoraga]§r Wear a wheel to see its adaptation progress.");
            game.run("/item replace entity Memory1" + WHEEL, "/item replace entity MemMiner1 weapon.mainhand with minecraft:iron_pickaxe");
            // Two pickaxe hits, one lava hit and two zombie hits give three stored adaptations,
            // all in progress; two of the groups are checked by name.
            pickaxeHits(game, "Memory1", "MemMiner1", 1, 2);
            game.run("/damage Memory1 2 minecraft:lava", "/summon minecraft:zombie 0 64 3 MemZ");
            for (int i = 0; i < 2; i++) game.run("/damage Memory1 1 minecraft:mob_attack by MemZ", "tick 5");
            List<String> out = game.run(progress);
            // head keeps the summary line; its text before the first colon is compared with a new
            // wheel's later.
            String head = Game.find(out, ": 3 adaptations stored (§a0 complete§r, §e3 in progress§r)");
            Game.has(out, "[chat Memory1] §7  Weapons & attacks: §r0 complete, 1 in progress");
            Game.has(out, "[chat Memory1] §7  Environment: §r0 complete, 1 in progress");
            // Logging out and in puts the wheel back on the head: its stored mob stage 1 still takes
            // a tenth off the next hit (3.54 of 4, where a wiped stage lets 3.94 through).
            game.run("leave Memory1", "join Memory1", "tick 1");
            float before = game.health("Memory1");
            game.run("/damage Memory1 4 minecraft:mob_attack by MemZ");
            assertEquals(3.54f, before - game.health("Memory1"), 0.01f);
            // Stops the console and starts it again on the same world folder.
            game.restart();
            out = game.run("join Memory1", progress);
            // After Memory1 joins again the summary is unchanged, so the progress is saved with
            // the world.
            assertEquals(head, Game.find(out, "adaptations stored"));
            // Off the head: no progress; a new wheel: its own, empty memory.
            Game.has(game.run("/item replace entity Memory1 armor.head with minecraft:air", progress), "Wear a wheel to see its adaptation progress.");
            // A new wheel on the head reports nothing stored.
            String fresh = Game.find(game.run("/item replace entity Memory1" + WHEEL, progress), ": no adaptations stored yet.");
            // The two wheels' summary lines differ before the first colon.
            assertNotEquals(head.substring(0, head.indexOf(':')), fresh.substring(0, fresh.indexOf(':')));
        }
    }
}
