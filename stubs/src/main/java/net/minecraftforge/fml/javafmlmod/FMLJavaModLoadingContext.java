// Stand-in for Forge: the loading context of the mod being loaded; gives its mod bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;

    private final String modId;
    private final IEventBus modEventBus;

    private FMLJavaModLoadingContext(String modId, IEventBus modEventBus) {
        this.modId = modId;
        this.modEventBus = modEventBus;
    }

    public static FMLJavaModLoadingContext get() {
        return current;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    public String getModId() {
        return modId;
    }

    /** Stand-in only: the loader sets the context before it constructs a mod. */
    public static void setCurrent(String modId, IEventBus modEventBus) {
        current = modEventBus == null ? null : new FMLJavaModLoadingContext(modId, modEventBus);
    }
}
