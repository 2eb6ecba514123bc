// Stand-in for Minecraft: makes the renderer of an entity type.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    /** create. */
    EntityRenderer<T> m_174009_(Context context);

    /** What a renderer is built with (the stand-in's models are built in code, so it carries nothing). */
    class Context {
        public Context() {
        }
    }
}
