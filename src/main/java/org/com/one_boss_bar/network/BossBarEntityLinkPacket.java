/*
 * Carries a boss bar UUID, an entity UUID and a remove flag to the client, whose handler passes
 * them to BossBarSelectionManager.applyAssociation to add or drop the link between that bar and
 * that entity.
 */
package org.com.one_boss_bar.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import org.com.one_boss_bar.client.BossBarSelectionManager;

public record BossBarEntityLinkPacket(UUID bossBarId, UUID entityId, boolean remove) {
    public static void encode(BossBarEntityLinkPacket packet, FriendlyByteBuf buffer) {
        // Fields go out as bossBarId, then entityId, then the flag; decode reads them back in
        // exactly this order, so reordering either side swaps the IDs.
        buffer.m_130077_(packet.bossBarId);
        buffer.m_130077_(packet.entityId);
        buffer.writeBoolean(packet.remove);
    }

    public static BossBarEntityLinkPacket decode(FriendlyByteBuf buffer) {
        return new BossBarEntityLinkPacket(buffer.m_130259_(), buffer.m_130259_(), buffer.readBoolean());
    }

    public static void handle(BossBarEntityLinkPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Work is queued off the network thread, and DistExecutor runs it only on the client, so
        // the client-side manager is never touched on a server.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> BossBarSelectionManager.applyAssociation(packet.bossBarId, packet.entityId, packet.remove)));
        context.setPacketHandled(true);
    }
}
