// Stand-in for Minecraft's wither: its boss bar and the view hooks the mod injects into.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class WitherBoss extends LivingEntity {
    private final ServerBossEvent f_31430_;

    public WitherBoss(Level level, double x, double y, double z, ServerBossEvent bossEvent) {
        super(level, x, y, z);
        this.f_31430_ = bossEvent;
    }

    /**
     * Empty; Minecraft's updates the bar's players.
     */
    public void m_6457_(ServerPlayer player) {
    }

    public void m_6452_(ServerPlayer player) {
    }
}
