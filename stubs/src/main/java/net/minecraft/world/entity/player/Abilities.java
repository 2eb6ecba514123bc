// Stand-in for Minecraft: Abilities, what a player's game mode allows (the mod only hands it on in a packet).
package net.minecraft.world.entity.player;

public class Abilities {
}
