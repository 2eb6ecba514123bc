/*
 * Tests that load the mod in a Game session and check its registrations, one of its commands and
 * its nine game rules. Each test opens its own Game in try-with-resources, so the session is
 * closed even when an assertion fails. Output is read from the log or from the lines that run
 * returns. The second test sets two rules, restarts and reads them back, so it checks values that
 * outlive a restart.
 */
package net.mcreator.mahoragamod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.mahoragamod.item.WheelItem;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Out;

/** The mod loads in the host; its game rules. */
class LoadTest {
    @Test
    void modLoadsWithItemSoundsSubscribersAndCommands() {
        try (Game game = new Game()) {
            // The loader's log line comes first, so a failed load is reported before any registry
            // lookups run.
            Game.has(Out.LOG, "[loader] mahoraga_mod loaded");
            // instanceof is false for null, so this fails both when the id is missing and when it
            // maps to some other item.
            assertTrue(ForgeRegistries.ITEMS.getValue(new ResourceLocation("mahoraga_mod", "wheel_helmet")) instanceof WheelItem);
            // Both turning sounds of the wheel must be registered; this one and the final one on
            // the next line are checked separately.
            assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod", "wheelturn")));
            assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("mahoraga_mod", "wheelturn_final")));
            // A command registered by a subscriber answers.
            List<String> out = game.run("join P1", "/execute as P1 run mahoraga progress");
            // The command runs through /execute as P1, so its source is a player; P1 wears
            // nothing, so the answer is the hint to wear a wheel.
            Game.has(out, "Wear a wheel to see its adaptation progress.");
        }
    }

    @Test
    void nineRulesAnswerTheirDefaultsAndKeepWhatIsSet() {
        try (Game game = new Game()) {
            // rules and defaults are parallel arrays: index i of one goes with index i of the
            // other, so maxAdaptLevel pairs with "5" and GOD_ADAPT with "false".
            String[] rules = {"keepAdaptationsOnDeath", "keepGoldenWheel", "canAdaptToBlockBreaking", "canAdaptUnarmedDamage",
                    "maxAdaptLevel", "adaptSpeed", "adaptationDelayFactor", "allowEnlightment", "GOD_ADAPT"};
            String[] defaults = {"false", "false", "false", "true", "5", "10", "100", "true", "false"};
            // Each query must give exactly one line, so any extra output fails the test.
            for (int i = 0; i < rules.length; i++)
                assertEquals(List.of("Gamerule " + rules[i] + " is currently set to: " + defaults[i]), game.run("/gamerule " + rules[i]));
            game.run("/gamerule GOD_ADAPT true", "/gamerule maxAdaptLevel 3");
            // The restart comes between setting and reading, so true and 3 must survive it and not
            // just sit in memory.
            game.restart();
            assertEquals(List.of("Gamerule GOD_ADAPT is currently set to: true"), game.run("/gamerule GOD_ADAPT"));
            assertEquals(List.of("Gamerule maxAdaptLevel is currently set to: 3"), game.run("/gamerule maxAdaptLevel"));
        }
    }
}
