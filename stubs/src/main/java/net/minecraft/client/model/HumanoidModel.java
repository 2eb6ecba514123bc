// Stand-in for Minecraft: the humanoid model (zombies, players, armour), built with the game's part sizes in pixels.
package net.minecraft.client.model;

import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends AgeableListModel<T> implements HeadedModel {
    public final ModelPart f_102808_; // head
    public final ModelPart f_102809_; // hat
    public final ModelPart f_102810_; // body
    public final ModelPart f_102811_; // right arm
    public final ModelPart f_102812_; // left arm
    public final ModelPart f_102813_; // right leg
    public final ModelPart f_102814_; // left leg
    public boolean f_102817_; // crouching

    /** root holds the parts head, hat, body, right_arm, left_arm, right_leg, left_leg. */
    public HumanoidModel(ModelPart root) {
        super(true, 16.0f, 0.0f, 2.0f, 2.0f, 24.0f);
        f_102808_ = root.m_171324_("head");
        f_102809_ = root.m_171324_("hat");
        f_102810_ = root.m_171324_("body");
        f_102811_ = root.m_171324_("right_arm");
        f_102812_ = root.m_171324_("left_arm");
        f_102813_ = root.m_171324_("right_leg");
        f_102814_ = root.m_171324_("left_leg");
    }

    /** The humanoid's parts: the head cube 8 px over the neck at y 0, the body below; arms 3 px wide when slim. */
    public static ModelPart mesh(float inflate, boolean slimArms) {
        float g = inflate;
        float arm = slimArms ? 3.0f : 4.0f;
        ModelPart head = part(-4 - g, -8 - g, -4 - g, 4 + g, g, 4 + g).m_104227_(0, 0, 0);
        ModelPart hat = part(-4.5f - g, -8.5f - g, -4.5f - g, 4.5f + g, 0.5f + g, 4.5f + g).m_104227_(0, 0, 0);
        ModelPart body = part(-4 - g, -g, -2 - g, 4 + g, 12 + g, 2 + g).m_104227_(0, 0, 0);
        ModelPart rightArm = part(-arm + 1 - g, -2 - g, -2 - g, 1 + g, 10 + g, 2 + g).m_104227_(-5, 2, 0);
        ModelPart leftArm = part(-1 - g, -2 - g, -2 - g, arm - 1 + g, 10 + g, 2 + g).m_104227_(5, 2, 0);
        ModelPart rightLeg = part(-2 - g, -g, -2 - g, 2 + g, 12 + g, 2 + g).m_104227_(-1.9f, 12, 0);
        ModelPart leftLeg = part(-2 - g, -g, -2 - g, 2 + g, 12 + g, 2 + g).m_104227_(1.9f, 12, 0);
        return new ModelPart(List.of(), Map.of("head", head, "hat", hat, "body", body, "right_arm", rightArm,
                "left_arm", leftArm, "right_leg", rightLeg, "left_leg", leftLeg));
    }

    private static ModelPart part(float x0, float y0, float z0, float x1, float y1, float z1) {
        return new ModelPart(List.of(new ModelPart.Cube(x0, y0, z0, x1, y1, z1)), Map.of());
    }

    @Override
    public ModelPart m_5585_() {
        return f_102808_;
    }

    @Override
    protected Iterable<ModelPart> m_5607_() {
        return List.of(f_102808_);
    }

    @Override
    protected Iterable<ModelPart> m_5608_() {
        return List.of(f_102810_, f_102811_, f_102812_, f_102813_, f_102814_, f_102809_);
    }

    /** setupAnim: the head follows the look angles; crouching lowers the head. */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch) {
        f_102808_.f_104204_ = netHeadYaw * ((float) Math.PI / 180f);
        f_102808_.f_104203_ = headPitch * ((float) Math.PI / 180f);
        f_102808_.f_104201_ = f_102817_ ? 4.2f : 0.0f;
        f_102809_.f_104204_ = f_102808_.f_104204_;
        f_102809_.f_104203_ = f_102808_.f_104203_;
        f_102809_.f_104201_ = f_102808_.f_104201_;
    }

    /** copyPropertiesTo: the other humanoid takes this one's part poses. */
    public void m_102872_(HumanoidModel<T> other) {
        super.m_102624_(other);
        copy(f_102808_, other.f_102808_);
        copy(f_102809_, other.f_102809_);
        copy(f_102810_, other.f_102810_);
        copy(f_102811_, other.f_102811_);
        copy(f_102812_, other.f_102812_);
        copy(f_102813_, other.f_102813_);
        copy(f_102814_, other.f_102814_);
        other.f_102817_ = f_102817_;
    }

    private static void copy(ModelPart from, ModelPart to) {
        to.f_104200_ = from.f_104200_;
        to.f_104201_ = from.f_104201_;
        to.f_104202_ = from.f_104202_;
        to.f_104203_ = from.f_104203_;
        to.f_104204_ = from.f_104204_;
        to.f_104205_ = from.f_104205_;
    }
}
