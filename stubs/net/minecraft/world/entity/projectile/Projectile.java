// Stand-in for Minecraft's projectile: its shooter.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Projectile extends Entity {
    private final Entity owner;

    /**
     * Takes its owner at construction, unlike Minecraft's, which sets it later.
     */
    public Projectile(Level level, Entity owner) {
        super(level, 0, 0, 0);
        this.owner = owner;
    }

    public Entity m_19749_() {
        return owner;
    }
}
