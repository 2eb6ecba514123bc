// Stand-in for Minecraft: MobEffectInstance, an effect on an entity with its duration (ticks) and amplifier.
package net.minecraft.world.effect;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffectInstance {
    public static final int INFINITE_DURATION = -1;
    private final MobEffect effect;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean visible;
    private boolean showIcon;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    /** getEffect */
    public MobEffect m_19544_() { return effect; }
    /** getDuration */
    public int m_19557_() { return duration; }
    /** getAmplifier */
    public int m_19564_() { return amplifier; }

    public boolean isInfiniteDuration() { return duration == INFINITE_DURATION; }

    /** Merges a new instance of the same effect in: a higher amplifier, or the same one lasting longer, wins. */
    public boolean update(MobEffectInstance other) {
        boolean changed = false;
        // No hidden effect is kept: a weaker but longer instance is simply dropped here, whereas
        // the game stores it and brings it back once the stronger one runs out.
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
            changed = true;
        } else if (other.amplifier == amplifier && longer(other.duration, duration)) {
            duration = other.duration;
            changed = true;
        }
        if (other.ambient != ambient || other.visible != visible || other.showIcon != showIcon) {
            ambient = other.ambient;
            visible = other.visible;
            showIcon = other.showIcon;
            changed = true;
        }
        return changed;
    }

    private static boolean longer(int a, int b) {
        return a == INFINITE_DURATION ? b != INFINITE_DURATION : b != INFINITE_DURATION && a > b;
    }

    /** Counts one tick down; false once it has run out. */
    public boolean tickDown() {
        if (duration == INFINITE_DURATION) return true;
        if (duration > 0) duration--;
        return duration > 0;
    }

    public CompoundTag save(CompoundTag tag) {
        ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(effect);
        tag.putInt("Id", MobEffects.idOf(effect));
        if (id != null) tag.putString("forge:id", id.toString());
        tag.putByte("Amplifier", (byte) amplifier);
        tag.putInt("Duration", duration);
        tag.putBoolean("Ambient", ambient);
        tag.putBoolean("ShowParticles", visible);
        tag.putBoolean("ShowIcon", showIcon);
        return tag;
    }

    /** Reads a saved effect (by its "forge:id"), or null when the effect is unknown. */
    public static MobEffectInstance load(CompoundTag tag) {
        // Only "forge:id" is read; the game with Forge falls back to the numeric "Id" when that
        // string is missing, so a tag holding only "Id" gives null here.
        ResourceLocation id = ResourceLocation.tryParse(tag.getString("forge:id"));
        MobEffect effect = id == null ? null : ForgeRegistries.MOB_EFFECTS.getValue(id);
        if (effect == null) return null;
        return new MobEffectInstance(effect, tag.getInt("Duration"), tag.getByte("Amplifier"), tag.getBoolean("Ambient"),
                tag.getBoolean("ShowParticles"), tag.getBoolean("ShowIcon"));
    }

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(effect);
        return (id == null ? "?" : id.toString()) + " x " + (amplifier + 1) + ", Duration: " + duration;
    }
}
