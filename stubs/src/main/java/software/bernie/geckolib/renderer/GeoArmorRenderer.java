// Stand-in for GeckoLib: a humanoid armour model drawn from a GeckoLib model; its bones follow the wearer's humanoid parts.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.model.GeoModel;

public class GeoArmorRenderer<T extends Item & GeoItem> extends HumanoidModel<LivingEntity> {
    protected final GeoModel<T> model;
    protected T animatable;
    protected HumanoidModel<?> baseModel;
    protected Entity currentEntity;
    protected ItemStack currentStack;
    protected EquipmentSlot currentSlot;

    public GeoArmorRenderer(GeoModel<T> model) {
        super(HumanoidModel.mesh(1.0f, false));
        this.model = model;
    }

    public GeoModel<T> getGeoModel() {
        return model;
    }

    public ResourceLocation getTextureLocation(T animatable) {
        return model.getTextureResource(animatable);
    }

    /** Called before each draw: the wearer, the stack, the slot, and the humanoid model whose pose the bones take. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void prepForRender(Entity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> baseModel) {
        this.currentEntity = entity;
        this.currentStack = stack;
        this.currentSlot = slot;
        this.animatable = (T) stack.m_41720_();
        this.baseModel = baseModel;
        if (baseModel != null) ((HumanoidModel) baseModel).m_102872_(this);
    }

    /** Draws the model with GeckoLib's own buffer for its texture, at the bone of the slot (the head for a helmet). */
    @Override
    public void m_7695_(PoseStack pose, VertexConsumer ignored, int light, int overlay, float red, float green,
            float blue, float alpha) {
        if (animatable == null) return;
        MultiBufferSource buffer = Minecraft.getInstance().m_91269_().m_110104_();
        RenderType type = model.getRenderType(animatable, getTextureLocation(animatable));
        pose.m_85836_();
        (currentSlot == EquipmentSlot.HEAD ? f_102808_ : f_102810_).m_104299_(pose);
        if (buffer instanceof standin.Client.Frame frame) frame.geo(currentStack);
        buffer.m_6299_(type).m_252986_(pose.m_85850_().m_252922_(), 0, 0, 0);
        pose.m_85849_();
    }
}
