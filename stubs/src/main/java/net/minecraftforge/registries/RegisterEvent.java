// Stand-in for Forge: fired on each mod bus once per registry, so that DeferredRegisters fill it.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final IForgeRegistry<?> registry;

    public RegisterEvent(IForgeRegistry<?> registry) {
        this.registry = registry;
    }

    public IForgeRegistry<?> getForgeRegistry() {
        return registry;
    }

    public ResourceLocation getRegistryName() {
        return registry.getRegistryName();
    }
}
