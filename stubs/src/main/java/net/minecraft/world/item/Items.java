// Stand-in for Minecraft: Items, the vanilla items the mod and the console name (registry paths and durabilities are
// facts of the game): tools and armour of each material, bow, shield, potions, and the blocks' items.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.Blocks;

public final class Items {
    /** Registry path → item, for Bootstrap. */
    public static final Map<String, Item> VANILLA = new LinkedHashMap<>();

    public static final Item AIR = reg("air", new Item(new Item.Properties()));
    /** NETHERITE_SWORD */
    public static final Item f_42393_ = reg("netherite_sword", new SwordItem(Tiers.NETHERITE, new Item.Properties()));
    public static final Item NETHERITE_SWORD = f_42393_;
    public static final Item BOW = reg("bow", new BowItem(new Item.Properties().durability(384)));
    public static final Item SHIELD = reg("shield", new ShieldItem(new Item.Properties().durability(336)));
    public static final Item POTION = reg("potion", new PotionItem(new Item.Properties().stacksTo(1)));
    public static final Item SPLASH_POTION = reg("splash_potion", new PotionItem(new Item.Properties().stacksTo(1)));

    static {
        String[] tierNames = {"wooden", "stone", "iron", "golden", "diamond", "netherite"};
        Tiers[] tiers = {Tiers.WOOD, Tiers.STONE, Tiers.IRON, Tiers.GOLD, Tiers.DIAMOND, Tiers.NETHERITE};
        for (int i = 0; i < tiers.length; i++) {
            Tiers t = tiers[i];
            if (t != Tiers.NETHERITE) reg(tierNames[i] + "_sword", new SwordItem(t, new Item.Properties()));
            reg(tierNames[i] + "_axe", new AxeItem(t, new Item.Properties()));
            reg(tierNames[i] + "_pickaxe", new PickaxeItem(t, new Item.Properties()));
            reg(tierNames[i] + "_shovel", new ShovelItem(t, new Item.Properties()));
            reg(tierNames[i] + "_hoe", new HoeItem(t, new Item.Properties()));
        }
        String[] armorNames = {"leather", "chainmail", "iron", "golden", "diamond", "netherite"};
        ArmorMaterials[] materials = {ArmorMaterials.LEATHER, ArmorMaterials.CHAIN, ArmorMaterials.IRON, ArmorMaterials.GOLD,
                ArmorMaterials.DIAMOND, ArmorMaterials.NETHERITE};
        for (int i = 0; i < materials.length; i++)
            for (ArmorItem.Type type : ArmorItem.Type.values())
                reg(armorNames[i] + "_" + type.m_266355_(), new ArmorItem(materials[i], type, new Item.Properties()));
        // Plain items with no behaviour, unlike Minecraft, where apple, bread and golden apple are
        // food and arrow is an ArrowItem.
        for (String plain : new String[] {"stick", "apple", "bread", "arrow", "diamond", "iron_ingot", "golden_apple", "totem_of_undying"})
            reg(plain, new Item(new Item.Properties().stacksTo(plain.equals("totem_of_undying") ? 1 : 64)));
        Blocks.ITEM_IDS.forEach((block, id) -> {
            if (!id.equals("-")) reg(id, new BlockItem(block, new Item.Properties().stacksTo(id.endsWith("_bucket") ? 1 : 64)));
        });
    }

    private Items() {
    }

    private static Item reg(String path, Item item) {
        VANILLA.put(path, item);
        return item;
    }
}
