// Stand-in for Minecraft's boss bar: an id and a name.
package net.minecraft.world;

import java.util.UUID;

public abstract class BossEvent {
    private final UUID id;
    public final String name;

    protected BossEvent(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public UUID m_18860_() {
        return id;
    }
}
