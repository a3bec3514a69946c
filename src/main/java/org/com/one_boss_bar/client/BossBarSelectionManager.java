/*
 * Picks the one boss bar the overlay should draw and keeps the client-side state behind that
 * choice. Bars are linked to entity UUIDs from outside through applyAssociation, and hits seen on
 * the client stamp those links with the current tick count. At render time, select ranks the bars
 * in this order: the most recent fight still inside the configured window, then the nearest live
 * linked entity, then the first bar in the map. All state is static and is cleared whenever no
 * level is loaded.
 */
package org.com.one_boss_bar.client;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;

import org.com.one_boss_bar.Config;

public final class BossBarSelectionManager {
    private static final double ENTITY_SEARCH_RADIUS = 256.0D;
    /**
     * Maps each bar UUID to its entity UUID. Insertion order matters because findBarForEntity
     * returns the first bar whose value matches. Re-putting an existing key keeps that key's
     * position.
     */
    private static final Map<UUID, UUID> BAR_ENTITY_ASSOCIATIONS = new LinkedHashMap<>();
    /**
     * Maps a bar UUID to the clientTick of its last recorded hit. Entries only appear for bars
     * that already have an association.
     */
    private static final Map<UUID, Long> LAST_COMBAT_TICKS = new LinkedHashMap<>();

    /**
     * Counts client ticks since the last reset. It is compared against LAST_COMBAT_TICKS values.
     */
    private static long clientTick;

    private BossBarSelectionManager() {}

    /**
     * Runs at the head of every Minecraft client tick, through ClientLifecycleMixin.
     */
    public static void tick() {
        clientTick++;
        pruneAssociations();
    }

    public static void reset() {
        BAR_ENTITY_ASSOCIATIONS.clear();
        LAST_COMBAT_TICKS.clear();
        clientTick = 0L;
    }

    /**
     * A removal drops both the link and the combat stamp. A plain put replaces the entity but
     * keeps any existing combat stamp for that bar.
     */
    public static void applyAssociation(UUID barId, UUID entityId, boolean remove) {
        if (remove) {
            BAR_ENTITY_ASSOCIATIONS.remove(barId);
            LAST_COMBAT_TICKS.remove(barId);
            return;
        }

        BAR_ENTITY_ASSOCIATIONS.put(barId, entityId);
    }

    /**
     * Returns an empty map for no bars, otherwise a single-entry immutable map. With no player or
     * level loaded it falls back to the first bar.
     */
    public static Map<UUID, LerpingBossEvent> select(Map<UUID, LerpingBossEvent> events) {
        if (events.isEmpty()) {
            return Map.of();
        }

        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        if (player == null || minecraft.f_91073_ == null) {
            return firstEvent(events);
        }

        List<BarCandidate> candidates = new ArrayList<>();
        for (Map.Entry<UUID, LerpingBossEvent> entry : events.entrySet()) {
            UUID barId = entry.getKey();
            LerpingBossEvent event = entry.getValue();
            LivingEntity entity = findAssociatedEntity(barId, player);
            // Long.MIN_VALUE marks a bar that has never been hit. For example, if
            // combatPriorityTicks returns 200, clientTick is 1000 and the stamp is 850, then 150
            // <= 200 and the bar gets priority.
            long lastCombatTick = LAST_COMBAT_TICKS.getOrDefault(barId, Long.MIN_VALUE);
            boolean combatPriority = lastCombatTick != Long.MIN_VALUE
                    && clientTick - lastCombatTick <= Config.combatPriorityTicks();
            // Bars without a live linked entity get infinite distance. The nearest-entity pass
            // skips them anyway.
            double distance = entity == null ? Double.POSITIVE_INFINITY : entity.m_20280_(player);

            candidates.add(new BarCandidate(barId, event, entity, combatPriority, lastCombatTick, distance));
        }

        // Most recent fight wins; otherwise the nearest linked entity; otherwise the first bar.
        return candidates.stream()
                .filter(BarCandidate::combatPriority)
                .max(Comparator.comparingLong(BarCandidate::lastCombatTick))
                .map(BossBarSelectionManager::singleEvent)
                .orElseGet(() -> candidates.stream()
                        .filter(candidate -> candidate.entity() != null)
                        .min(Comparator.comparingDouble(BarCandidate::distance))
                        .map(BossBarSelectionManager::singleEvent)
                        .orElseGet(() -> firstEvent(events)));
    }

    /**
     * Non-living targets are ignored, since only living entities can be matched to a bar.
     */
    public static void onPlayerAttack(Entity target) {
        if (target instanceof LivingEntity livingEntity) {
            markCombatActivity(livingEntity);
        }
    }

