/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import standin.Game;

/**
 * A mod's channel of indexed messages. Each message is really written to bytes (its index, then its
 * encoder's output on a FriendlyByteBuf over a Netty buffer) and read back from those bytes by its
 * decoder before its handler runs on the receiving side. Server-to-client messages reach the client
 * only for the player whose UUID is the local client player's; for other players they are decoded and
 * dropped (no client there). Client-to-server messages run with the local player's ServerPlayer as sender.
 */
public class SimpleChannel {
    private static final Logger LOGGER = LoggerFactory.getLogger(SimpleChannel.class);

    /** How many messages of each class were handled (on either side), for tests. */
    public static final Map<Class<?>, Integer> handledCounts = new LinkedHashMap<>();

    private final ResourceLocation name;
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, Message<?>> byClass = new HashMap<>();

    private record Message<M>(Class<M> type, int index, NetworkDirection direction,
            BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {}

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, index, direction);
    }

    /** Sends a server-to-client message to the target's players. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        for (ServerPlayer player : target.players()) {
            Object decoded = transmit(message);
            if (Game.hasClient && player.m_20148_().equals(localPlayerId())) {
                receive(decoded, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null));
            }
        }
    }

    /** Sends a client-to-server message as the local player. */
    public <M> void sendToServer(M message) {
        Object decoded = transmit(message);
        UUID local = Game.hasClient ? localPlayerId() : null;
        ServerPlayer sender = null;
        for (ServerPlayer player : Game.players()) {
            if (player.m_20148_().equals(local)) {
                sender = player;
            }
        }
        if (sender == null) {
            LOGGER.warn("Dropped {} on {}: no local player on the server", message.getClass().getSimpleName(), name);
            return;
        }
        receive(decoded, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, sender));
    }

    @Nullable
    private static UUID localPlayerId() {
        Entity local = Minecraft.getInstance().player;
        return local == null ? null : local.m_20148_();
    }

    /** Writes the message to bytes and reads a new message back from them. */
    private <M> Object transmit(M message) {
        @SuppressWarnings("unchecked")
        Message<M> sent = (Message<M>) byClass.get(message.getClass());
        if (sent == null) {
            throw new IllegalArgumentException("Message " + message.getClass().getName()
                    + " is not registered on channel " + name);
        }
        ByteBuf out = Unpooled.buffer();
        out.writeByte(sent.index());
        sent.encoder().accept(message, new FriendlyByteBuf(out));
        byte[] wire = new byte[out.readableBytes()];
        out.readBytes(wire);

        ByteBuf in = Unpooled.wrappedBuffer(wire);
        Message<?> read = byIndex.get((int) in.readUnsignedByte());
        Object decoded = read.decoder().apply(new FriendlyByteBuf(in));
        if (in.readableBytes() > 0) {
            LOGGER.warn("{} on {}: {} bytes left unread after decoding", read.type().getSimpleName(), name,
                    in.readableBytes());
        }
        return decoded;
    }

    @SuppressWarnings("unchecked")
    private <M> void receive(Object decoded, NetworkEvent.Context context) {
        Message<M> message = (Message<M>) byClass.get(decoded.getClass());
        if (message.direction() != context.getDirection()) {
            LOGGER.error("Dropped {} on {}: registered {}, received {}", message.type().getSimpleName(), name,
                    message.direction(), context.getDirection());
            return;
        }
        message.consumer().accept((M) decoded, () -> context);
        handledCounts.merge(message.type(), 1, Integer::sum);
    }

    /** Builds one message type: encoder, decoder, handler, then add(). */
    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int index;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int index, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.index = index;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        /** The handler, run on the main thread; the message counts as handled. */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.consumer = (message, context) -> {
                context.get().enqueueWork(() -> handler.accept(message, context));
                context.get().setPacketHandled(true);
            };
            return this;
        }

        public void add() {
            if (index < 0 || index > 255) {
                throw new IllegalArgumentException("Message index " + index + " out of 0..255 on " + channel.name);
            }
            if (encoder == null || decoder == null || consumer == null) {
                throw new IllegalStateException("Message " + type.getName() + " needs an encoder, a decoder and a consumer");
            }
            if (channel.byIndex.containsKey(index) || channel.byClass.containsKey(type)) {
                throw new IllegalStateException("Message index " + index + " or class " + type.getName()
                        + " registered twice on " + channel.name);
            }
            Message<M> message = new Message<>(type, index, direction, encoder, decoder, consumer);
            channel.byIndex.put(index, message);
            channel.byClass.put(type, message);
        }
    }
}
