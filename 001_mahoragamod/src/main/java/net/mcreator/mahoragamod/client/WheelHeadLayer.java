/*
 * Draws the wheel item on a living entity's head. The callback picks the wheel stack: Curios for
 * players, the head slot for mobs. `draw` measures the renderer's current model once and caches a
 * `Fit` per model instance. It then replays baby scaling, the head profile and the `HeadFit`
 * placement onto a pushed pose before handing off to the static `drawer`. Measurement maps the
 * head part's drawn cube corners into the head's own frame, or uses the whole model tree when the
 * head shows no cubes. Each failure raises a per-layer count and a shared count; past their
 * ceilings, this layer or all layers stop drawing, while successful draws record the entity id for
 * `consumeDrawn`.
 */
package net.mcreator.mahoragamod.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.WeakHashMap;

import net.mcreator.mahoragamod.init.MahoragaModModItems;
import net.mcreator.mahoragamod.upgrade.CuriosBridge;
import net.mcreator.mahoragamod.upgrade.WheelDisplayRenderer;
import net.minecraft.client.model.AgeableListModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HeadedModel;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.ListModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * One instance exists per renderer it is attached to: the fit cache and `tries` belong to the
 * instance, while the failure ceiling, the drawn-id set and the Curios cache are shared by all
 * instances.
 */
public final class WheelHeadLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {

    /** Itemstack → pose-stack rendering. */
    public static volatile WheelDrawer drawer = (stack, pose, buffer, light, overlay) ->
            renderer().m_108829_(stack, ItemDisplayContext.FIXED, pose, buffer, light, overlay);

    /**
     * Ceiling for one layer's failures; twice this, 6 failures counted across every layer, sets
     * `GLOBAL_DOWN`.
     */
    private static final int MAX_TRIES = 3;

    /** Entity id đã được vẽ bánh xe; {@link #consumeDrawn} lấy ra. */
    private static final Set<Integer> DRAWN = new HashSet<>();

    /**
     * Removing the id means a draw is reported at most once: a second call for the same id gives
     * false until that entity is drawn again.
     */
    public static boolean consumeDrawn(int entityId) {
        return DRAWN.remove(entityId);
    }

    private static void markDrawn(int entityId) {
        // Bounds the set by dropping all ids once it passes 512; ids dropped this way make
        // `consumeDrawn` return false.
        if (DRAWN.size() > 512) DRAWN.clear();
        DRAWN.add(entityId);
    }

    /** Một WheelDisplayRenderer chia sẻ cho mọi entity. */
    private static WheelDisplayRenderer renderer;

    /**
     * Lazily builds the one renderer used by the default drawer; `synchronized` so two first calls
     * cannot each create one.
     */
    public static synchronized WheelDisplayRenderer renderer() {
        if (renderer == null) renderer = new WheelDisplayRenderer();
        return renderer;
    }

    /**
     * Hook for the final item draw; since `drawer` is static, assigning it changes the drawing for
     * every layer at once.
     */
    public interface WheelDrawer {
        void draw(ItemStack wheel, PoseStack pose, MultiBufferSource buffer, int light, int overlay);
    }

    /**
     * Result of `measure` for one model: the anchor part the wheel follows, where `HeadFit` puts
     * it, and which baby branch `applyBaby` replays.
     */
    private static final class Fit {
        final ModelPart part;              // head part; null khi đo cả cây
        final HeadFit.Placement placement; // vị trí đặt bánh xe
        final boolean ageableHead;         // part thuộc headParts của model ageable
        final boolean ageableBody;         // model ageable, đo cả cây
        Fit(ModelPart part, HeadFit.Placement placement, boolean ageableHead, boolean ageableBody) {
            this.part = part;
            this.placement = placement;
            this.ageableHead = ageableHead;
            this.ageableBody = ageableBody;
        }
    }

