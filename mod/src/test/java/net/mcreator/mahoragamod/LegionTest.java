/*
 * Checks the hand-over of a wheel to a mob and the consent answered in chat: P1 sneak-uses a
 * helmeted zombie while wearing and holding a wheel, then answers yes, no or j. The link state and
 * armor are read back from /data. Requests by other players to share go to the owner, taking the
 * wheel off while linked asks first, and at stage ten the linked zombie takes the burden.
 */
package net.mcreator.mahoragamod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The legion hand-over with consent. */
class LegionTest {
    /**
     * The question P1 gets in chat after a hand-over.
     */
    static final String ASK = "[chat P1] [Mahoraga] Share your adaptation with this crowd?";

    /** P1, wearing a wheel and holding another, sneak-uses the zombie <mob> that wears a helmet. */
    static List<String> handOver(Game game, String mob) {
        // mob is both the summoned zombie's name and the target of the later commands; sneak is on
        // before use, and the answer holds every line, the use result included.
        return game.run("/summon minecraft:zombie " + mob, "/item replace entity " + mob + " armor.head with minecraft:iron_helmet",
                "/item replace entity P1 armor.head with mahoraga_mod:wheel_helmet",
                "/item replace entity P1 weapon.mainhand with mahoraga_mod:wheel_helmet", "sneak P1 on", "use P1 " + mob);
    }

    /**
     * The first /data line for the entity, which holds its full data.
     */
    static String data(Game game, String who) {
        return Game.find(game.run("/data get entity " + who), "has the following entity data");
    }

    @Test
    void handedWheelAsksYesLinksAndDeathUndoesTheContract() {
        try (Game game = new Game()) {
            game.run("join P1");
            // The hand-over leaves the question open and Z's state pending until P1 answers.
            List<String> out = handOver(game, "Z");
            Game.has(out, ASK);
            Game.has(out, "Type yes to link (shared progress) or NO for separate adaptation or add mahoraga item to inventory again type J");
            Game.has(out, "P1 used Z (main hand): SUCCESS");
            Game.has(List.of(data(game, "Z")), "mahoraga_link_state:\"pending\"");
            // P1's yes is answered to P1 alone and not broadcast as chat.
            out = game.run("chat P1 yes");
            Game.has(out, "[chat P1] [Mahoraga] Link enabled with this mob. Shared adaptation active.");
            Game.hasNo(out, "[chat all]");
            String z = data(game, "Z");
            // Armor slots run feet to head, so the wheel sits in Z's head slot in place of the
            // iron helmet.
            Game.has(List.of(z), "ArmorItems:[{},{},{},{Count:1b,id:\"mahoraga_mod:wheel_helmet\"}]");
            Game.has(List.of(z), "mahoraga_link_state:\"linked\"");
            Game.has(game.run("/kill P1"), "[chat P1] [Mahoraga] Contract undone!");
        }
    }

    @Test
    void noDeclinesJTakesTheWheelBackAndYesWithoutQuestionIsChat() {
        try (Game game = new Game()) {
            game.run("join P1");
            // With no open question, yes and no are plain chat to all.
            assertEquals(List.of("[chat all] <P1> yes", "[chat all] <P1> no"), game.run("chat P1 yes", "chat P1 no"));
            handOver(game, "Z");
            // no leaves the wheel on Z with the state declined.
            Game.has(game.run("chat P1 no"), "[chat P1] [Mahoraga] Link declined. This mob adapts on its own.");
            String z = data(game, "Z");
            Game.has(List.of(z), "mahoraga_link_state:\"declined\"");
            Game.has(List.of(z), "{Count:1b,id:\"mahoraga_mod:wheel_helmet\"}]");
            // The question is answered: a second "no" is chat again.
            Game.has(game.run("chat P1 no"), "[chat all] <P1> no");

            Game.has(handOver(game, "Y"), ASK);
            // j gives the wheel back: Y's armor is all empty, the iron helmet gone too, and P1's
            // main hand holds a wheel.
            Game.has(game.run("chat P1 j"), "[chat P1] [Mahoraga] Item returned to your inventory. No connection was made.");
            String y = data(game, "Y");
            Game.has(List.of(y), "ArmorItems:[{},{},{},{}]");
            Game.has(List.of(y), "mahoraga_link_state:\"\"");
            Game.has(List.of(data(game, "P1")), "HandItems:[{Count:1b,id:\"mahoraga_mod:wheel_helmet\"}");
        }
    }

