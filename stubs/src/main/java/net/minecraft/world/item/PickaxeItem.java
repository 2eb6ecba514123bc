// Stand-in for Minecraft: PickaxeItem, a tool kind the mod tests with instanceof.
package net.minecraft.world.item;

public class PickaxeItem extends TieredItem {
    private final float attackDamage;

    public PickaxeItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super(tier, properties);
        this.attackDamage = attackDamage + tier.getAttackDamageBonus();
    }

    public float getDamage() {
        return attackDamage;
    }
}
