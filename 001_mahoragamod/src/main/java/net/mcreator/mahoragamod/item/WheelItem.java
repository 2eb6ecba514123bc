package net.mcreator.mahoragamod.item;

import net.mcreator.mahoragamod.item.renderer.WheelArmorRenderer;
import net.mcreator.mahoragamod.procedures.CobsoulsandresistProcedure;
import net.mcreator.mahoragamod.procedures.WheelTick1Procedure;
import net.mcreator.mahoragamod.procedures.WheelTick2Procedure;
import net.mcreator.mahoragamod.procedures.WheelTick3Procedure;
import net.mcreator.mahoragamod.procedures.WheelTick4Procedure;
import net.mcreator.mahoragamod.upgrade.WheelDisplayRenderer;
import net.mcreator.mahoragamod.upgrade.WheelSpinFix;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.util.GeckoLibUtil;

import java.util.function.Consumer;

/**
 * The eight-handled wheel, worn on the head. The worn piece, {@link Helmet}, is the GeckoLib item:
 * callers test {@code instanceof WheelItem} and {@code instanceof GeoItem} apart. While a player
 * wears it, its armour tick runs the wheel's per-tick upkeep procedures.
 */
public abstract class WheelItem extends ArmorItem {
	public WheelItem(ArmorItem.Type type, Item.Properties properties) {
		super(new ArmorMaterial() {
			@Override
			public int m_266425_(ArmorItem.Type type) {
				return 25 * 15;
			}

			@Override
			public int m_7366_(ArmorItem.Type type) {
				return 2;
			}

			@Override
			public int m_6646_() {
				return 25;
			}

			@Override
			public SoundEvent m_7344_() {
				return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_gold"));
			}

			@Override
			public Ingredient m_6230_() {
				return Ingredient.f_43901_;
			}

			@Override
			public String m_6082_() {
				return "wheel";
			}

			@Override
			public float m_6651_() {
				return 0f;
			}

			@Override
			public float m_6649_() {
				return 0f;
			}
		}, type, properties);
	}

	public static class Helmet extends WheelItem implements GeoItem {
		private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

		public Helmet() {
			super(ArmorItem.Type.HELMET, new Item.Properties());
		}

		/**
		 * Client renderers: the GeckoLib armour renderer when worn, WheelDisplayRenderer when the
		 * stack itself is drawn. The anonymous class is loaded only when a client asks for it.
		 */
		@Override
		public void initializeClient(Consumer<IClientItemExtensions> consumer) {
			consumer.accept(new IClientItemExtensions() {
				private WheelArmorRenderer armorRenderer;
				private WheelDisplayRenderer displayRenderer;

				@Override
				public HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
					if (this.armorRenderer == null)
						this.armorRenderer = new WheelArmorRenderer();
					this.armorRenderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
					return this.armorRenderer;
				}

				@Override
				public BlockEntityWithoutLevelRenderer getCustomRenderer() {
					if (this.displayRenderer == null)
						this.displayRenderer = new WheelDisplayRenderer();
					return this.displayRenderer;
				}
			});
		}

		@Override
		public void registerControllers(AnimatableManager.ControllerRegistrar data) {
			data.add(new AnimationController<>(this, "controller", 0, state -> WheelSpinFix.selectWheelAnimation(state, true)));
		}

		@Override
		public AnimatableInstanceCache getAnimatableInstanceCache() {
			return this.cache;
		}

		/**
		 * Worn on the head: the wheel's upkeep, once per player tick, on the server only (the
		 * counters reach the client through syncPlayerVariables).
		 */
		@Override
		public void onArmorTick(ItemStack itemstack, Level world, Player entity) {
			if (world.m_5776_())
				return;
			WheelTick1Procedure.execute(world, entity, itemstack);
			WheelTick2Procedure.execute(world, entity, itemstack);
			WheelTick3Procedure.execute(world, entity, itemstack);
			WheelTick4Procedure.execute(world, entity, itemstack);
			CobsoulsandresistProcedure.execute(world, entity);
		}
	}
}
