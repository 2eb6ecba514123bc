// Stand-in for Forge: the logical sides, client and server.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT, SERVER;
}
