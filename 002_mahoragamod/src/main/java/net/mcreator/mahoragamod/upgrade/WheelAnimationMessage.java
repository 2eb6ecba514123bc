/*
 * A network packet that names a wheel bearer by UUID together with hit and remaining counts. On
 * receipt it hands those values to WheelAdaptationFeedback.clientProgress.
 */
package net.mcreator.mahoragamod.upgrade;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class WheelAnimationMessage {
    public final UUID bearer;
    public final int hits;
    public final int remaining;

    public WheelAnimationMessage(UUID bearer, int hits, int remaining) {
        this.bearer = bearer;
        this.hits = hits;
        this.remaining = remaining;
    }

    /**
     * Reads the fields in the order encode writes them, relying on Java's left-to-right argument
     * evaluation: UUID high bits, low bits, hits, then remaining, 24 bytes in all.
     */
    public WheelAnimationMessage(FriendlyByteBuf buf) {
        this(new UUID(buf.readLong(), buf.readLong()), buf.readInt(), buf.readInt());
    }

    public static void encode(WheelAnimationMessage message, FriendlyByteBuf buf) {
        buf.writeLong(message.bearer.getMostSignificantBits());
        buf.writeLong(message.bearer.getLeastSignificantBits());
        buf.writeInt(message.hits);
        buf.writeInt(message.remaining);
    }

    public static WheelAnimationMessage decode(FriendlyByteBuf buf) {
        return new WheelAnimationMessage(buf);
    }

    /**
     * The call is queued through the context's enqueueWork instead of running inline, and the
     * packet is marked handled at once.
     */
    public static void handle(WheelAnimationMessage message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(
                () -> WheelAdaptationFeedback.clientProgress(message.bearer, message.hits, message.remaining));
        context.setPacketHandled(true);
    }
}
