// Stand-in for Cobblemon's PokedexEntryProgress: how much the player knows of a species.
package com.cobblemon.mod.common.api.pokedex;

public enum PokedexEntryProgress {
    NONE,
    ENCOUNTERED,
    OWNED
}
