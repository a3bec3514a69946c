/*
 * Calls BossBarSelectionManager.tick at the start of every Minecraft client tick. This advances
 * the tick count used for the combat window and resets state when no level is loaded.
 */
package org.com.one_boss_bar.mixin;

import net.minecraft.client.Minecraft;

import org.com.one_boss_bar.client.BossBarSelectionManager;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public abstract class ClientLifecycleMixin {
    @Inject(method = "tick", at = @At("HEAD"))
    private void oneBossBar$clientTick(CallbackInfo callbackInfo) {
        BossBarSelectionManager.tick();
    }
}
