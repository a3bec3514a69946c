// Stand-in for Forge's config spec: values hold their defaults, as before a config file is read.
package net.minecraftforge.common;

public class ForgeConfigSpec {
    public static class Builder {
        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return new IntValue(defaultValue);
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec();
        }
    }

    public static class IntValue {
        private final int value;

        IntValue(int value) {
            this.value = value;
        }

        /**
         * Default here; Forge throws before loading.
         */
        public Integer get() {
            return value;
        }
    }
}