    public static void onEntityHurt(LivingEntity target, DamageSource source) {
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        // Works only with a local player and when the target's level reports f_46443_.
        if (player == null || !target.m_9236_().f_46443_) {
            return;
        }

        Entity attacker = source.m_7639_();
        Entity directAttacker = source.m_7640_();

        // When the player is the one hurt, the bar of the attacker is marked. If the attacker
        // resolves to nothing, the direct attacker is tried instead.
        if (target == player) {
            LivingEntity boss = findLivingOwner(attacker);
            if (boss == null) {
                boss = findLivingOwner(directAttacker);
            }
            if (boss != null) {
                markCombatActivity(boss);
            }
            return;
        }

        // Otherwise the target is marked only if the player, their projectile or their owned
        // entity dealt the damage.
        if (isPlayerOwned(attacker, player) || isPlayerOwned(directAttacker, player)) {
            markCombatActivity(target);
        }
    }

    /**
     * An entity with no linked bar is ignored, so hits never create new links.
     */
    private static void markCombatActivity(LivingEntity entity) {
        UUID barId = findBarForEntity(entity);
        if (barId != null) {
            LAST_COMBAT_TICKS.put(barId, clientTick);
            BAR_ENTITY_ASSOCIATIONS.put(barId, entity.m_20148_());
        }
    }

    private static UUID findBarForEntity(LivingEntity entity) {
        UUID entityId = entity.m_20148_();
        for (Map.Entry<UUID, UUID> entry : BAR_ENTITY_ASSOCIATIONS.entrySet()) {
            if (entry.getValue().equals(entityId)) {
                return entry.getKey();
            }
        }

        return null;
    }

    /**
     * Returns the linked entity only when it is found in the client level, is living and passes
     * m_6084_. Otherwise it returns null.
     */
    private static LivingEntity findAssociatedEntity(UUID barId, LocalPlayer player) {
        UUID associatedEntityId = BAR_ENTITY_ASSOCIATIONS.get(barId);
        if (associatedEntityId != null) {
            Entity entity = findEntityByUuid((ClientLevel) player.m_9236_(), associatedEntityId);
            if (entity instanceof LivingEntity livingEntity && livingEntity.m_6084_()) {
                return livingEntity;
            }
        }

        return null;
    }

    /**
     * Owner checks compare by reference against the local player.
     */
    private static boolean isPlayerOwned(Entity entity, Player player) {
        if (entity == null) {
            return false;
        }

        if (entity == player) {
            return true;
        }

        if (entity instanceof Projectile projectile && projectile.m_19749_() == player) {
            return true;
        }

        return entity instanceof OwnableEntity ownableEntity && ownableEntity.m_269323_() == player;
    }

    /**
     * A living entity is returned as itself before any owner check. A projectile yields its owner
     * only if that owner is living. An ownable entity yields whatever m_269323_ returns, which may
     * be null.
     */
    private static LivingEntity findLivingOwner(Entity entity) {
        if (entity instanceof LivingEntity livingEntity) {
            return livingEntity;
        }

        if (entity instanceof Projectile projectile && projectile.m_19749_() instanceof LivingEntity livingEntity) {
            return livingEntity;
        }

        if (entity instanceof OwnableEntity ownableEntity) {
            return ownableEntity.m_269323_();
        }

        return null;
    }

    /**
     * Having no level loaded, as after leaving a world, clears all links and stamps and restarts
     * the tick count.
     */
    private static void pruneAssociations() {
        if (Minecraft.m_91087_().f_91073_ == null) {
            reset();
        }
    }

    /**
     * Linear scan over every entity in the client level. It runs once per linked bar on each
     * select call.
     */
    private static Entity findEntityByUuid(ClientLevel level, UUID uuid) {
        for (Entity entity : level.m_104735_()) {
            if (entity.m_20148_().equals(uuid)) {
                return entity;
            }
        }

        return null;
    }

    private static Map<UUID, LerpingBossEvent> singleEvent(BarCandidate candidate) {
        return Map.of(candidate.barId(), candidate.event());
    }

    /**
     * Precondition: the map is non-empty, otherwise next() throws. select checks this before
     * calling.
     */
    private static Map<UUID, LerpingBossEvent> firstEvent(Map<UUID, LerpingBossEvent> events) {
        Map.Entry<UUID, LerpingBossEvent> first = events.entrySet().iterator().next();
        return Map.of(first.getKey(), first.getValue());
    }

    private record BarCandidate(UUID barId, LerpingBossEvent event, LivingEntity entity, boolean combatPriority, long lastCombatTick, double distance) {}
}
