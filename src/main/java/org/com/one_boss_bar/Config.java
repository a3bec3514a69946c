package org.com.one_boss_bar;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Client config; registered by {@link One_boss_bar} and read during bar selection.
 */
public final class Config {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /** Client ticks a boss bar keeps priority after the player fights its boss. */
    private static final ForgeConfigSpec.IntValue COMBAT_PRIORITY_TICKS = BUILDER
            .defineInRange("combatPriorityTicks", 100, 0, Integer.MAX_VALUE);

    /**
     * Built after every define; a value defined below this line would not be part of SPEC.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    private Config() {
    }

    public static int combatPriorityTicks() {
        return COMBAT_PRIORITY_TICKS.get();
    }
}
