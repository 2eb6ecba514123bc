// Stand-in for Minecraft: a network packet (plain data here).
package net.minecraft.network.protocol;

public interface Packet<T> {
}
