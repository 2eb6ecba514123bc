/*
 * Registers the wheelturn and wheelturn_final sound events under the mahoraga_mod namespace
 * through a deferred register; REGISTRY has to be attached to the mod event bus before either
 * RegistryObject can be resolved.
 */
package net.mcreator.mahoragamod.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MahoragaModModSounds {
   public static final DeferredRegister<SoundEvent> REGISTRY;
   public static final RegistryObject<SoundEvent> WHEELTURN;
   public static final RegistryObject<SoundEvent> WHEELTURN_FINAL;

   static {
      REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "mahoraga_mod");
      // Each supplier runs at registration time, and its sound id matches its registry name.
      WHEELTURN = REGISTRY.register("wheelturn", () -> {
         return SoundEvent.m_262824_(new ResourceLocation("mahoraga_mod", "wheelturn"));
      });
      WHEELTURN_FINAL = REGISTRY.register("wheelturn_final", () -> {
         return SoundEvent.m_262824_(new ResourceLocation("mahoraga_mod", "wheelturn_final"));
      });
   }
}
