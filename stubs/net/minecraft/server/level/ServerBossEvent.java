// Stand-in for Minecraft's server-side boss bar.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    public ServerBossEvent(UUID id, String name) {
        super(id, name);
    }
}
