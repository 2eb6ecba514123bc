// Stand-in for GeckoLib: events posted on the Forge bus around GeckoLib renders (Entity.Post: after a GeckoLib entity is drawn).
package software.bernie.geckolib.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraftforge.eventbus.api.Event;

public interface GeoRenderEvent {
    abstract class Entity extends Event implements GeoRenderEvent {
        private final net.minecraft.world.entity.Entity entity;
        private final PoseStack poseStack;
        private final MultiBufferSource bufferSource;
        private final int packedLight;

        /**
         * The renderer and partial tick are dropped here, so this event has no getters for them,
         * unlike GeckoLib's, which offers getRenderer and getPartialTick.
         */
        protected Entity(EntityRenderer<?> renderer, net.minecraft.world.entity.Entity entity, PoseStack poseStack,
                MultiBufferSource bufferSource, float partialTick, int packedLight) {
            this.entity = entity;
            this.poseStack = poseStack;
            this.bufferSource = bufferSource;
            this.packedLight = packedLight;
        }

        public net.minecraft.world.entity.Entity getEntity() {
            return entity;
        }

        public PoseStack getPoseStack() {
            return poseStack;
        }

        public MultiBufferSource getBufferSource() {
            return bufferSource;
        }

        public int getPackedLight() {
            return packedLight;
        }

        public static class Post extends Entity {
            public Post(EntityRenderer<?> renderer, net.minecraft.world.entity.Entity entity, PoseStack poseStack,
                    MultiBufferSource bufferSource, float partialTick, int packedLight) {
                super(renderer, entity, poseStack, bufferSource, partialTick, packedLight);
            }
        }
    }
}
