// Stand-in for Minecraft: ShovelItem, a tool kind the mod tests with instanceof.
package net.minecraft.world.item;

public class ShovelItem extends TieredItem {
    private final float attackDamage;

    public ShovelItem(Tier tier, float attackDamage, float attackSpeed, Properties properties) {
        super(tier, properties);
        this.attackDamage = attackDamage + tier.getAttackDamageBonus();
    }

    public float getDamage() {
        return attackDamage;
    }
}
