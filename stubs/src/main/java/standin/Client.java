// Stand-in for the stand-in host: the client in the same process: its copies of the server's entities, its ticks, keys, curios, frames and the title screen.
package standin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ArmorStandRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.joml.Matrix4f;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.event.GeoRenderEvent;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import top.theillusivec4.curios.api.CuriosApi;

public final class Client {
    /** Full light (sky 15, block 15), packed as the game packs it. */
    private static final int FULL_BRIGHT = 0xF000F0;
    private static final EquipmentSlot[] WORN = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS,
            EquipmentSlot.FEET};

    private static Minecraft minecraft;
    private static UUID acting;
    private static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new LinkedHashMap<>();
    private static final Map<String, EntityRenderer<?>> SKINS = new LinkedHashMap<>();
    private static final Map<EntityType<?>, EntityRenderer<?>> PLAIN = new HashMap<>();
    private static final List<KeyMapping> KEYS = new ArrayList<>();
    private static final Map<Item, IClientItemExtensions> EXTENSIONS = new HashMap<>();
    private static final Map<UUID, Entity> COPIES = new LinkedHashMap<>();
    private static final Map<String, Map<String, Animation>> ANIMATION_FILES = new HashMap<>();

    private Client() {
    }

    // ---- start ----

    /** After FMLClientSetupEvent: the client, its level, the renderers (RegisterRenderers, AddLayers) and the key mappings. */
    public static void start() {
        for (Map<?, ?> map : List.of(RENDERERS, SKINS, PLAIN, EXTENSIONS, COPIES, ANIMATION_FILES)) map.clear();
        KEYS.clear();
        acting = null;
        minecraft = new Minecraft();
        minecraft.f_91073_ = new ClientLevel();
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();
        // A humanoid mob renderer over a plain humanoid model stands in for the game's own zombie
        // renderer and zombie model.
        vanilla(providers, "minecraft:zombie", ctx -> new HumanoidMobRenderer<Mob, HumanoidModel<Mob>>(ctx,
                new HumanoidModel<>(HumanoidModel.mesh(0, false)), 0.5f,
                new ResourceLocation("minecraft", "textures/entity/zombie/zombie.png")));
        vanilla(providers, "minecraft:wither", WitherRenderer::new);
        vanilla(providers, "minecraft:armor_stand", ArmorStandRenderer::new);
        for (String plain : new String[] {"minecraft:creeper", "minecraft:witch", "minecraft:bee"}) {
            vanilla(providers, plain, ctx -> new PlainRenderer(ctx, new ResourceLocation(plain)));
        }
        vanilla(providers, "stand_in:geo_mob", GeoMobRenderer::new);
        Loader.postToModBuses(new EntityRenderersEvent.RegisterRenderers(providers));
        EntityRendererProvider.Context context = new EntityRendererProvider.Context();
        providers.forEach((type, provider) -> RENDERERS.put(type, provider.m_174009_(context)));
        SKINS.put("default", new PlayerRenderer(context, false));
        SKINS.put("slim", new PlayerRenderer(context, true));
        Loader.postToModBuses(new EntityRenderersEvent.AddLayers(RENDERERS, SKINS));
        Loader.postToModBuses(new RegisterKeyMappingsEvent(KEYS));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void vanilla(Map<EntityType<?>, EntityRendererProvider<?>> providers, String id,
            EntityRendererProvider provider) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id));
        if (type != null) providers.put(type, provider);
    }

    public static boolean running() {
        return minecraft != null;
    }

    /** The extensions the item gives through Forge's Item.initializeClient, asked once per item. */
    public static IClientItemExtensions extensions(Item item) {
        return EXTENSIONS.computeIfAbsent(item, it -> {
            IClientItemExtensions[] given = {IClientItemExtensions.DEFAULT};
            it.initializeClient(extension -> given[0] = extension);
            return given[0];
        });
    }

    // ---- the player the client plays as ----

    /** The server player the client acts as: the one set by actAs/key, else the first joined. */
    public static ServerPlayer actingPlayer() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return null;
        ServerPlayer player = acting == null ? null : server.m_6846_().m_11259_(acting);
        if (player == null && !server.m_6846_().getPlayers().isEmpty()) player = server.m_6846_().getPlayers().get(0);
        return player;
    }

    public static void actAs(ServerPlayer player) {
        acting = player == null ? null : player.m_20148_();
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (running() && server != null) sync(server);
    }

    // ---- ticks ----

    /** After each server tick: sync the copies, ClientTickEvent START, the worn GeckoLib items' controllers, END. */
    public static void tick(MinecraftServer server) {
        if (!running()) return;
        sync(server);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        ClientLevel level = minecraft.f_91073_;
        for (Entity entity : level.getEntitiesAll()) animate(entity, level.m_46467_(), 0.0f);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** The game's entity sync: the client level holds a copy of each entity of the acting player's level. */
    static void sync(MinecraftServer server) {
        ClientLevel level = minecraft.f_91073_;
        ServerPlayer me = actingPlayer();
        Level source = me != null ? me.m_9236_() : server.m_129783_();
        level.setGameTime(source.m_46467_());
        Map<UUID, Entity> seen = new HashMap<>();
        // Every entity of the level is copied straight from the server objects, with no packets
        // and no tracking range as the game has.
        for (Entity original : source.getEntitiesAll()) {
            Entity copy = copyOf(level, original, original == me);
            if (copy != null) seen.put(original.m_20148_(), copy);
        }
        for (Map.Entry<UUID, Entity> old : new ArrayList<>(COPIES.entrySet())) {
            if (seen.get(old.getKey()) != old.getValue()) {
                old.getValue().m_146870_();
                level.removeEntity(old.getValue());
                COPIES.remove(old.getKey());
            }
        }
        Entity mine = me == null ? null : COPIES.get(me.m_20148_());
        minecraft.f_91074_ = mine instanceof LocalPlayer local ? local : null;
        minecraft.m_91403_().players().clear();
        for (ServerPlayer player : server.m_6846_().getPlayers()) {
            // Each player's tab-list entry is rebuilt here from the game profile alone, whereas
            // the game fills it from player-info packets that also carry game mode and latency.
            minecraft.m_91403_().players().put(player.m_20148_(),
                    new PlayerInfo(player.f_8941_.m_9290_()));
        }
    }

    private static Entity copyOf(ClientLevel level, Entity original, boolean local) {
        Entity copy = COPIES.get(original.m_20148_());
        Class<?> wanted = original instanceof Player ? (local ? LocalPlayer.class : RemotePlayer.class) : original.getClass();
        if (copy == null || copy.getClass() != wanted) {
            if (copy != null) {
                copy.m_146870_();
                level.removeEntity(copy);
            }
            if (original instanceof Player player) {
                copy = local ? new LocalPlayer(level, player.m_36316_()) : new RemotePlayer(level, player.m_36316_());
            } else {
                copy = original.m_6095_().m_20615_(level);
                if (copy == null) return null;
            }
            copy.m_20234_(original.m_19879_());
            copy.m_20084_(original.m_20148_());
            update(original, copy);
            COPIES.put(original.m_20148_(), copy);
            level.m_7967_(copy);
        } else {
            update(original, copy);
        }
        return copy;
    }

    /** What the game sends of an entity: position, look, name, glowing, sneaking; health and equipment of a living one. */
    private static void update(Entity original, Entity copy) {
        // Only these fields reach the copy; the game also syncs motion, synched entity data such
        // as pose and flags, and mob effects, which the copies here never receive.
        copy.m_6034_(original.m_20185_(), original.m_20186_(), original.m_20189_());
        copy.m_146922_(original.m_146908_());
        copy.m_146926_(original.m_146909_());
        if (!Objects.equals(original.m_7770_(), copy.m_7770_())) copy.m_6593_(original.m_7770_());
        copy.m_146915_(original.m_142038_());
        copy.m_20260_(original.m_6144_());
        if (original instanceof LivingEntity from && copy instanceof LivingEntity to) {
            AttributeInstance max = to.m_21051_(Attributes.f_22276_);
            if (max != null) max.m_22100_(from.m_21233_());
            to.m_21153_(from.m_21223_());
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                if (!same(from.m_6844_(slot), to.m_6844_(slot))) to.m_8061_(slot, from.m_6844_(slot).m_41777_());
            }
            if (from instanceof Player && !same(CuriosApi.getCurio(from), CuriosApi.getCurio(to))) {
                CuriosApi.setCurio(to, CuriosApi.getCurio(from).m_41777_());
            }
        }
    }

    private static boolean same(ItemStack a, ItemStack b) {
        if (a.m_41619_() || b.m_41619_()) return a.m_41619_() == b.m_41619_();
        return a.m_41720_() == b.m_41720_() && a.m_41613_() == b.m_41613_() && Objects.equals(a.m_41783_(), b.m_41783_());
    }

    // ---- keys and curios ----

    /**
     * Press and release a key mapping as that player: by the mapping's name ("key.examplemod.jump"), the part after its
     * last dot ("jump"), or its key ("V", "key.keyboard.v", "86"). Returns false when none matches.
     */
    public static boolean key(ServerPlayer player, String name) {
        if (!running()) return false;
        actAs(player);
        KeyMapping mapping = null;
        for (KeyMapping candidate : KEYS) {
            String id = candidate.m_90860_();
            String keyName = candidate.getKey().m_84874_();
            if (id.equals(name) || id.substring(id.lastIndexOf('.') + 1).equals(name) || keyName.equals(name)
                    || keyName.equalsIgnoreCase("key.keyboard." + name)
                    || String.valueOf(candidate.getKey().m_84873_()).equals(name)) {
                mapping = candidate;
                break;
            }
        }
        if (mapping == null) {
            List<String> known = new ArrayList<>();
            for (KeyMapping candidate : KEYS) known.add(candidate.m_90860_() + " (" + candidate.getKey().m_84874_() + ")");
            Out.line("[key] no key mapping " + name + "; known: " + known);
            return false;
        }
        mapping.m_7249_(true);
        mapping.m_7249_(false);
        return true;
    }

    /** Puts the stack into the player's curio slot (the client copy gets it at once). */
    public static void curio(ServerPlayer player, ItemStack stack) {
        CuriosApi.setCurio(player, stack);
        Entity copy = COPIES.get(player.m_20148_());
        if (copy instanceof LivingEntity living) CuriosApi.setCurio(living, stack.m_41777_());
    }

    // ---- GeckoLib: the controllers of worn GeoItems ----

    /** Runs the controllers of every GeoItem the entity wears (armour slots, curio) with the wearer as DataTickets.ENTITY. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void animate(Entity entity, double tick, float partialTick) {
        if (!(entity instanceof LivingEntity wearer)) return;
        // Controllers run here on every client tick and again before each drawn entity, all at
        // partial tick 0 and the level's game time; GeckoLib runs them as the model is rendered,
        // at the frame's partial tick.
        for (int i = 0; i <= WORN.length; i++) {
            EquipmentSlot slot = i < WORN.length ? WORN[i] : EquipmentSlot.HEAD;
            ItemStack stack = i < WORN.length ? wearer.m_6844_(slot) : CuriosApi.getCurio(wearer);
            if (!(stack.m_41720_() instanceof GeoItem item)) continue;
            AnimatableManager<?> manager = item.getAnimatableInstanceCache().getManagerForId(instance(entity, i));
            Function<String, Animation> animations = animationsOf(stack, wearer, slot);
            for (AnimationController controller : manager.getAnimationControllers().values()) {
                AnimationState state = new AnimationState(item, 0, 0, partialTick, false);
                state.setData(DataTickets.ENTITY, entity);
                state.setData(DataTickets.ITEMSTACK, stack);
                state.setData(DataTickets.EQUIPMENT_SLOT, slot);
                RawAnimation started = controller.process(state, tick, animations);
                if (started != null) Out.line("[anim " + name(entity) + "] " + describe(started, animations, stack));
            }
        }
    }

    private static long instance(Entity wearer, int slot) {
        // An instance is the wearer's entity id times 8 plus the slot index (0 to 3 for the armour
        // slots in WORN order, 4 for the curio), so entity 12 wearing chest armour gives 97;
        // GeckoLib's item renderers instead key instances by an id stored on the stack.
        return (long) wearer.m_19879_() * 8 + slot;
    }

    /** What is playing on the GeoItem of that stack worn by the entity (for the draw lines), or "". */
    static String playing(Entity entity, ItemStack stack) {
        if (!(entity instanceof LivingEntity wearer) || !(stack.m_41720_() instanceof GeoItem item)) return "";
        for (int i = 0; i <= WORN.length; i++) {
            ItemStack worn = i < WORN.length ? wearer.m_6844_(WORN[i]) : CuriosApi.getCurio(wearer);
            if (worn != stack && !(worn.m_41720_() == stack.m_41720_() && same(worn, stack))) continue;
            StringBuilder text = new StringBuilder();
            for (AnimationController<?> c : item.getAnimatableInstanceCache().getManagerForId(instance(entity, i))
                    .getAnimationControllers().values()) {
                String now = c.playing();
                if (now != null) text.append(" anim ").append(now);
            }
            return text.toString();
        }
        return "";
    }

    private static String describe(RawAnimation animation, Function<String, Animation> animations, ItemStack stack) {
        StringBuilder text = new StringBuilder(animation.toString());
        GeoModel model = geoModel(stack);
        for (RawAnimation.Stage stage : animation.getAnimationStages()) {
            if (model == null) {
                text.append(" (the item has no GeckoLib renderer to name its animation file)");
            } else if (animations.apply(stage.animationName()) == null) {
                text.append(" (").append(stage.animationName()).append(" is not in ")
                        .append(model.getAnimationResource((GeoItem) stack.m_41720_())).append(")");
            }
        }
        return text.toString();
    }

    /** The animations of the item's GeckoLib model file (name → length in ticks), read from the class path. */
    @SuppressWarnings("unchecked")
    private static Function<String, Animation> animationsOf(ItemStack stack, LivingEntity wearer, EquipmentSlot slot) {
        GeoModel model = geoModel(stack);
        if (model == null) return name -> null;
        ResourceLocation file = model.getAnimationResource((GeoItem) stack.m_41720_());
        Map<String, Animation> known = ANIMATION_FILES.computeIfAbsent(file.toString(), id -> readAnimations(file));
        return known::get;
    }

    private static Map<String, Animation> readAnimations(ResourceLocation file) {
        Map<String, Animation> out = new HashMap<>();
        try (InputStream in = resource(file)) {
            if (in == null) return out;
            JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject("animations").entrySet()) {
                JsonObject animation = entry.getValue().getAsJsonObject();
                // A missing animation_length gives 0 here, whereas GeckoLib works the length out
                // from the animation's keyframes.
                double seconds = animation.has("animation_length") ? animation.get("animation_length").getAsDouble() : 0;
                JsonElement loop = animation.get("loop");
                Animation.LoopType type = loop == null ? Animation.LoopType.PLAY_ONCE
                        : loop.getAsString().equals("hold_on_last_frame") ? Animation.LoopType.HOLD_ON_LAST_FRAME
                        : loop.getAsBoolean() ? Animation.LoopType.LOOP : Animation.LoopType.PLAY_ONCE;
                out.put(entry.getKey(), new Animation(entry.getKey(), seconds * 20.0, type));
            }
        } catch (Exception | LinkageError e) {
            Out.line("[client] could not read " + file + ": " + e);
        }
        return out;
    }

    /** The GeckoLib model of the item, found through its client extensions (armour renderer, then item renderer). */
    @SuppressWarnings("rawtypes")
    private static GeoModel geoModel(ItemStack stack) {
        IClientItemExtensions extensions = extensions(stack.m_41720_());
        try {
            HumanoidModel<?> armour = extensions.getHumanoidArmorModel(null, stack, EquipmentSlot.HEAD, DUMMY);
            if (armour instanceof GeoArmorRenderer<?> geo) return geo.getGeoModel();
            BlockEntityWithoutLevelRenderer display = extensions.getCustomRenderer();
            if (display instanceof GeoItemRenderer<?> geo) return geo.getGeoModel();
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    private static final HumanoidModel<LivingEntity> DUMMY = new HumanoidModel<>(HumanoidModel.mesh(1.0f, false));

    // ---- render ----

    /** One frame: each client entity drawn by its renderer; what was drawn is printed as [draw] lines. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void render() {
        if (!running()) return;
        // What the server sent since the last tick (spawns, equipment) has arrived before the frame.
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null) sync(server);
        ClientLevel level = minecraft.f_91073_;
        Frame frame = new Frame();
        minecraft.m_91269_().use(frame);
        try {
            for (Entity entity : level.getEntitiesAll()) {
                EntityRenderer renderer = rendererOf(entity);
                if (renderer == null) continue;
                animate(entity, level.m_46467_(), 0.0f);
                frame.entity = entity;
                PoseStack pose = new PoseStack();
                try {
                    // The pose starts at identity, with partial tick 0 and full brightness; the
                    // game's dispatcher first moves the pose to the entity's position relative to
                    // the camera and passes the real light and partial tick, so origins printed
                    // here are relative to the entity.
                    renderer.m_7392_(entity, entity.m_146908_(), 0.0f, pose, frame, FULL_BRIGHT);
                } catch (RuntimeException e) {
                    Out.line("[draw] " + name(entity) + ": renderer failed: " + e);
                }
                if (!pose.m_85851_()) Out.line("[draw] " + name(entity) + ": pushPose and popPose do not pair");
                frame.print();
            }
        } finally {
            minecraft.m_91269_().use(type -> (p, x, y, z) -> null);
        }
    }

    private static EntityRenderer<?> rendererOf(Entity entity) {
        if (entity instanceof AbstractClientPlayer player) return SKINS.get(player.m_108564_());
        EntityRenderer<?> renderer = RENDERERS.get(entity.m_6095_());
        if (renderer == null && entity instanceof LivingEntity) {
            renderer = PLAIN.computeIfAbsent(entity.m_6095_(), type -> new PlainRenderer(
                    new EntityRendererProvider.Context(), ForgeRegistries.ENTITY_TYPES.getKey(type)));
        }
        return renderer;
    }

    static String name(Entity entity) {
        return entity.m_7755_().getString();
    }

    /**
     * The frame's buffers: each draw (one getBuffer and the vertices sent to it) is kept with its pass, texture and the
     * model matrix of its first vertex; print() summarises them for the entity being drawn.
     */
    public static final class Frame implements MultiBufferSource {
        /** The pass drawing now: "model", a layer's class name, "RenderLivingEvent.Post", "GeoRenderEvent.Entity.Post". */
        public String source;
        Entity entity;
        private String note = "";
        private final List<String> lines = new ArrayList<>();

        /** A GeckoLib renderer is about to draw this stack: note what its controllers play. */
        public void geo(ItemStack stack) {
            note = playing(entity, stack);
        }

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            String pass = source == null ? "draw" : source;
            String extra = note;
            note = "";
            boolean[] first = {true};
            return new VertexConsumer() {
                @Override
                public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
                    if (first[0]) {
                        first[0] = false;
                        lines.add(describe(pass, type, new Matrix4f(pose).translate(x, y, z), extra));
                    }
                    return this;
                }
            };
        }

        private static String describe(String pass, RenderType type, Matrix4f at, String extra) {
            // Yaw of the model's x axis seen from above: it turns as the model spins about the vertical.
            double rot = Math.toDegrees(Math.atan2(-at.m02(), at.m00()));
            return String.format("%s %s origin at %.2f %.2f %.2f rot %.1f%s", pass, type.texture(), round(at.m30()),
                    round(at.m31()), round(at.m32()), round(rot), extra);
        }

        /** No "-0.00" for what is zero at the printed precision. */
        private static double round(double value) {
            return Math.abs(value) < 0.005 ? 0.0 : value;
        }

        void print() {
            for (String line : lines) Out.line("[draw] " + name(entity) + ": " + line);
            lines.clear();
        }
    }

    // ---- title screen ----

    /**
     * Opens the title screen and prints the frame drawn once it has been shown for two seconds (screens animate by the
     * wall clock: the first frame starts the animations); with the title screen already open, prints its next frame.
     */
    public static void title() {
        if (!running()) return;
        if (!(minecraft.f_91080_ instanceof TitleScreen)) {
            TitleScreen opened = new TitleScreen();
            minecraft.m_91152_(opened);
            // One frame starts the screen's fade-in clock, and the thread then sleeps two seconds
            // of wall time, where the game would keep drawing every frame.
            opened.m_88315_(new GuiGraphics(minecraft, opened.f_96543_, opened.f_96544_), 0, 0, 0.0f);
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        TitleScreen screen = (TitleScreen) minecraft.f_91080_;
        GuiGraphics graphics = new GuiGraphics(minecraft, screen.f_96543_, screen.f_96544_);
        screen.m_88315_(graphics, 0, 0, 0.0f);
        Out.line("[draw] title: logo drawn by " + screen.logo().getClass().getName());
        Map<ResourceLocation, List<GuiGraphics.Blit>> byTexture = new LinkedHashMap<>();
        for (GuiGraphics.Blit blit : graphics.blits) {
            byTexture.computeIfAbsent(blit.texture(), t -> new ArrayList<>()).add(blit);
        }
        for (Map.Entry<ResourceLocation, List<GuiGraphics.Blit>> entry : byTexture.entrySet()) {
            GuiGraphics.Blit first = entry.getValue().get(0);
            float alpha = 0;
            for (GuiGraphics.Blit blit : entry.getValue()) alpha = Math.max(alpha, blit.alpha());
            boolean found;
            try (InputStream in = resource(entry.getKey())) {
                found = in != null;
            } catch (java.io.IOException e) {
                found = false;
            }
            Out.line(String.format("[draw] title: blit %s x%d, first at %.0f %.0f size %.0fx%.0f, alpha up to %.2f, blend %s, %s",
                    entry.getKey(), entry.getValue().size(), first.x(), first.y(), first.w(), first.h(), alpha,
                    first.blend(), found ? "found" : "NOT FOUND on the class path"));
        }
    }

    /** A resource of the class path: assets/<namespace>/<path>; null when missing. */
    private static InputStream resource(ResourceLocation id) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = Client.class.getClassLoader();
        return loader.getResourceAsStream("assets/" + id.m_135827_() + "/" + id.m_135815_());
    }

    // ---- the stand-in's own renderers ----

    /** The wither: a hierarchical model with three heads (center_head, right_head, left_head), drawn twice as big. */
    static final class WitherRenderer extends LivingEntityRenderer<LivingEntity, PartsModel> {
        WitherRenderer(EntityRendererProvider.Context context) {
            super(context, new PartsModel(witherParts()), 1.0f);
        }

        @Override
        protected void m_7546_(LivingEntity entity, PoseStack pose, float partialTick) {
            // Always twice as big here; the game's wither renderer shrinks it from that size while
            // the wither has invulnerable ticks.
            pose.m_85841_(2.0f, 2.0f, 2.0f);
        }

        @Override
        public ResourceLocation m_5478_(LivingEntity entity) {
            return new ResourceLocation("minecraft", "textures/entity/wither/wither.png");
        }
    }

    /** The wither: shoulders, ribcage and three heads. */
    static ModelPart witherParts() {
        return part(List.of(), Map.of(
                "shoulders", part(List.of(new ModelPart.Cube(-10, 3.9f, -0.5f, 10, 6.9f, 2.5f)), Map.of()),
                "ribcage", part(List.of(new ModelPart.Cube(0, 0, 0, 3, 10, 3)), Map.of()).m_104227_(-2, 6.9f, -0.5f),
                "center_head", part(List.of(new ModelPart.Cube(-4, -4, -4, 4, 4, 4)), Map.of()),
                "right_head", part(List.of(new ModelPart.Cube(-4, -4, -4, 2, 2, 2)), Map.of()).m_104227_(-8, 4, 0),
                "left_head", part(List.of(new ModelPart.Cube(-4, -4, -4, 2, 2, 2)), Map.of()).m_104227_(10, 4, 0)));
    }

    /** Other creatures: one plain model, a head on a body, named "head" and "body" under the root. */
    static final class PlainRenderer extends LivingEntityRenderer<LivingEntity, PartsModel> {
        private final ResourceLocation texture;

        PlainRenderer(EntityRendererProvider.Context context, ResourceLocation type) {
            super(context, new PartsModel(part(List.of(), Map.of(
                    "body", part(List.of(new ModelPart.Cube(-4, 0, -2, 4, 12, 2)), Map.of()).m_104227_(0, 6, 0),
                    "head", part(List.of(new ModelPart.Cube(-4, -8, -4, 4, 0, 4)), Map.of()).m_104227_(0, 6, 0)))), 0.5f);
            // The texture is textures/entity/<path>.png. For minecraft:witch this gives
            // textures/entity/witch.png, as in the game, but the game keeps the creeper and bee
            // textures in subfolders of their own.
            this.texture = new ResourceLocation(type.m_135827_(), "textures/entity/" + type.m_135815_() + ".png");
        }

        @Override
        public ResourceLocation m_5478_(LivingEntity entity) {
            return texture;
        }
    }

    /** A model of named parts under one root, posed by nothing. */
    static final class PartsModel extends HierarchicalModel<LivingEntity> {
        private final ModelPart root;

        PartsModel(ModelPart root) {
            this.root = root;
        }

        @Override
        public ModelPart m_142109_() {
            return root;
        }

        @Override
        public void m_6973_(LivingEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                float netHeadYaw, float headPitch) {
        }
    }

    private static ModelPart part(List<ModelPart.Cube> cubes, Map<String, ModelPart> children) {
        return new ModelPart(cubes, children);
    }

    /** A mob drawn by GeckoLib, as other mods' mobs are: not a living-entity renderer; GeoRenderEvent.Entity.Post after it. */
    static final class GeoMobRenderer extends EntityRenderer<Entity> {
        GeoMobRenderer(EntityRendererProvider.Context context) {
            super(context);
        }

        @Override
        public void m_7392_(Entity entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffer,
                int light) {
            Frame frame = buffer instanceof Frame f ? f : null;
            if (frame != null) frame.source = "geo model";
            // Only one vertex at the origin is sent, and no GeoRenderEvent.Entity.Pre is posted;
            // GeckoLib's entity renderer posts Pre before drawing the model's bones and Post after
            // them.
            pose.m_85836_();
            buffer.m_6299_(RenderType.m_110458_(m_5478_(entity))).m_252986_(pose.m_85850_().m_252922_(), 0, 0, 0);
            pose.m_85849_();
            if (frame != null) frame.source = "GeoRenderEvent.Entity.Post";
            MinecraftForge.EVENT_BUS.post(new GeoRenderEvent.Entity.Post(this, entity, pose, buffer, partialTick, light));
            if (frame != null) frame.source = null;
        }

        @Override
        public ResourceLocation m_5478_(Entity entity) {
            return new ResourceLocation("stand_in", "textures/entity/geo_mob.png");
        }
    }
}
