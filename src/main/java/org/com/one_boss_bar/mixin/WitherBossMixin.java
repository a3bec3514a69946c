/*
 * Hooks the wither's start-seen and stop-seen callbacks. After each vanilla method returns, it
 * passes the player, the wither's boss event and the wither itself to ServerBossBarLinks. sendLink
 * is called when a player starts seeing the wither, and sendUnlink when they stop.
 */
package org.com.one_boss_bar.mixin;

import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.boss.wither.WitherBoss;

import org.com.one_boss_bar.server.ServerBossBarLinks;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(WitherBoss.class)
public abstract class WitherBossMixin {
    @Shadow
    @Final
    private ServerBossEvent f_31430_;

    @Inject(method = "startSeenByPlayer", at = @At("RETURN"))
    private void oneBossBar$linkBossBar(ServerPlayer player, CallbackInfo callbackInfo) {
        // The cast goes through Object because the mixin class is not statically a WitherBoss.
        ServerBossBarLinks.sendLink(player, this.f_31430_, (WitherBoss) (Object) this);
    }

    @Inject(method = "stopSeenByPlayer", at = @At("RETURN"))
    private void oneBossBar$unlinkBossBar(ServerPlayer player, CallbackInfo callbackInfo) {
        ServerBossBarLinks.sendUnlink(player, this.f_31430_, (WitherBoss) (Object) this);
    }
}
