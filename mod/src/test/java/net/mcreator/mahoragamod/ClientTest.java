/*
 * Runs the game through Game and reads "render" frames, where each drawn model is a "[draw]
 * <name>: ..." line, to check where wheels are drawn, by which layer, and that they move between
 * frames. Further tests follow the wheel's animation names through an adaptation and through god
 * adaptation, and check the title screen's logo and textures.
 */
package net.mcreator.mahoragamod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** The wheel drawn on heads, its animation and the title cover. */
class ClientTest {
    /**
     * Every wheel draw line carries this texture path, which wheels() filters on.
     */
    static final String WHEEL = "mahoraga_mod:textures/item/wheel.png";

    /** The wheel lines drawn on one entity in one frame. */
    static List<String> wheels(List<String> frame, String who) {
        // Keeps the frame's lines that start with the entity's draw prefix and mention the wheel
        // texture; each kept line is one wheel drawn.
        return frame.stream().filter(l -> l.startsWith("[draw] " + who + ": ") && l.contains(WHEEL)).collect(Collectors.toList());
    }

    @Test
    void eachWheelIsDrawnOnceOnItsHeadsAndTurns() throws InterruptedException {
        try (Game game = new Game()) {
            // Z, W, A, G and P1 get the wheel on the head below, P2 only in a curio slot, and N
            // gets none.
            game.run("join P1", "join P2", "/summon minecraft:zombie 0 64 5 Z", "/summon minecraft:zombie 0 64 8 N",
                    "/summon minecraft:wither 5 64 0 W", "/summon minecraft:armor_stand 8 64 0 A", "/summon stand_in:geo_mob 10 64 10 G",
                    "curio P2 mahoraga_mod:wheel_helmet");
            for (String who : List.of("Z", "W", "A", "G", "P1"))
                game.run("/item replace entity " + who + " armor.head with mahoraga_mod:wheel_helmet");
            // The first frame comes after one tick, the second after a short wall-clock pause and
            // five more ticks.
            List<String> first = game.run("tick 1", "render");
            Thread.sleep(20);
            List<String> second = game.run("tick 5", "render");
            // Z, A and P1 are each drawn once by the armor layer, at head height 1.50.
            for (String who : List.of("Z", "A", "P1")) {
                assertEquals(1, wheels(first, who).size(), who);
                Game.has(wheels(first, who), "HumanoidArmorLayer " + WHEEL + " origin at 0.00 1.50 0.00");
            }
            // P2's only wheel is in the curio slot and is drawn by WheelHeadLayer.
            assertEquals(1, wheels(first, "P2").size());
            Game.has(wheels(first, "P2"), "WheelHeadLayer " + WHEEL);
            // G's wheel is drawn in the GeckoLib post-render event.
            assertEquals(1, wheels(first, "G").size());
            Game.has(wheels(first, "G"), "GeoRenderEvent.Entity.Post " + WHEEL);
            // N gets no wheel line although its zombie model is drawn in the same frame.
            assertEquals(0, wheels(first, "N").size());
            Game.has(first, "[draw] N: model minecraft:textures/entity/zombie/zombie.png");
            // The wither: one wheel on each of its three heads.
            List<String> wither = wheels(first, "W");
            // Cuts each W line down to the three numbers after "origin at"; three distinct origins
            // mean wheels at three places.
            assertEquals(3, wither.stream().map(l -> l.replaceAll(".* origin at (\\S+ \\S+ \\S+).*", "$1")).distinct().count(), wither::toString);
            // Each wheel's lines must differ between the two frames, the sign that it turns.
            for (String who : List.of("Z", "W", "A", "G", "P1", "P2"))
                assertNotEquals(wheels(first, who), wheels(second, who), who + " did not turn");
        }
    }

