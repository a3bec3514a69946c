package org.com.one_boss_bar;

import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.BossHealthOverlay;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.com.one_boss_bar.client.BossBarSelectionManager;
import org.com.one_boss_bar.client.BossHealthOverlayAccess;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Example;

class OneBossBarTest {
    /**
     * The one shared client instance, so any field a test changes on it carries over to the next
     * test unless it is set again.
     */
    final Minecraft minecraft = Minecraft.m_91087_();
    final ClientLevel level = new ClientLevel();
    final LocalPlayer player = new LocalPlayer(level);
    /**
     * Its level is server-side, so an attack posted by this player should be dropped by the
     * client-only check in the attack listener.
     */
    final ServerPlayer serverPlayer = new ServerPlayer(new Level(false));
    final BossHealthOverlay overlay = new BossHealthOverlay();

    @BeforeEach
    void enterLevel() {
        // The manager is reached only through static calls, so its state outlives each test
        // instance and is cleared first.
        BossBarSelectionManager.reset();
        // Set again on every run because one test sets the level to null.
        minecraft.f_91073_ = level;
        minecraft.f_91074_ = player;
    }

    WitherBoss wither(String name, double x) {
        return Example.Play.wither(level, overlay, name, x);
    }

    List<String> render() {
        return Example.Play.render(overlay);
    }

    @Test
    void loadingRegistersClientConfig() {
        // Booting constructs the mod, which is expected to register this spec; the stub context
        // keeps specs by type.
        assertSame(Config.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.CLIENT));
    }

    @Test
    void seenWithersLinkTheirBarsAndRenderDrawsOnlyNearestLiveLinkedElseFirst() {
        assertEquals(List.of(), render());
        wither("Unlinked", 1);
        WitherBoss far = wither("Far", 40);
        WitherBoss near = wither("Near", 10);
        // Nothing is linked yet, so the first bar in the overlay's insertion order is drawn.
        assertEquals(List.of("Unlinked"), render());
        far.m_6457_(serverPlayer);
        near.m_6457_(serverPlayer);
        // Distances are taken from the player at the origin: squared distance 100 for Near against
        // 1600 for Far, so Near wins.
        assertEquals(List.of("Near"), render());
        // Selection changes only what is drawn; all three bars stay in the overlay.
        assertEquals(3, BossHealthOverlayAccess.getEvents(overlay).size());
        near.m_6452_(serverPlayer);
        assertEquals(List.of("Far"), render());
        far.alive = false;
        // A dead linked wither no longer counts, so drawing falls back to the first bar.
        assertEquals(List.of("Unlinked"), render());
    }

    @Test
    void tickWithNoLevelClearsLinks() {
        wither("Far", 40);
        wither("Near", 10).m_6457_(serverPlayer);
        minecraft.m_91398_();
        assertEquals(List.of("Near"), render());
        minecraft.f_91073_ = null;
        // A tick with no level clears all links; Far, first in the overlay, is then drawn.
        minecraft.m_91398_();
        minecraft.f_91073_ = level;
        assertEquals(List.of("Far"), render());
    }

    @Test
    void unlinkDropsCombatTime() {
        WitherBoss far = wither("Far", 40);
        wither("Near", 10).m_6457_(serverPlayer);
        far.m_6457_(serverPlayer);
        // Marks Far as fought, which outranks Near even though Near is closer.
        BossBarSelectionManager.onPlayerAttack(far);
        assertEquals(List.of("Far"), render());
        far.m_6452_(serverPlayer);
        // Unlinking and relinking Far drops its combat mark, so distance decides again.
        far.m_6457_(serverPlayer);
        assertEquals(List.of("Near"), render());
    }

    @Test
    void attackGivesBarPriorityOverNearerOneForTheConfigWindow() throws Exception {
        WitherBoss far = wither("Far", 40);
        wither("Near", 10).m_6457_(serverPlayer);
        far.m_6457_(serverPlayer);
        EVENT_BUS.post(new AttackEntityEvent(player, far));
        // Exactly the configured window, 100 ticks with the stub default; the next tick, the
        // 101st, ends Far's priority.
        Example.Play.ticks(Config.combatPriorityTicks());
        assertEquals(List.of("Far"), render());
        minecraft.m_91398_();
        assertEquals(List.of("Near"), render());
    }

    @Test
    void hurtEventsMarkTheFoughtBossOnTheClientOnly() throws Exception {
        WitherBoss first = wither("First", 40);
        WitherBoss second = wither("Second", 40);
        WitherBoss unlinked = wither("Unlinked", 1);
        for (WitherBoss wither : List.of(first, second, wither("Near", 10))) {
            wither.m_6457_(serverPlayer);
        }
        // Dropped, since this player's level is not client-side.
        EVENT_BUS.post(new AttackEntityEvent(serverPlayer, first));
        // The hit comes from the player, but the wither is unlinked, so nothing is drawn
        // differently.
        EVENT_BUS.post(new LivingAttackEvent(unlinked, new DamageSource(player, player)));
        assertEquals(List.of("Near"), render());

        Projectile skull = new Projectile(level, second);
        // The player is hit by a projectile owned by Second, so the owner counts as the boss being
        // fought.
        EVENT_BUS.post(new LivingAttackEvent(player, new DamageSource(skull, skull)));
        assertEquals(List.of("Second"), render());

        // One tick passes, so this fight comes a tick after Second's and First is drawn although
        // Second's mark still lies inside the window.
        minecraft.m_91398_();
        // There is no causing entity, so the projectile's owner, the player, is taken as the
        // attacker.
        EVENT_BUS.post(new LivingAttackEvent(first, new DamageSource(null, new Projectile(level, player))));
        assertEquals(List.of("First"), render());

        minecraft.m_91398_();
        Pet pet = new Pet();
        EVENT_BUS.post(new LivingAttackEvent(second, new DamageSource(pet, pet)));
        assertEquals(List.of("Second"), render());
    }

    /**
     * An ownable entity at the origin whose owner is the test's client player, so its hits are
     * expected to count as the player's.
     */
    class Pet extends LivingEntity implements OwnableEntity {
        Pet() {
            super(level, 0, 0, 0);
        }

        @Override
        public LivingEntity m_269323_() {
            return player;
        }
    }
}
