// Stand-in for GeckoLib: draws a GeckoLib item model where an item is drawn by code (its model origin moved to the block centre).
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class GeoItemRenderer<T extends Item & GeoAnimatable> extends BlockEntityWithoutLevelRenderer {
    protected final GeoModel<T> model;
    protected T animatable;
    protected ItemStack currentItemStack;

    public GeoItemRenderer(GeoModel<T> model) {
        this.model = model;
    }

    public GeoModel<T> getGeoModel() {
        return model;
    }

    public ResourceLocation getTextureLocation(T animatable) {
        return model.getTextureResource(animatable);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack pose, MultiBufferSource buffer,
            int light, int overlay) {
        this.animatable = (T) stack.m_41720_();
        this.currentItemStack = stack;
        pose.m_85836_();
        pose.m_85837_(0.5f, 0.51f, 0.5f);
        RenderType type = model.getRenderType(animatable, getTextureLocation(animatable));
        if (buffer instanceof standin.Client.Frame frame) frame.geo(stack);
        // Only one vertex at the moved origin is sent here, and the display context, light and
        // overlay are ignored; GeckoLib draws the animated bones and uses all three.
        buffer.m_6299_(type).m_252986_(pose.m_85850_().m_252922_(), 0, 0, 0);
        pose.m_85849_();
    }
}
