// Stand-in for Forge: the loading context of the mod being loaded; gives its mod bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;

    private final IEventBus modEventBus;

    private FMLJavaModLoadingContext(String modId, IEventBus modEventBus) {
        this.modEventBus = modEventBus;
    }

    public static FMLJavaModLoadingContext get() {
        return current;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    /** Stand-in only: the loader sets the context before it constructs a mod. */
    public static void setCurrent(String modId, IEventBus modEventBus) {
        current = modEventBus == null ? null : new FMLJavaModLoadingContext(modId, modEventBus);
    }
}