    @Test
    void playerWithWheelsOnHeadAndInCurioShowsOneAndNoneWhenTakenOff() {
        try (Game game = new Game()) {
            game.run("join P2", "curio P2 mahoraga_mod:wheel_helmet", "/item replace entity P2 armor.head with mahoraga_mod:wheel_helmet",
                    "/summon minecraft:zombie 0 64 5 Z", "/item replace entity Z armor.head with mahoraga_mod:wheel_helmet");
            List<String> frame = game.run("tick 1", "render");
            // With wheels both in the curio and on the head, P2 shows one wheel, from the armor
            // layer.
            assertEquals(1, wheels(frame, "P2").size());
            Game.has(wheels(frame, "P2"), "HumanoidArmorLayer");
            frame = game.run("/item replace entity Z armor.head with minecraft:air", "/item replace entity P2 armor.head with minecraft:air",
                    "tick 5", "render");
            assertEquals(0, wheels(frame, "Z").size());
            // With both head wheels swapped for air, Z shows none and P2's curio wheel is drawn by
            // WheelHeadLayer.
            assertEquals(1, wheels(frame, "P2").size());
            Game.has(wheels(frame, "P2"), "WheelHeadLayer");
        }
    }

    @Test
    void wheelIdlesAndRotatesOnceAtAnAdaptation() {
        try (Game game = new Game()) {
            game.run("join P1");
            Game.has(game.run("/item replace entity P1 armor.head with mahoraga_mod:wheel_helmet", "tick 1"), "[anim P1] idle");
            // The fall hit alone plays no rotate right away.
            List<String> out = game.run("/damage P1 1 minecraft:fall");
            Game.hasNo(out, "[anim P1] rotate");
            // Within 700 ticks the fall adaptation is gained and rotate plays exactly once; the
            // last line is idle again, and the next frame draws the wheel idle with rot 0.0.
            out = game.run("tick 700");
            Game.has(out, "[chat P1] Adaptation 1 gained for fall damage!");
            assertEquals(1, Game.count(out, "[anim P1] rotate"));
            assertEquals("[anim P1] idle", out.get(out.size() - 1));
            Game.has(game.run("render"), "HumanoidArmorLayer " + WHEEL + " origin at 0.00 1.50 0.00 rot 0.0 anim idle");
        }
    }

    @Test
    void godSpinNeedsTheRuleAndEightHitsOfOneKind() {
        try (Game game = new Game()) {
            game.run("join P1", "/item replace entity P1 armor.head with mahoraga_mod:wheel_helmet", "tick 1");
            // Eight hits of generic damage, each followed by a tick, as alternating pairs in one
            // array.
            String[] hits = new String[16];
            for (int i = 0; i < 16; i += 2) {
                hits[i] = "/damage P1 1 minecraft:generic";
                hits[i + 1] = "tick 1";
            }
            List<String> out = game.run(hits);
            // With the rule off, completion shows but no spin, neither during the hits nor in 40
            // more ticks.
            Game.has(out, "[actionbar P1] Mahoraga Wheel: Adaptation complete! (8/8 hits)");
            Game.hasNo(out, "god_adapt_spin");
            Game.hasNo(game.run("tick 40", "render"), "god_adapt_spin");
            // With the rule on, the next hit of that kind unlocks god adaptation and the wheel spins.
            out = game.run("/gamerule GOD_ADAPT true", "/damage P1 1 minecraft:generic", "tick 1", "render");
            Game.has(out, "[anim P1] god_adapt_spin");
            Game.has(out, "HumanoidArmorLayer " + WHEEL + " origin at 0.00 1.50 0.00 rot 0.0 anim god_adapt_spin");
            // Without the rule, god adaptation spares no lethal blast.
            game.run("/gamerule GOD_ADAPT false", "/damage P1 100 minecraft:explosion");
            assertEquals(0f, game.health("P1"));
        }
    }

    @Test
    void titleShowsTheMahoragaCoverWithItsTextures() {
        try (Game game = new Game()) {
            List<String> out = game.run("title");
            Game.has(out, "[draw] title: logo drawn by net.mcreator.mahoragamod.client.WheelTitleCover$CoverLogo");
            for (String t : List.of("mahoraga_logo", "mahoraga_logo_mask", "glow", "spark", "wheel"))
                Game.has(out, "[draw] title: blit mahoraga_mod:textures/gui/title/" + t + ".png x");
            // Each of the five blits reports its texture as found.
            assertEquals(5, Game.count(out, ", found"));
            Game.hasNo(out, "NOT FOUND");
            // The vanilla title logo texture is not drawn.
            Game.hasNo(out, "minecraft:textures/gui/title/minecraft.png");
        }
    }
}
