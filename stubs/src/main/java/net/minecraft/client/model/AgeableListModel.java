// Stand-in for Minecraft: a model of head parts and body parts, drawn smaller for babies.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/**
 * Draws the head parts, then the body parts, shrinking each set for babies; unlike Minecraft,
 * whose renderToBuffer passes red, green, blue and alpha to every part, this stub ignores those
 * four.
 */
public abstract class AgeableListModel<E extends Entity> extends EntityModel<E> {
    /** scaleHead, babyHeadScale, babyYHeadOffset, babyZHeadOffset, babyBodyScale, bodyYOffset. */
    private final boolean f_102007_;
    private final float f_102010_;
    private final float f_170338_;
    private final float f_170339_;
    private final float f_102011_;
    private final float f_102012_;

    protected AgeableListModel(boolean scaleHead, float babyYHeadOffset, float babyZHeadOffset,
            float babyHeadScale, float babyBodyScale, float bodyYOffset) {
        f_102007_ = scaleHead;
        f_170338_ = babyYHeadOffset;
        f_170339_ = babyZHeadOffset;
        f_102010_ = babyHeadScale;
        f_102011_ = babyBodyScale;
        f_102012_ = bodyYOffset;
    }

    protected abstract Iterable<ModelPart> m_5607_();

    protected abstract Iterable<ModelPart> m_5608_();

    @Override
    public void m_7695_(PoseStack pose, VertexConsumer consumer, int light, int overlay,
            float red, float green, float blue, float alpha) {
        if (!f_102610_) {
            for (ModelPart part : m_5607_()) part.m_104301_(pose, consumer, light, overlay);
            for (ModelPart part : m_5608_()) part.m_104301_(pose, consumer, light, overlay);
            return;
        }
        pose.m_85836_();
        if (f_102007_) {
            float s = 1.5f / f_102010_;
            pose.m_85841_(s, s, s);
        }
        pose.m_85837_(0.0, f_170338_ / 16.0f, f_170339_ / 16.0f);
        for (ModelPart part : m_5607_()) part.m_104301_(pose, consumer, light, overlay);
        pose.m_85849_();
        pose.m_85836_();
        float s = 1.0f / f_102011_;
        pose.m_85841_(s, s, s);
        pose.m_85837_(0.0, f_102012_ / 16.0f, 0.0);
        for (ModelPart part : m_5608_()) part.m_104301_(pose, consumer, light, overlay);
        pose.m_85849_();
    }
}
