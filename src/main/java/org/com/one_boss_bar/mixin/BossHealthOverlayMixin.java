/*
 * Narrows the overlay's bar map to one bar for each render call. At the head of render it copies
 * the full map into a per-overlay field, asks BossBarSelectionManager for the chosen bar and
 * refills the map with only that bar. At return it puts the saved bars back. The two injections
 * must pair up around each render.
 */
package org.com.one_boss_bar.mixin;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.BossHealthOverlay;
import net.minecraft.client.gui.components.LerpingBossEvent;

import org.com.one_boss_bar.client.BossBarSelectionManager;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BossHealthOverlay.class)
public abstract class BossHealthOverlayMixin {
    @Shadow
    @Final
    private Map<UUID, LerpingBossEvent> f_93699_;

    @Unique
    private Map<UUID, LerpingBossEvent> oneBossBar$originalEvents;

    // Swap in only the selected bar for the duration of rendering.
    @Inject(method = "render", at = @At("HEAD"))
    private void oneBossBar$beforeRender(GuiGraphics guiGraphics, CallbackInfo callbackInfo) {
        // The copy must be taken before the map is cleared, or the other bars would be lost.
        // LinkedHashMap keeps the original order.
        this.oneBossBar$originalEvents = new LinkedHashMap<>(this.f_93699_);

        Map<UUID, LerpingBossEvent> selected = BossBarSelectionManager.select(this.f_93699_);
        // select returns a separate map, so clearing the field does not empty the selection. The
        // field is final, so it is edited in place.
        this.f_93699_.clear();
        this.f_93699_.putAll(selected);
    }

    // Restore the full set of bars after rendering.
    @Inject(method = "render", at = @At("RETURN"))
    private void oneBossBar$afterRender(GuiGraphics guiGraphics, CallbackInfo callbackInfo) {
        this.f_93699_.clear();

        // Skips restoring if no copy was saved, and drops the copy afterwards so a stale set is
        // never reused.
        if (this.oneBossBar$originalEvents != null) {
            this.f_93699_.putAll(this.oneBossBar$originalEvents);
            this.oneBossBar$originalEvents = null;
        }
    }
}
