// Stand-in for Fabric API's KeyBindingHelper: keeps the mods' key bindings, so the player can press them.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final Map<String, class_304> REGISTERED = new HashMap<>();

    private KeyBindingHelper() {}

    public static class_304 registerKeyBinding(class_304 binding) {
        // A repeated translation key replaces the earlier binding in this stub, unlike Fabric API,
        // which throws.
        REGISTERED.put(binding.translationKey, binding);
        return binding;
    }

    /** The registered binding with this translation key, or null. */
    public static class_304 registered(String translationKey) {
        return REGISTERED.get(translationKey);
    }
}
