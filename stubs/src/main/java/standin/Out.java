// Stand-in for the game's screen and log: every line the stand-in host shows a person goes through here.
package standin;

import java.util.ArrayList;
import java.util.List;

public final class Out {
    /** Every line shown, so that a test can read what a person would see. */
    public static final List<String> LOG = new ArrayList<>();
    public static boolean echo = true;

    private Out() {
    }

    public static synchronized void line(String text) {
        LOG.add(text);
        if (echo) {
            System.out.println(text);
        }
    }
}
