// Stand-in for Minecraft: AxeItem, a tool kind the mod tests with instanceof.
package net.minecraft.world.item;

public class AxeItem extends TieredItem {
    private final float attackDamage;

    public AxeItem(Tier tier, float attackDamage, float attackSpeed, Properties properties) {
        super(tier, properties);
        this.attackDamage = attackDamage + tier.getAttackDamageBonus();
    }

    public float getDamage() {
        return attackDamage;
    }
}
