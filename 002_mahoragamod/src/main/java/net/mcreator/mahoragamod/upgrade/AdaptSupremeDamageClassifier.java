/*
 * Maps a damage source to an adaptation key. A source whose m_19385_ ID mentions thorns gets the
 * fixed thorns key; otherwise the result comes from MobAdaptationClassifier.keyLegacy. Null, blank
 * or failing input gives the fixed unknown-environment key.
 */
package net.mcreator.mahoragamod.upgrade;

import java.util.Locale;

import net.minecraft.world.damagesource.DamageSource;

final class AdaptSupremeDamageClassifier {

    private AdaptSupremeDamageClassifier() {}

    static String keyFor(DamageSource ds) {
        if (ds == null) return "MOB_ADAPT|ENV|unknown";
        try {
            String id = ds.m_19385_();
            if (id != null && id.toLowerCase(Locale.ROOT).contains("thorns")) {
                return "MOB_ADAPT|CAT|THORNS";
            }
        } catch (RuntimeException | LinkageError ignored) {
        }
        try {
            String key = MobAdaptationClassifier.keyLegacy(ds);
            return key == null || key.isBlank() ? "MOB_ADAPT|ENV|unknown" : key;
        } catch (RuntimeException | LinkageError ignored) {
            return "MOB_ADAPT|ENV|unknown";
        }
    }
}
