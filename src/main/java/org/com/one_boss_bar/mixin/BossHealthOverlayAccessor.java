/*
 * Mixin accessor interface merged into BossHealthOverlay. Casting an overlay to it exposes the
 * overlay's "events" bar map.
 */
package org.com.one_boss_bar.mixin;

import java.util.Map;
import java.util.UUID;

import net.minecraft.client.gui.components.BossHealthOverlay;
import net.minecraft.client.gui.components.LerpingBossEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(BossHealthOverlay.class)
public interface BossHealthOverlayAccessor {
    @Accessor("events")
    Map<UUID, LerpingBossEvent> oneBossBar$getEvents();
}
