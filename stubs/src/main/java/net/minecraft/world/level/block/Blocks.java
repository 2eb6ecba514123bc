// Stand-in for Minecraft: Blocks, the vanilla blocks the mod and the console name (registry path, whether solid,
// the item each drops as: facts of the game).
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Blocks {
    /** Registry path → block, for Bootstrap. */
    public static final Map<String, Block> VANILLA = new LinkedHashMap<>();
    /** Block → the id of its item ("-" for none), for Items. */
    public static final Map<Block, String> ITEM_IDS = new LinkedHashMap<>();

    /** AIR */
    public static final Block f_50016_ = reg("air", "-", new Block(false));
    public static final Block AIR = f_50016_;
    public static final Block STONE = reg("stone", "stone", new Block(true));
    public static final Block GRASS_BLOCK = reg("grass_block", "grass_block", new Block(true));
    public static final Block DIRT = reg("dirt", "dirt", new Block(true));
    public static final Block COBBLESTONE = reg("cobblestone", "cobblestone", new Block(true));
    public static final Block BEDROCK = reg("bedrock", "bedrock", new Block(true));
    public static final Block SAND = reg("sand", "sand", new Block(true));
    public static final Block GLASS = reg("glass", "glass", new Block(true));
    public static final Block OAK_PLANKS = reg("oak_planks", "oak_planks", new Block(true));
    public static final Block OAK_LOG = reg("oak_log", "oak_log", new Block(true));
    public static final Block OBSIDIAN = reg("obsidian", "obsidian", new Block(true));
    public static final Block WATER = reg("water", "-", new Block(false));
    public static final Block LAVA = reg("lava", "-", new Block(false));
    /** COBWEB */
    public static final Block f_50033_ = reg("cobweb", "cobweb", new Block(false));
    /** SWEET_BERRY_BUSH */
    public static final Block f_50685_ = reg("sweet_berry_bush", "sweet_berries", new Block(false));
    /** SOUL_SAND */
    public static final Block f_50135_ = reg("soul_sand", "soul_sand", new Block(true));
    /** SOUL_SOIL */
    public static final Block f_50136_ = reg("soul_soil", "soul_soil", new Block(true));
    /** FIRE */
    public static final Block f_50083_ = reg("fire", "-", new Block(false));
    /** SOUL_FIRE */
    public static final Block f_50084_ = reg("soul_fire", "-", new Block(false));
    /** POWDER_SNOW */
    public static final Block f_152499_ = reg("powder_snow", "powder_snow_bucket", new Block(false));
    /** SNOW_BLOCK */
    public static final Block f_50127_ = reg("snow_block", "snow_block", new Block(true));

    private Blocks() {
    }

    private static Block reg(String path, String item, Block block) {
        VANILLA.put(path, block);
        ITEM_IDS.put(block, item);
        return block;
    }
}