    @Test
    void secondPlayerAsksToShareAndTheOwnerAnswers() {
        try (Game game = new Game()) {
            game.run("join P1", "join P2", "join P3");
            handOver(game, "Z");
            game.run("chat P1 yes");
            // Without a wheel on the head the request is not sent.
            List<String> out = game.run("/item replace entity P2 weapon.mainhand with mahoraga_mod:wheel_helmet", "sneak P2 on", "use P2 Z");
            Game.has(out, "[actionbar P2] first place the item on your head to connect to the mob");
            Game.hasNo(out, "[chat P1]");
            // Sneak is still on from before, so only the head wheel is added.
            out = game.run("/item replace entity P2 armor.head with mahoraga_mod:wheel_helmet", "use P2 Z");
            Game.has(out, "[chat P1] want to share connection with your mob with another player? yes or no");
            Game.has(out, "[chat P1] [Mahoraga] Requested by P2.");
            Game.has(out, "[actionbar P2] [Mahoraga] Request sent to the owner of this mob.");
            // Using Z again while the request is open only says to wait.
            Game.has(game.run("use P2 Z"), "[actionbar P2] [Mahoraga] Waiting for the owner of this mob to answer.");
            // P1's yes shares the link and tells both players.
            out = game.run("chat P1 yes");
            Game.has(out, "[chat P1] [Mahoraga] Connection shared with P2.");
            Game.has(out, "[chat P2] [Mahoraga] P1 shared this mob with you. Shared adaptation active.");

            // P3 asks and P1 refuses in the same run; P3 hears it only on the action bar.
            out = game.run("/item replace entity P3 armor.head with mahoraga_mod:wheel_helmet",
                    "/item replace entity P3 weapon.mainhand with mahoraga_mod:wheel_helmet", "sneak P3 on", "use P3 Z", "chat P1 no");
            Game.has(out, "[chat P1] [Mahoraga] Requested by P3.");
            Game.has(out, "[chat P1] [Mahoraga] Sharing refused.");
            Game.has(out, "[actionbar P3] [Mahoraga] The owner refused to share this mob.");
            Game.hasNo(out, "[chat P3]");
        }
    }

    @Test
    void wheelOffWhileLinkedAsksFirst() {
        try (Game game = new Game()) {
            game.run("join P1");
            handOver(game, "Z");
            game.run("chat P1 yes");
            // The question P1 gets whenever the wheel comes off while linked.
            String guard = "[chat P1] [Mahoraga] you sure you wanna do this? if the connection ends he gains his own adaptation YES/NO";
            Game.has(game.run("/item replace entity P1 armor.head with minecraft:air"), guard);
            // no keeps the connection.
            Game.has(game.run("chat P1 no"), "[chat P1] [Mahoraga] Connection kept.");
            // The wheel is gone for good (replaced by air): after 100 ticks the question is dropped, the link kept.
            game.run("/item replace entity P1 armor.head with mahoraga_mod:wheel_helmet");
            Game.has(game.run("/item replace entity P1 armor.head with minecraft:air"), guard);
            // Left unanswered for 100 ticks with the wheel off, the question lapses and the link
            // is paused, not ended.
            Game.has(game.run("tick 100"),
                    "[chat P1] [Mahoraga] The wheel is not in your inventory any more; the connection stays paused until you wear it again.");
            game.run("/item replace entity P1 armor.head with mahoraga_mod:wheel_helmet");
            Game.has(game.run("/item replace entity P1 armor.head with minecraft:air"), guard);
            // yes ends the link, and Z's state becomes declined.
            Game.has(game.run("chat P1 yes"),
                    "[chat P1] [Mahoraga] Connection ended. Each mob keeps what it learned and adapts on its own from now on.");
            Game.has(List.of(data(game, "Z")), "mahoraga_link_state:\"declined\"");
            // No connected mob any more: death undoes nothing.
            game.run("/item replace entity P1 armor.head with mahoraga_mod:wheel_helmet");
            // With no linked mob left, death prints no contract message.
            Game.hasNo(game.run("/kill P1"), "Contract undone!");
        }
    }

    @Test
    void atStageTenLinkedMobsTakeTheBurdenAndLendTheirStrength() {
        try (Game game = new Game()) {
            game.run("join P1");
            handOver(game, "Z");
            // Sneak is off before T, a second zombie, starts hitting P1.
            game.run("chat P1 yes", "sneak P1 off", "/summon minecraft:zombie 0 64 3 T");
            List<String> out = new ArrayList<>();
            // 24 hits of 0.5 from T, a tick after each, reach stage ten for T.
            for (int i = 0; i < 24; i++)
                out.addAll(game.run("/damage P1 0.5 minecraft:mob_attack by T", "tick 1"));
            Game.has(out, "[actionbar P1] [Mahoraga] Adaptation evolved: T — Stage 10/10");
            Game.has(out, "[actionbar P1] [Mahoraga] Stage 10 — burden shifted to linked vessel.");
            float before = game.health("T");
            game.run("/damage T 1 minecraft:player_attack by P1");
            // A 1-damage hit from P1 must take more than 1.5 from T.
            assertTrue(before - game.health("T") > 1.5f, "a 1-damage hit gains the linked zombie's strength");
        }
    }
}