    /**
     * Sentinel cached when no placement exists, so `draw` skips that model without measuring it
     * again; compared by identity.
     */
    private static final Fit NONE = new Fit(null, null, false, false);

    /** Fit cache theo model instance (weak). */
    private final Map<Object, Fit> fit = new WeakHashMap<>();
    /**
     * Failures of this layer alone; once it reaches `MAX_TRIES`, the callback returns before any
     * lookup.
     */
    private int tries;
    /** Đếm failure toàn subsystem (xem {@link #draw}). */
    private static int GLOBAL_FAILURES;

    public WheelHeadLayer(RenderLayerParent<T, M> parent) {
        super(parent);
        // Reports each new layer's parent renderer to `WheelLayerCompat` as the layer is built.
        WheelLayerCompat.layerCreated(parent);
    }

    public static boolean isWheelStack(ItemStack stack) {
        // Null and empty stacks are rejected before the item is compared with `WHEEL_HELMET`.
        return stack != null && !stack.m_41619_() && stack.m_41720_() == MahoragaModModItems.WHEEL_HELMET.get();
    }

    /**
     * Adapts `HeadFit`'s transform calls to a `PoseStack`, so `HeadFit.chain` writes its placement
     * straight onto the pose that `draw` pushed.
     */
    public static final class PoseOps implements HeadFit.Ops {
        private final PoseStack stack;

        public PoseOps(PoseStack stack) {
            this.stack = stack;
        }

        @Override
        public void translate(float x, float y, float z) {
            stack.m_85837_(x, y, z);
        }

        @Override
        public void rotateY(float radians) {
            stack.m_252781_(Axis.f_252436_.m_252977_(radians));
        }

        @Override
        public void scale(float x, float y, float z) {
            stack.m_85841_(x, y, z);
        }
    }

    /**
     * Player: wheel ở Curios (qua {@link CuriosBridge}) khi slot head vanilla không đội wheel;
     * mob: chỉ slot head vanilla.
     */
    private static ItemStack wheelOf(LivingEntity entity) {
        // Players get a wheel only from Curios, and only while the vanilla head slot holds no
        // wheel; a head-slot wheel gives the empty stack here, so this layer draws nothing for
        // that player.
        if (entity instanceof Player) {
            if (CuriosBridge.loaded() && !isWheelStack(entity.m_6844_(EquipmentSlot.HEAD))) {
                return curioWheel((Player) entity);
            }
            return ItemStack.f_41583_;
        }
        // Mobs use only the head slot; any other living entity always gets the empty stack.
        if (entity instanceof Mob) {
            ItemStack head = entity.m_6844_(EquipmentSlot.HEAD);
            return isWheelStack(head) ? head : ItemStack.f_41583_;
        }
        return ItemStack.f_41583_;
    }

    /** Kết quả Curios cache theo entity id, làm mới mỗi 4 tick. */
    private static final Map<Integer, Object[]> CURIO = new HashMap<>();

    /**
     * The level tick shifted right by 2 names a 4-tick window; e.g. ticks 100 to 103 all give 25,
     * so `CuriosBridge.find` runs at most once per player per window.
     */
    private static ItemStack curioWheel(Player player) {
        long slot = player.m_9236_().m_46467_() >> 2;
        Object[] hit = CURIO.get(player.m_19879_());
        // `hit[0]` holds the window and `hit[1]` the stack; a stored entry counts only within the
        // same window.
        if (hit != null && (Long) hit[0] == slot) return (ItemStack) hit[1];
        // Caps the cache by clearing every entry once more than 128 players are stored.
        if (CURIO.size() > 128) CURIO.clear();
        ItemStack found = CuriosBridge.find(player);
        CURIO.put(player.m_19879_(), new Object[] {slot, found});
        return found;
    }

