/*
 * Client-side mod-bus hooks that add a `WheelHeadLayer` to living-entity renderers. On layer
 * registration, every registered entity type's renderer is tried; renderers with a humanoid armor
 * layer get no layer and are recorded in `ARMOR_COVERED`. With Curios loaded, player skin
 * renderers also get the layer, with no armor check. Errors for one type are swallowed so the
 * remaining types are still processed, and client setup registers `GeoWheelHook`.
 */
package net.mcreator.mahoragamod.client;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.mcreator.mahoragamod.upgrade.CuriosBridge;
import net.minecraft.client.renderer.entity.ArmorStandRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;
import net.minecraftforge.registries.ForgeRegistries;

/** Bus mod phía client: lắp layer lên mọi renderer living (cả mob modded qua EntityType registry). */
@Mod.EventBusSubscriber(modid = "mahoraga_mod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class WheelHeadLayers {

    private WheelHeadLayers() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        GeoWheelHook.register();
    }

    /** Renderer có {@link HumanoidArmorLayer}: không gắn WheelHeadLayer. */
    private static final Set<Object> ARMOR_COVERED = Collections.newSetFromMap(new WeakHashMap<>());

    @SubscribeEvent
    public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
        // Cleared at the start of each layer pass, so the set reflects only renderers seen in the
        // current pass.
        ARMOR_COVERED.clear();

        try {
            @SuppressWarnings({"unchecked", "rawtypes"})
            Collection<EntityType<?>> types = (Collection) ForgeRegistries.ENTITY_TYPES.getValues();
            // Each type has its own try, so one failing renderer does not stop the loop.
            for (EntityType<?> type : types) {
                try {
                    EntityRenderer<?> renderer = WheelLayerCompat.renderer(event, type);
                    attach(renderer, false);
                    // Called for every type whose lookup succeeded, whether or not `attach` added
                    // a layer.
                    net.mcreator.mahoragamod.client.MobHeadProfiles.extras(type, renderer);
                } catch (RuntimeException | LinkageError ignored) {
                }
            }
        } catch (RuntimeException | LinkageError ignored) {
        }
        // Có Curios: gắn cả lên skin player, bỏ qua kiểm tra armor layer
        if (net.mcreator.mahoragamod.upgrade.CuriosBridge.loaded()) {
            try {
                // `skinMaker` true bypasses the armor test, so skins get the layer even though
                // `PlayerRenderer` counts as armored.
                for (String skin : event.getSkins()) attach(WheelLayerCompat.skin(event, skin), true);
            } catch (RuntimeException | LinkageError ignored) {
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static void attach(Object candidate, boolean skinMaker) {
        // Null and non-living renderers are ignored.
        if (!(candidate instanceof LivingEntityRenderer<?, ?>)) return;
        LivingEntityRenderer renderer = (LivingEntityRenderer) candidate;
        // Armored renderers get no layer but are recorded for `coveredByArmorLayer`.
        if (!skinMaker && hasArmorLayer(renderer)) {
            ARMOR_COVERED.add(candidate);
            return;
        }
        renderer.m_115326_(new WheelHeadLayer<>(renderer));
    }

    public static boolean coveredByArmorLayer(Object candidate) {
        // The non-short-circuit `|` means `WheelLayerCompat.armorRenderer` is called even when the
        // set already contains the candidate.
        return (candidate != null && ARMOR_COVERED.contains(candidate))
                | WheelLayerCompat.armorRenderer(candidate);
    }

    private static Field LAYERS_FIELD;
    private static boolean LAYERS_DOWN;

    /**
     * Three renderer types count as armored without inspection; others have their layer list
     * scanned, and the first reflective failure sets `LAYERS_DOWN`, so later renderers are
     * reported unarmored without trying.
     */
    @SuppressWarnings("unchecked")
    private static boolean hasArmorLayer(LivingEntityRenderer<?, ?> renderer) {
        // Ba renderer này được coi là luôn có HumanoidArmorLayer
        if (renderer instanceof HumanoidMobRenderer
                || renderer instanceof PlayerRenderer
                || renderer instanceof ArmorStandRenderer) return true;
        // Renderer khác: tìm HumanoidArmorLayer trong danh sách layers qua reflection
        if (LAYERS_DOWN) return false;
        try {
            if (LAYERS_FIELD == null) {
                LAYERS_FIELD = ObfuscationReflectionHelper.findField(LivingEntityRenderer.class, "f_115291_");
            }
            Object layers = LAYERS_FIELD.get(renderer);
            // A layer list that is not `Iterable` is read as having no armor layer.
            if (!(layers instanceof Iterable)) return false;
            for (Object layer : (Iterable<?>) layers) {
                if (layer instanceof HumanoidArmorLayer) return true;
            }
            return false;
        } catch (ReflectiveOperationException | RuntimeException | LinkageError ignored) {
            LAYERS_DOWN = true;
            return false;
        }
    }
}
