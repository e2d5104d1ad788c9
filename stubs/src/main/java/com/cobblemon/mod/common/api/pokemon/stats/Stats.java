// Stand-in for Cobblemon's Stats: the one base stat the mod reads.
package com.cobblemon.mod.common.api.pokemon.stats;

public enum Stats {
    SPEED
}