    /**
     * Called for each rendered entity; the limb, tick and head angles go unused, since the
     * placement comes from the measured model.
     */
    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource buffer, int light, T entity,
                        float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        // Checked first, so a disabled layer also skips the Curios and equipment lookups.
        if (GLOBAL_DOWN || tries >= MAX_TRIES) return; // trần failure toàn cục / từng layer
        ItemStack wheel = wheelOf(entity);
        if (wheel.m_41619_()) return; // không có bánh xe: bỏ qua
        draw(pose, buffer, light, entity, wheel);
    }

    /**
     * Vẽ bánh xe lên đầu model; mỗi lỗi tăng trần của layer này và trần toàn cục.
     */
    void draw(PoseStack pose, MultiBufferSource buffer, int light, T entity,
              ItemStack wheel) {
        // Called with this layer before `measure` or any `MobHeadProfiles.pick`/`apply` call in
        // this draw.
        MobHeadProfiles.begin(this);
        // Lets `finally` pop only a push that really happened; a return or exception before the
        // push leaves the stack untouched.
        boolean pushed = false;
        try {
            EntityModel<?> model = m_117386_();
            // Weak keys let an unreferenced model drop its entry; a renderer whose model instance
            // changes is measured again.
            Fit plan = fit.get(model);
            if (plan == null) { // đo một lần mỗi model
                plan = measure((M) model);
                fit.put(model, plan);
            }
            // `NONE` returns before the push, so `pushed` stays false.
            if (plan == NONE) return;

            pose.m_85836_();
            pushed = true;
            // The baby transform is replayed only for ageable models whose young flag is set;
            // `applyBaby` then picks the branch from the `Fit`.
            if (model.f_102610_ && model instanceof AgeableListModel) {
                applyBaby(pose, (AgeableListModel<?>) model, plan);
            }
            // Whole-tree fits carry no part, so no profile is applied for them.
            if (plan.part != null) MobHeadProfiles.apply(plan.part, pose); // profile trước, rồi fit
            // The spin input is `System.nanoTime`, independent of `partialTicks` and entity age.
            HeadFit.chain(new PoseOps(pose), plan.placement, HeadFit.spin(System.nanoTime()));
            drawer.draw(wheel, pose, buffer, light, LivingEntityRenderer.m_115338_(entity, 0.0f));
            // Reached only when the drawer returned without throwing, so `consumeDrawn` reports
            // completed draws only.
            markDrawn(entity.m_19879_());
        } catch (RuntimeException | LinkageError t) {
            // With `MAX_TRIES` at 3, this layer's third failure stops it alone, while the sixth
            // failure across all layers stops every layer.
            tries++;
            // Trần toàn cục: tới đây tắt cả hệ.
            if (++GLOBAL_FAILURES >= MAX_TRIES * 2) GLOBAL_DOWN = true;
        } finally {
            // pop chỉ khi đã push
            if (pushed) pose.m_85849_();
        }
    }

    /**
     * `volatile` because any layer may set it and every callback reads it first.
     */
    private static volatile boolean GLOBAL_DOWN;

    /**
     * Fills a box with the anchor's drawn cube corners in the anchor frame, or else with every
     * visible root's corners, then asks `HeadFit.place`; a null placement becomes `NONE`.
     */
    private Fit measure(M model) {
        // đo các cube của head part trong hệ tọa độ của chính nó
        ModelPart anchor = MobHeadProfiles.pick(model, locateHead(model));
        HeadFit.Box box = new HeadFit.Box();
        // ma trận pivot của anchor; nghịch đảo để đưa cube về hệ của anchor
        if (anchor != null) {
            // An identity stack receives only the anchor's own pivot transform, giving the matrix
            // that the inverse below undoes.
            PoseStack calc = new PoseStack();
            anchor.m_104299_(calc);
            Matrix4f anchorToWorld = new Matrix4f(calc.m_85850_().m_252922_());
            float det = anchorToWorld.determinant();
            // A NaN or near-zero determinant (|det| <= 1e-9) cannot be inverted, so the anchor
            // pass is skipped; the box stays empty and the whole-tree pass runs.
            if (!Float.isNaN(det) && Math.abs(det) > 1e-9f) {
                Matrix4f worldToAnchor = new Matrix4f(anchorToWorld).invert();
                final ModelPart head = anchor;
                // Visiting from a fresh stack gives each cube's matrix including the anchor's own
                // pivot; the inverse cancels that pivot and leaves corners relative to the anchor.
                head.m_171309_(new PoseStack(), (pose, p, i, cube) -> {
                    // The path is relative to the anchor, so hidden or skipped children do not
                    // widen the box.
                    if (drawn(head, p)) addCube(box, pose.m_252922_(), worldToAnchor, cube);
                });
            }
        }
        boolean body = false; // bbox lấy từ cả cây
        // Anchor không có cube hiển thị → bỏ anchor, đo cả cây.
        if (box.isEmpty()) {
            anchor = null;
            body = true;
            for (ModelPart root : rootsOf(model)) {
                if (!root.f_104207_) continue; // root ẩn: không đo
                root.m_171309_(new PoseStack(), (pose, p, i, cube) -> {
                    // No inverse is used here, so corners keep each root's own pivot transform.
                    if (drawn(root, p)) addCube(box, pose.m_252922_(), null, cube);
                });
            }
        }
        HeadFit.Placement placement = HeadFit.place(box);
        if (placement == null) return NONE;

        boolean ageable = model instanceof AgeableListModel;
        // `ageableHead` needs the anchor to be in or under the head parts, and `ageableBody` is
        // set only by the whole-tree fallback, so at most one baby branch applies.
        boolean ageableHead = ageable && anchor != null
                && inHeadParts((AgeableListModel<?>) model, anchor);
        return new Fit(anchor, placement, ageableHead, ageable && body);
    }

    /**
     * Part ở đường {@code relativePath} (tương đối với {@code scope}) có được vẽ không: mọi part
     * trên đường phải visible và part cuối không bị skipDraw.
     */
    static boolean drawn(ModelPart scope, String relativePath) {
        // Walks the slash-separated path down from `scope`; empty segments, e.g. from a leading
        // slash, are skipped, and a null or empty path checks `scope` itself.
        ModelPart part = scope;
        if (relativePath != null && !relativePath.isEmpty()) {
            for (String seg : relativePath.split("/")) {
                if (seg.isEmpty()) continue;
                if (!part.m_233562_(seg)) return true; // child không tìm thấy: coi như được vẽ
                part = part.m_171324_(seg);
                // An invisible part anywhere on the path hides everything below it.
                if (!part.f_104207_) return false;
            }
        }
        return !part.f_233556_;
    }

    private static void addCube(HeadFit.Box box, Matrix4f anchorToWorld, Matrix4f worldToAnchor,
                                ModelPart.Cube cube) {
        // `beginCube` and `endCube` bracket the 8 corners so the box receives them as one cube.
        box.beginCube();
        // One min and one max value per axis; the nested loops combine them into all 8 corners.
        float[] xs = {cube.f_104335_, cube.f_104338_};
        float[] ys = {cube.f_104336_, cube.f_104339_};
        float[] zs = {cube.f_104337_, cube.f_104340_};
        Vector3f p = new Vector3f();
        for (float x : xs) {
            for (float y : ys) {
                for (float z : zs) {
                    // Cube values are in pixels; dividing by 16 gives model units, e.g. 8 becomes
                    // 0.5.
                    p.set(x / 16.0F, y / 16.0F, z / 16.0F);
                    anchorToWorld.transformPosition(p);
                    // null khi đo cả cây: giữ nguyên hệ của root
                    if (worldToAnchor != null) worldToAnchor.transformPosition(p);
                    box.add(p.x, p.y, p.z);
                }
            }
        }
        box.endCube();
    }

    /** Part có ít nhất một cube trong cây của nó. */
    private static boolean usable(ModelPart part) {
        // True when any part in the streamed tree has a non-empty cube list.
        return part != null && part.m_171331_().anyMatch(child -> !child.m_171326_());
    }

    /** Null khi model không theo quy ước đầu. */
    private static ModelPart locateHead(EntityModel<?> model) {
        // Tries three conventions in order: `HeadedModel`'s head, a part named "head" in a
        // `HierarchicalModel`, then the first usable ageable head part; each try is isolated, so
        // one that throws moves on to the next.
        try {
            if (model instanceof HeadedModel) {
                ModelPart head = ((HeadedModel) model).m_5585_();
                if (usable(head)) return head;
            }
        } catch (RuntimeException | LinkageError ignored) {
        }
        try {
            if (model instanceof HierarchicalModel) {
                Optional<ModelPart> head = ((HierarchicalModel<?>) model).m_233393_("head");
                if (head.isPresent() && usable(head.get())) return head.get();
            }
        } catch (RuntimeException | LinkageError ignored) {
        }
        try {
            if (model instanceof AgeableListModel) {
                for (ModelPart part : ageableParts((AgeableListModel<?>) model, true)) {
                    if (usable(part)) return part;
                }
            }
        } catch (RuntimeException | LinkageError ignored) {
        }
        // Null is passed on to `MobHeadProfiles.pick` unchanged.
        return null;
    }

    /** Cây-fallback: các root của model khi không có head part dùng được. */
    private static List<ModelPart> rootsOf(EntityModel<?> model) {
        // Stops at the first source with usable parts: the hierarchical root, then the list parts,
        // then the ageable head and body parts; reflection runs only when these yield nothing or
        // throw.
        List<ModelPart> out = new ArrayList<>();
        try {
            if (model instanceof HierarchicalModel) {
                ModelPart root = ((HierarchicalModel<?>) model).m_142109_();
                if (usable(root)) {
                    out.add(root);
                    return out;
                }
            }
            if (model instanceof ListModel) {
                for (ModelPart part : ((ListModel<?>) model).m_6195_()) {
                    if (usable(part)) out.add(part);
                }
                if (!out.isEmpty()) return out;
            }
            if (model instanceof AgeableListModel) {
                for (ModelPart part : ageableParts((AgeableListModel<?>) model, true)) {
                    if (usable(part)) out.add(part);
                }
                for (ModelPart part : ageableParts((AgeableListModel<?>) model, false)) {
                    if (usable(part)) out.add(part);
                }
                if (!out.isEmpty()) return out;
            }
        } catch (RuntimeException | LinkageError ignored) {
        }
        // Fallback cuối: quét các field ModelPart của model qua reflection.
        try {
            // Walks up the class chain to `Object`, so `ModelPart` fields declared in superclasses
            // are scanned too.
            for (Class<?> cls = model.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
                for (java.lang.reflect.Field field : cls.getDeclaredFields()) {
                    if (!ModelPart.class.isAssignableFrom(field.getType())) continue;
                    field.setAccessible(true);
                    Object value = field.get(model);
                    // A part stored in two fields is added twice.
                    if (value instanceof ModelPart && usable((ModelPart) value)) {
                        out.add((ModelPart) value);
                    }
                }
            }
        } catch (ReflectiveOperationException | RuntimeException ignored) {
        }
        return out;
    }

    /** headParts/bodyParts của AgeableListModel, lấy qua reflection. */
    private static Method HEAD_PARTS;
    private static Method BODY_PARTS;
    private static boolean PARTS_DOWN;

    /**
     * Both methods are resolved on the first call; any failure sets `PARTS_DOWN`, after which
     * every call returns an empty list without retrying.
     */
    private static synchronized Iterable<ModelPart> ageableParts(AgeableListModel<?> model, boolean head) {
        try {
            if (!PARTS_DOWN && HEAD_PARTS == null) {
                HEAD_PARTS = ObfuscationReflectionHelper.findMethod(AgeableListModel.class, "m_5607_");
                BODY_PARTS = ObfuscationReflectionHelper.findMethod(AgeableListModel.class, "m_5608_");
            }
            if (PARTS_DOWN) return new ArrayList<>();
            Object out = (head ? HEAD_PARTS : BODY_PARTS).invoke(model);
            // A result that is not `Iterable` counts as no parts.
            return out instanceof Iterable<?> ? (Iterable<ModelPart>) out : new ArrayList<>();
        } catch (ReflectiveOperationException | RuntimeException | LinkageError ignored) {
            // fail một lần là tắt hẳn
            PARTS_DOWN = true;
            return new ArrayList<>();
        }
    }

    /**
     * True when the anchor is a head part itself or lies anywhere in a head part's tree.
     */
    private static boolean inHeadParts(AgeableListModel<?> model, ModelPart anchor) {
        for (ModelPart member : ageableParts(model, true)) {
            if (member == anchor) return true;
            if (member != null && member.m_171331_().anyMatch(child -> child == anchor)) return true;
        }
        return false;
    }

    /** Các field baby của AgeableListModel; fail một lần là tắt hẳn. */
    private static Field[] BABY_FIELDS;
    private static boolean BABY_DOWN;

    /**
     * Index 0 holds the boolean as 1 or 0 and indexes 1 to 5 the float fields in lookup order; the
     * first failed lookup or read makes this and every later call return null.
     */
    private static synchronized float[] babyParams(AgeableListModel<?> model) {
        if (BABY_DOWN) return null;
        try {
            if (BABY_FIELDS == null) {
                BABY_FIELDS = new Field[] {
                        ObfuscationReflectionHelper.findField(AgeableListModel.class, "f_102007_"),
                        ObfuscationReflectionHelper.findField(AgeableListModel.class, "f_102010_"),
                        ObfuscationReflectionHelper.findField(AgeableListModel.class, "f_170338_"),
                        ObfuscationReflectionHelper.findField(AgeableListModel.class, "f_170339_"),
                        ObfuscationReflectionHelper.findField(AgeableListModel.class, "f_102011_"),
                        ObfuscationReflectionHelper.findField(AgeableListModel.class, "f_102012_")
                };
            }
            return new float[] {
                    BABY_FIELDS[0].getBoolean(model) ? 1.0f : 0.0f,
                    BABY_FIELDS[1].getFloat(model), BABY_FIELDS[2].getFloat(model), BABY_FIELDS[3].getFloat(model),
                    BABY_FIELDS[4].getFloat(model), BABY_FIELDS[5].getFloat(model)
            };
        } catch (ReflectiveOperationException | RuntimeException | LinkageError ignored) {
            BABY_DOWN = true;
            return null;
        }
    }

    /**
     * Áp lại phép scale/dịch baby của model ageable: nhánh head khi part thuộc headParts,
     * nhánh body khi đo cả cây.
     */
    private static void applyBaby(PoseStack pose, AgeableListModel<?> model, Fit plan) {
        if (!plan.ageableHead && !plan.ageableBody) return;
        float[] p = babyParams(model);
        if (p == null) return;
        if (plan.ageableHead) {
            // Scales only when the flag is set and the divisor is nonzero; e.g. `p[1]` = 2 gives
            // 1.5 / 2 = 0.75.
            if (p[0] != 0.0f && p[1] != 0.0f) {
                float scale = 1.5f / p[1];
                pose.m_85841_(scale, scale, scale);
            }
            // This translation runs even when the scale above was skipped.
            pose.m_85837_(0.0, p[2] / 16.0f, p[3] / 16.0f); // offset y/z của head
        } else if (p[4] != 0.0f) {
            float scale = 1.0f / p[4];
            pose.m_85841_(scale, scale, scale);
            pose.m_85837_(0.0, p[5] / 16.0f, 0.0); // offset y của body
        }
    }
}
