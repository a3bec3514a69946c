// Stand-in for Minecraft's living entity: alive until killed.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public boolean alive = true;

    public LivingEntity(Level level, double x, double y, double z) {
        super(level, x, y, z);
    }

    /**
     * Flag only; Minecraft checks health.
     */
    public boolean m_6084_() {
        return alive;
    }
}
