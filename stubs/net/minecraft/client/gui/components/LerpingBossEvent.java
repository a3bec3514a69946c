// Stand-in for Minecraft's client-side boss bar.
package net.minecraft.client.gui.components;

import java.util.UUID;

import net.minecraft.world.BossEvent;

public class LerpingBossEvent extends BossEvent {
    public LerpingBossEvent(UUID id, String name) {
        super(id, name);
    }
}
