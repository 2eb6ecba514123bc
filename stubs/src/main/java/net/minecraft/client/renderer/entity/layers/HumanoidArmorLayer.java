// Stand-in for Minecraft: draws the armour worn in the four armour slots on a humanoid model (Forge: an item may give its own model).
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

public class HumanoidArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>>
        extends RenderLayer<T, M> {
    private final A innerModel;
    private final A outerModel;

    public HumanoidArmorLayer(RenderLayerParent<T, M> parent, A innerModel, A outerModel) {
        super(parent);
        this.innerModel = innerModel;
        this.outerModel = outerModel;
    }

    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource buffer, int light, T entity, float limbSwing,
            float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        draw(pose, buffer, entity, EquipmentSlot.CHEST, light);
        draw(pose, buffer, entity, EquipmentSlot.LEGS, light);
        draw(pose, buffer, entity, EquipmentSlot.FEET, light);
        draw(pose, buffer, entity, EquipmentSlot.HEAD, light);
    }

    private void draw(PoseStack pose, MultiBufferSource buffer, T entity, EquipmentSlot slot, int light) {
        ItemStack stack = entity.m_6844_(slot);
        if (!(stack.m_41720_() instanceof ArmorItem)) return;
        A base = slot == EquipmentSlot.LEGS ? innerModel : outerModel;
        m_117386_().m_102872_(base);
        // Forge: the item's client extensions may hand back a model of its own (a GeckoLib armour renderer).
        Model model = IClientItemExtensions.of(stack).getHumanoidArmorModel(entity, stack, slot, base);
        // The stand-in has no armour textures: a vanilla piece is named by its item id.
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        pose.m_85836_();
        if (model == base) {
            // Only the parts of the slot: the head and hat for a helmet.
            (slot == EquipmentSlot.HEAD ? base.f_102808_ : base.f_102810_).m_104301_(pose,
                    buffer.m_6299_(RenderType.m_110431_(id)), light, 0);
        } else {
            model.m_7695_(pose, buffer.m_6299_(RenderType.m_110431_(id)), light, 0, 1, 1, 1, 1);
        }
        pose.m_85849_();
    }
}
