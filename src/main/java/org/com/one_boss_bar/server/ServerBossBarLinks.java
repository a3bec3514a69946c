/*
 * Server-side helpers that tell one player's client to link or unlink a boss bar and an entity,
 * building a BossBarEntityLinkPacket from their UUIDs and sending it over One_boss_bar.NETWORK.
 */
package org.com.one_boss_bar.server;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.PacketDistributor;

import org.com.one_boss_bar.One_boss_bar;
import org.com.one_boss_bar.network.BossBarEntityLinkPacket;

public final class ServerBossBarLinks {
    private ServerBossBarLinks() {
    }

    public static void sendLink(ServerPlayer player, BossEvent bossBar, Entity entity) {
        // A remove flag of false makes the client add the association, while sendUnlink passes
        // true to drop it.
        send(player, bossBar, entity, false);
    }

    public static void sendUnlink(ServerPlayer player, BossEvent bossBar, Entity entity) {
        send(player, bossBar, entity, true);
    }

    private static void send(ServerPlayer player, BossEvent bossBar, Entity entity, boolean remove) {
        // PacketDistributor.PLAYER targets only the given player, so no other player receives the
        // update.
        One_boss_bar.NETWORK.send(
                PacketDistributor.PLAYER.with(() -> player),
                new BossBarEntityLinkPacket(bossBar.m_18860_(), entity.m_20148_(), remove)
        );
    }
}
