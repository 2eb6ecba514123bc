// Stand-in for Forge: a mod's network channel; a message is encoded to bytes, decoded on the other side and handled there.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Integer, Registration<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, Registration<?>> byClass = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getName() {
        return name;
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        registerMessage(index, messageType, encoder, decoder, messageConsumer, Optional.empty());
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer,
            Optional<NetworkDirection> networkDirection) {
        Registration<?> old = byIndex.get(index);
        if (old != null && old.type != messageType) {
            throw new IllegalArgumentException("Channel " + name + ": message index " + index + " used twice");
        }
        Registration<M> r = new Registration<>(index, messageType, encoder, decoder, messageConsumer, networkDirection);
        byIndex.put(index, r);
        byClass.put(messageType, r);
    }

    /**
     * From the server to the clients the target names. This process has one client, which stands for every player's
     * client: it gets each message while it runs, whatever player the target names.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (target.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
            sendToServer(message);
            return;
        }
        if (!standin.Client.running()) {
            return;
        }
        deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    /** From the client to the server; the sender is the server player the client acts as. */
    public <M> void sendToServer(M message) {
        ServerPlayer sender = standin.Client.actingPlayer();
        if (sender == null) {
            System.err.println("[network " + name + "] sendToServer with no client player: "
                    + message.getClass().getName() + " dropped");
            return;
        }
        deliver(message, NetworkDirection.PLAY_TO_SERVER, sender);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        Registration<M> r = (Registration<M>) byClass.get(message.getClass());
        if (r == null) {
            throw new IllegalArgumentException("Channel " + name + ": unregistered message " + message.getClass().getName());
        }
        if (r.direction.isPresent() && r.direction.get() != direction) {
            System.err.println("[network " + name + "] " + message.getClass().getName() + " is registered for "
                    + r.direction.get() + ", not " + direction + "; dropped");
            return;
        }
        // Encoding, decoding and the handler all run in this call on the caller's thread, so send
        // returns only after the handler has run; in Forge the bytes go over the connection and
        // the handler is called later, on the receiving side's network thread.
        FriendlyByteBuf out = new FriendlyByteBuf();
        out.m_130130_(r.index);
        r.encoder.accept(message, out);

        FriendlyByteBuf in = new FriendlyByteBuf(out.toByteArray());
        Registration<Object> received = (Registration<Object>) byIndex.get(in.m_130242_());
        try {
            Object decoded = received.decoder.apply(in);
            NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
            received.handler.accept(decoded, () -> context);
        } catch (RuntimeException | LinkageError e) {
            System.err.println("[network " + name + "] handling " + message.getClass().getName() + " failed:");
            e.printStackTrace();
        }
    }

    private static final class Registration<M> {
        final int index;
        final Class<M> type;
        final BiConsumer<M, FriendlyByteBuf> encoder;
        final Function<FriendlyByteBuf, M> decoder;
        final BiConsumer<M, Supplier<NetworkEvent.Context>> handler;
        final Optional<NetworkDirection> direction;

        Registration(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
            this.index = index;
            this.type = type;
            this.encoder = encoder;
            this.decoder = decoder;
            this.handler = handler;
            this.direction = direction;
        }
    }
}
