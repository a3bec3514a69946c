package org.com.one_boss_bar.client;

import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Hands the player's attacks and hurt events to the selection manager; registered on the client only.
 */
public final class ClientCombatEvents {
    private ClientCombatEvents() {}

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        // The event also fires on the integrated server, and the manager is client-thread only.
        if (event.getEntity().m_9236_().f_46443_) {
            // Only the target is passed on; the attacking player is not.
            BossBarSelectionManager.onPlayerAttack(event.getTarget());
        }
    }

    /**
     * Not side-checked here, unlike onAttackEntity; every hurt goes to the manager with its
     * source.
     */
    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        BossBarSelectionManager.onEntityHurt(event.getEntity(), event.getSource());
    }
}
