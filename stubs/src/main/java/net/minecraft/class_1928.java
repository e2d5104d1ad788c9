// Stand-in for Minecraft's GameRules: boolean rules, each on until set.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1928 {
    public static final Key field_19390 = new Key("doMobSpawning");
    public static final Key field_19396 = new Key("doDaylightCycle");
    public static final Key field_19406 = new Key("doWeatherCycle");

    private final Map<Key, BooleanRule> rules = new HashMap<>();

    public BooleanRule method_20746(Key key) {
        return rules.computeIfAbsent(key, k -> new BooleanRule());
    }

    public record Key(String name) {
    }

    public static final class BooleanRule {
        private boolean value = true;

        /**
         * Ignores the server; the game's rule also runs its change callback with it.
         */
        public void method_20758(boolean value, class_1132 server) {
            this.value = value;
        }

        public boolean get() {
            return value;
        }
    }
}
