// Stand-in for Minecraft: SwordItem, a tool kind the mod tests with instanceof.
package net.minecraft.world.item;

public class SwordItem extends TieredItem {
    private final float attackDamage;

    public SwordItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super(tier, properties);
        this.attackDamage = attackDamage + tier.getAttackDamageBonus();
    }

    public float getDamage() {
        return attackDamage;
    }
}
