/*
 * Builds the mod's "main" channel with protocol version "1" and registers the entity-link packet
 * on it with its encode, decode and handle methods.
 */
package org.com.one_boss_bar.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import org.com.one_boss_bar.One_boss_bar;

public final class NetworkHandler {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Client and server both accept only a peer reporting the exact string "1", so changing
     * PROTOCOL_VERSION makes mismatched sides fail this check.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(One_boss_bar.MODID, "main"),
            () -> PROTOCOL_VERSION,
            version -> PROTOCOL_VERSION.equals(version),
            version -> PROTOCOL_VERSION.equals(version)
    );

    /**
     * Message IDs are handed out in registration order starting at 0, so both sides must register
     * messages in the same order.
     */
    private static int messageId;

    private NetworkHandler() {
    }

    public static void register() {
        CHANNEL.registerMessage(
                messageId++,
                BossBarEntityLinkPacket.class,
                BossBarEntityLinkPacket::encode,
                BossBarEntityLinkPacket::decode,
                BossBarEntityLinkPacket::handle
        );
    }
}
