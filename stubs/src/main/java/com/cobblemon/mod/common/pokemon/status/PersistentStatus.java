// Stand-in for Cobblemon's PersistentStatus: a status such as cobblemon:sleep.
package com.cobblemon.mod.common.pokemon.status;

import net.minecraft.class_2960;

public record PersistentStatus(class_2960 name) {
    public class_2960 getName() {
        return name;
    }
}
