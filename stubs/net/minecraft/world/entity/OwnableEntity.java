// Stand-in for Minecraft's tameable-entity interface.
package net.minecraft.world.entity;

public interface OwnableEntity {
    LivingEntity m_269323_();
}
