// Stand-in for Forge: the mod-bus events that register entity renderers and add layers to the built ones.
package net.minecraftforge.client.event;

import java.util.Map;
import java.util.Set;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    /** Mods give their entity types a renderer (a later one replaces the vanilla one). */
    public static class RegisterRenderers extends EntityRenderersEvent {
        private final Map<EntityType<?>, EntityRendererProvider<?>> providers;

        public RegisterRenderers(Map<EntityType<?>, EntityRendererProvider<?>> providers) {
            this.providers = providers;
        }
    }

    /** After the renderers are built: mods add layers to them. */
    public static class AddLayers extends EntityRenderersEvent {
        private final Map<EntityType<?>, EntityRenderer<?>> renderers;
        private final Map<String, EntityRenderer<?>> skins;

        public AddLayers(Map<EntityType<?>, EntityRenderer<?>> renderers, Map<String, EntityRenderer<?>> skins) {
            this.renderers = renderers;
            this.skins = skins;
        }

        /** The player skin model names ("default", "slim"). */
        public Set<String> getSkins() {
            return skins.keySet();
        }

        /** The living renderer of a player skin; null when there is none. */
        @SuppressWarnings("unchecked")
        public <R extends LivingEntityRenderer<?, ?>> R getSkin(String skinName) {
            return skins.get(skinName) instanceof LivingEntityRenderer<?, ?> r ? (R) r : null;
        }

        /** The living renderer of an entity type; null when the type has none or it does not draw a living entity. */
        @SuppressWarnings("unchecked")
        public <R extends LivingEntityRenderer<?, ?>> R getRenderer(EntityType<?> type) {
            return renderers.get(type) instanceof LivingEntityRenderer<?, ?> r ? (R) r : null;
        }
    }
}
