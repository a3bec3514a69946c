/*
 * Reads the overlay's bar map through the mixin accessor by casting the overlay to
 * BossHealthOverlayAccessor. During render that map holds only the selected bar.
 */
package org.com.one_boss_bar.client;

import java.util.Map;
import java.util.UUID;

import net.minecraft.client.gui.components.BossHealthOverlay;
import net.minecraft.client.gui.components.LerpingBossEvent;

import org.com.one_boss_bar.mixin.BossHealthOverlayAccessor;

public final class BossHealthOverlayAccess {
    private BossHealthOverlayAccess() {}

    public static Map<UUID, LerpingBossEvent> getEvents(BossHealthOverlay overlay) {
        return ((BossHealthOverlayAccessor) overlay).oneBossBar$getEvents();
    }
}
