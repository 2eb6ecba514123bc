// Stand-in for Minecraft: InteractionResult, the outcome of a use or an interaction.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, CONSUME_PARTIAL, PASS, FAIL;
}
