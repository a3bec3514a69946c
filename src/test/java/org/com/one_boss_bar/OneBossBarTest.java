package org.com.one_boss_bar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.BossHealthOverlay;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.com.one_boss_bar.client.BossBarSelectionManager;
import org.com.one_boss_bar.client.BossHealthOverlayAccess;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Example;

class OneBossBarTest {
    final Minecraft minecraft = Minecraft.m_91087_();
    final ClientLevel level = new ClientLevel();
    final LocalPlayer player = new LocalPlayer(level, 0, 0, 0);
    final ServerPlayer serverPlayer = new ServerPlayer(new Level(false), 0, 0, 0);
    final BossHealthOverlay overlay = new BossHealthOverlay();

    @BeforeEach
    void enterLevel() {
        BossBarSelectionManager.reset();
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
        assertSame(Config.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.CLIENT));
    }

    @Test
    void witherSeenLinksItsBarAndNoLongerSeenUnlinksIt() {
        wither("Far", 40);
        WitherBoss near = wither("Near", 10);
        assertEquals(List.of("Far"), render());
        near.m_6457_(serverPlayer);
        assertEquals(List.of("Near"), render());
        near.m_6452_(serverPlayer);
        assertEquals(List.of("Far"), render());
    }

    @Test
    void renderDrawsNearestLiveLinkedBarElseFirstAndRestoresAllBars() {
        assertEquals(List.of(), render());
        WitherBoss far = wither("Far", 40);
        WitherBoss near = wither("Near", 10);
        wither("Unlinked", 1);
        far.m_6457_(serverPlayer);
        near.m_6457_(serverPlayer);
        assertEquals(List.of("Near"), render());
        assertEquals(3, BossHealthOverlayAccess.getEvents(overlay).size());
        far.m_6452_(serverPlayer);
        near.alive = false;
        assertEquals(List.of("Far"), render());
    }

    @Test
    void tickWithNoLevelClearsLinks() {
        wither("Far", 40);
        wither("Near", 10).m_6457_(serverPlayer);
        minecraft.m_91398_();
        assertEquals(List.of("Near"), render());
        minecraft.f_91073_ = null;
        minecraft.m_91398_();
        minecraft.f_91073_ = level;
        assertEquals(List.of("Far"), render());
    }

    @Test
    void unlinkDropsCombatTime() {
        WitherBoss far = wither("Far", 40);
        wither("Near", 10).m_6457_(serverPlayer);
        far.m_6457_(serverPlayer);
        BossBarSelectionManager.onPlayerAttack(far);
        assertEquals(List.of("Far"), render());
        far.m_6452_(serverPlayer);
        far.m_6457_(serverPlayer);
        assertEquals(List.of("Near"), render());
    }
}
