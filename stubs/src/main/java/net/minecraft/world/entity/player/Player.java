// Stand-in for Minecraft: Player, a living entity with a game profile, an inventory (its equipment), food, cooldowns.
// Each tick: PlayerTickEvent START, the living tick with each worn armour stack's onArmorTick, PlayerTickEvent END.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final Abilities abilities = new Abilities();
    /** The open menu (the player's own inventory when none is open). */
    public AbstractContainerMenu containerMenu = new AbstractContainerMenu() {
    };

    public Player(Level level, GameProfile profile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = profile;
        if (profile.getId() != null) uuid = profile.getId();
    }

    @Override
    protected void defineAttributes(AttributeMap map) {
        super.defineAttributes(map);
        map.m_22146_(Attributes.f_22279_).m_22100_(0.1);
        map.add(Attributes.f_22281_, 1).add(Attributes.f_22283_).add(Attributes.f_22286_);
    }

    /** getGameProfile */
    public GameProfile m_36316_() { return gameProfile; }
    public GameProfile getGameProfile() { return gameProfile; }
    /** getInventory */
    public Inventory m_150109_() { return inventory; }
    /** getFoodData */
    public FoodData m_36324_() { return foodData; }
    /** getCooldowns */
    public ItemCooldowns m_36335_() { return cooldowns; }
    /** getAbilities */
    public Abilities m_150110_() { return abilities; }
    /** isCreative */
    public boolean m_7500_() { return false; }
    /** isSpectator */
    public boolean m_5833_() { return false; }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(gameProfile.getName());
    }

    /** displayClientMessage: shown by the server player's client (see ServerPlayer) */
    public void m_5661_(Component message, boolean actionBar) {
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        m_5661_(message, actionBar);
    }

    // ---- equipment lives in the inventory ----

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.f_35975_.get(slot.getIndex());
        };
    }

    @Override
    protected void putInSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.f_35975_.set(slot.getIndex(), stack);
        }
    }

    // ---- damage and death ----

    /** Creative and spectator players take only the hits that bypass invulnerability. */
    @Override
    protected boolean isInvulnerableTo(DamageSource source) {
        // In this stub the creative and spectator checks always return false, whereas the game
        // reads the game mode, so here only the super check decides.
        return (m_7500_() || m_5833_()) && !source.isIn(DamageTypes.BYPASSES_RESISTANCE) || super.isInvulnerableTo(source);
    }

    /** Unless keepInventory: curse-of-vanishing items are destroyed, the rest of the inventory dropped. */
    @Override
    protected void dropEquipment() {
        if (m_9236_().m_46469_().m_46207_(GameRules.f_46133_)) return;
        for (int i = 0; i < inventory.m_6643_(); i++)
            if (EnchantmentHelper.hasVanishingCurse(inventory.m_8020_(i))) inventory.m_6836_(i, ItemStack.f_41583_);
        inventory.dropAll();
    }

    /** drop: throws a stack from the player's eyes */
    @Nullable
    public ItemEntity drop(ItemStack stack) {
        // The game's drop still builds the item on a client (swinging the arm there), names the
        // thrower and gives it a throw velocity; it leaves adding the item to the level to the
        // server player. This stub returns null on a client, sets no thrower or motion, and adds
        // the item to the level itself.
        if (stack.m_41619_() || m_9236_().m_5776_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + getEyeHeight() - 0.3, m_20189_(), stack);
        item.m_32010_(40);
        m_9236_().m_7967_(item);
        return item;
    }

    // ---- tick ----

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /** Forge's armour tick for each worn stack, then the cooldowns. */
    @Override
    protected void aiStep() {
        for (ItemStack stack : getArmorSlots())
            if (!stack.m_41619_()) stack.m_41720_().onArmorTick(stack, m_9236_(), this);
        cooldowns.tick();
    }

    // ---- NBT ----

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.put("Inventory", inventory.save(new net.minecraft.nbt.ListTag()));
        tag.putInt("SelectedItemSlot", inventory.selected);
        foodData.addAdditionalSaveData(tag);
    }

    @Override
    protected void loadEquipment(CompoundTag tag) {
        inventory.load(tag.getList("Inventory", 10));
        // The game reads this slot number as stored, without clamping it to 0-8.
        inventory.selected = Math.max(0, Math.min(8, tag.getInt("SelectedItemSlot")));
        foodData.readAdditionalSaveData(tag);
    }
}
