// Stand-in for Minecraft: draws a living entity: its model, then each render layer, between RenderLivingEvent.Pre and Post.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements RenderLayerParent<T, M> {
    protected M f_115290_;
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
    }

    /** addLayer (public through Forge's access transformer). */
    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return f_115291_.add(layer);
    }

    @Override
    public M m_7200_() {
        return f_115290_;
    }

    /** Extra scaling of the model (the wither is drawn twice as big). */
    protected void m_7546_(T entity, PoseStack pose, float partialTick) {
    }

    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffer, int light) {
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(entity, this, partialTick, pose, buffer, light))) {
            return;
        }
        pose.m_85836_();
        // Model space: y points down and the model's y 24 px is the feet.
        pose.m_252781_(Axis.f_252436_.m_252977_(180.0f - entity.m_146908_()));
        pose.m_85841_(-1.0f, -1.0f, 1.0f);
        m_7546_(entity, pose, partialTick);
        pose.m_85837_(0.0, -1.501f, 0.0);
        float age = entity.m_9236_().m_46467_() + partialTick;
        float headPitch = entity.m_146909_();
        f_115290_.m_6839_(entity, 0.0f, 0.0f, partialTick);
        f_115290_.m_6973_(entity, 0.0f, 0.0f, age, 0.0f, headPitch);
        int overlay = m_115338_(entity, 0.0f);
        source(buffer, "model");
        f_115290_.m_7695_(pose, buffer.m_6299_(RenderType.m_110458_(m_5478_(entity))), light, overlay, 1, 1, 1, 1);
        for (RenderLayer<T, M> layer : f_115291_) {
            source(buffer, layer.getClass().getSimpleName());
            layer.m_6494_(pose, buffer, light, entity, 0.0f, 0.0f, partialTick, age, 0.0f, headPitch);
        }
        pose.m_85849_();
        source(buffer, "RenderLivingEvent.Post");
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(entity, this, partialTick, pose, buffer, light));
        source(buffer, null);
    }

    /** Tells the stand-in's recording buffer which pass draws next. */
    private static void source(MultiBufferSource buffer, String name) {
        if (buffer instanceof standin.Client.Frame frame) frame.source = name;
    }

    /** getOverlayCoords: packs the white flash (u) and the red hurt/death tint (v: 3 red, 10 none). */
    public static int m_115338_(LivingEntity entity, float whiteOverlayProgress) {
        int u = (int) (whiteOverlayProgress * 15.0f);
        int v = entity.m_21224_() ? 3 : 10;
        return u | v << 16;
    }
}
