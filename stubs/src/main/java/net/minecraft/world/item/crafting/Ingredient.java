// Stand-in for Minecraft: Ingredient, the items that fit a recipe slot (here: an armour material's repair items).
package net.minecraft.world.item.crafting;

import net.minecraft.world.level.ItemLike;

public class Ingredient {
    /** EMPTY */
    public static final Ingredient f_43901_ = new Ingredient();

    private Ingredient() {
    }

    public static Ingredient of(ItemLike... items) {
        return new Ingredient();
    }
}
