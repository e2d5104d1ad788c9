package com.elnetec.capturevisor.command;

import com.cobblemon.mod.common.item.PokeBallItem;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_634;
import net.minecraft.class_746;

/**
 * A ball kit: nine distinct balls on the hotbar (0-8) plus one of every other ball in the
 * inventory.
 */
public final class VisorKit {

    private VisorKit() {}

    // Nine varied balls for the hotbar.
    private static final String[] HOTBAR = {
            "luxury_ball", "friend_ball", "heal_ball", "dusk_ball", "dream_ball",
            "beast_ball", "repeat_ball", "dive_ball", "net_ball",
    };

    // Everything else, one each.
    private static final String[] INVENTORY = {
            "timer_ball", "park_ball", "moon_ball", "fast_ball", "love_ball",
            "nest_ball", "level_ball", "heavy_ball", "quick_ball", "safari_ball",
            "lure_ball", "poke_ball", "great_ball", "ultra_ball", "master_ball",
            "sport_ball", "premier_ball", "cherish_ball",
    };

    /** True if the player holds at least as many Poké Balls as the hotbar part of the kit. */
    public static boolean alreadyHasKit(class_746 player) {
        class_1661 inventory = player.method_31548();
        int balls = 0;
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            // Counts slots, not items, so one stack of 64 balls counts as 1 toward the nine
            // needed.
            if (stack.method_7909() instanceof PokeBallItem) balls++;
        }
        return balls >= HOTBAR.length;
    }

    /**
     * Replaces the player's hotbar and inventory slots with the kit via {@code item replace}.
     * Blindly overwrites. Returns false if there's no connection.
     */
    public static boolean apply(class_746 player) {
        class_634 connection = player.field_3944;
        if (connection == null) return false;

        // Silence command feedback for the batch and turn it back on after. `@s` is the executing
        // player.
        connection.method_45730("gamerule sendCommandFeedback false");
        for (int slot = 0; slot < HOTBAR.length; slot++) {
            replace(connection, "hotbar." + slot, HOTBAR[slot]);
        }
        for (int slot = 0; slot < INVENTORY.length; slot++) {
            replace(connection, "inventory." + slot, INVENTORY[slot]);
        }
        connection.method_45730("gamerule sendCommandFeedback true");
        // True only means a connection existed; whether the commands took effect isn't checked.
        return true;
    }

    private static void replace(class_634 connection, String slot, String ball) {
        // Array entries are item ids without the namespace; the cobblemon: prefix is added here.
        connection.method_45730("item replace entity @s " + slot + " with cobblemon:" + ball);
    }
}
