// Stand-in for Minecraft: one bone of an entity model: a pivot, a rotation, its cubes and its named children.
package net.minecraft.client.model.geom;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Quaternionf;

public final class ModelPart {
    /** Pivot in pixels (16 to a block) and rotation in radians. */
    public float f_104200_, f_104201_, f_104202_;
    public float f_104203_, f_104204_, f_104205_;
    public boolean f_104207_ = true;
    public boolean f_233556_;
    private final List<Cube> cubes;
    /** The only Map field of the class (the mod finds the children this way). */
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = new ArrayList<>(cubes);
        this.children = new LinkedHashMap<>(children);
    }

    public ModelPart m_104227_(float x, float y, float z) {
        f_104200_ = x;
        f_104201_ = y;
        f_104202_ = z;
        return this;
    }

    public boolean m_233562_(String name) {
        return children.containsKey(name);
    }

    public ModelPart m_171324_(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public boolean m_171326_() {
        return cubes.isEmpty();
    }

    /** This part and every part below it. */
    public Stream<ModelPart> m_171331_() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::m_171331_));
    }

    /** Moves the pose to this part's pivot and turns it by the part's rotation (Z, Y, X). */
    public void m_104299_(PoseStack pose) {
        pose.m_85837_(f_104200_ / 16.0f, f_104201_ / 16.0f, f_104202_ / 16.0f);
        if (f_104203_ != 0 || f_104204_ != 0 || f_104205_ != 0) {
            pose.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        }
    }

    /** Calls the visitor for each cube of this part and its children; paths are "child/grandchild". */
    public void m_171309_(PoseStack pose, Visitor visitor) {
        visit(pose, visitor, "");
    }

    private void visit(PoseStack pose, Visitor visitor, String path) {
        pose.m_85836_();
        m_104299_(pose);
        for (int i = 0; i < cubes.size(); i++) visitor.m_171341_(pose.m_85850_(), path, i, cubes.get(i));
        for (Map.Entry<String, ModelPart> child : children.entrySet()) {
            child.getValue().visit(pose, visitor, path.isEmpty() ? child.getKey() : path + "/" + child.getKey());
        }
        pose.m_85849_();
    }

    /** render: the visible parts, one vertex at the pivot of each part (parents before their children). */
    public void m_104301_(PoseStack pose, VertexConsumer consumer, int light, int overlay) {
        if (!f_104207_) return;
        pose.m_85836_();
        m_104299_(pose);
        if (!f_233556_) consumer.m_252986_(pose.m_85850_().m_252922_(), 0, 0, 0);
        for (ModelPart child : children.values()) child.m_104301_(pose, consumer, light, overlay);
        pose.m_85849_();
    }

    /** A box in pixels, relative to the part's pivot. */
    public static final class Cube {
        public final float f_104335_, f_104336_, f_104337_, f_104338_, f_104339_, f_104340_;

        public Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
            f_104335_ = minX;
            f_104336_ = minY;
            f_104337_ = minZ;
            f_104338_ = maxX;
            f_104339_ = maxY;
            f_104340_ = maxZ;
        }
    }

    @FunctionalInterface
    public interface Visitor {
        void m_171341_(PoseStack.Pose pose, String path, int index, Cube cube);
    }
}
