/*
 * Starts a Console on a fresh temporary world folder and replays console lines against it, handing
 * back only the log lines each call produced. Tests open one Game each in try-with-resources, so
 * close stops the console; restart stops it and starts a new one on the same folder, so saved
 * state carries over. health reads an entity's Health through /data.
 */
package net.mcreator.mahoragamod;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import standin.Console;
import standin.Out;

/** Plays console lines against the game started as README's start command starts it. */
final class Game implements AutoCloseable {
    final Path world;
    Console console;

    Game() {
        try {
            // A folder per Game, so tests share no saved state.
            world = Files.createTempDirectory("mahoraga-world");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // echo is switched off before the console starts.
        Out.echo = false;
        console = Console.start(world);
    }

    /** Runs the lines and answers what was shown while they ran. */
    List<String> run(String... lines) {
        // Lines logged while this call runs sit at index from and later; the copy is fixed, so
        // later logging does not change the answer.
        int from = Out.LOG.size();
        for (String line : lines)
            console.exec(line);
        return List.copyOf(Out.LOG.subList(from, Out.LOG.size()));
    }

    /** The one line of the output that contains the text. */
    static String find(List<String> out, String text) {
        // Returns the first matching line, or fails showing the whole output.
        return out.stream().filter(l -> l.contains(text)).findFirst()
                .orElseThrow(() -> new AssertionError("no line with '" + text + "' in:\n" + String.join("\n", out)));
    }

    static long count(List<String> out, String text) {
        return out.stream().filter(l -> l.contains(text)).count();
    }

    static void has(List<String> out, String text) {
        assertTrue(count(out, text) > 0, () -> "no line with '" + text + "' in:\n" + String.join("\n", out));
    }

    static void hasNo(List<String> out, String text) {
        assertTrue(count(out, text) == 0, () -> "unexpected '" + text + "' in:\n"
                + out.stream().filter(l -> l.contains(text)).collect(Collectors.joining("\n")));
    }

    /** The Health of the entity's /data line. */
    float health(String who) {
        // Reads "Health:20.0f" from the /data line as 20.0; forms such as 1.0E-5 match too.
        Matcher m = Pattern.compile("Health:([-0-9.E]+)f").matcher(find(run("/data get entity " + who), "Health:"));
        assertTrue(m.find());
        return Float.parseFloat(m.group(1));
    }

    void restart() {
        console.stop();
        console = Console.start(world);
    }

    @Override
    public void close() {
        console.stop();
    }
}
