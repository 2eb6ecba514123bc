// Stand-in for Minecraft: HoeItem, a tool kind the mod tests with instanceof.
package net.minecraft.world.item;

public class HoeItem extends TieredItem {
    private final float attackDamage;

    public HoeItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super(tier, properties);
        this.attackDamage = attackDamage + tier.getAttackDamageBonus();
    }

    public float getDamage() {
        return attackDamage;
    }
}
