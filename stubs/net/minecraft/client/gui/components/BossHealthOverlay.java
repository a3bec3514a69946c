// Stand-in for Minecraft's boss bar overlay: its bars by id, each drawn as its name.
package net.minecraft.client.gui.components;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;

public class BossHealthOverlay {
    private final Map<UUID, LerpingBossEvent> f_93699_ = new LinkedHashMap<>();

    /**
     * No screen-height cutoff, unlike Minecraft.
     */
    public void m_280652_(GuiGraphics guiGraphics) {
        for (LerpingBossEvent event : f_93699_.values()) {
            guiGraphics.drawn.add(event.name);
        }
    }
}
