// Stand-in for Forge: the client setup step on the mod bus, after common setup, on the client only.
package net.minecraftforge.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
    public FMLClientSetupEvent() {
    }

    /** Work for the main thread; here it runs at once. */
    public CompletableFuture<Void> enqueueWork(Runnable work) {
        return CompletableFuture.runAsync(work, Runnable::run);
    }
}
