// Stand-in for Cobblemon's species registry: a handful of species as plain data, not in dex order.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.Species;

import java.util.Collection;
import java.util.List;

import net.minecraft.class_2960;

public final class PokemonSpecies {
    public static final PokemonSpecies INSTANCE = new PokemonSpecies();

    // name, dex number, catch rate, base speed, weight (hg), types, labels
    private final List<Species> implemented = List.of(
            new Species("pikachu", 25, 190, 90, 60.0F, "Electric", null),
            new Species("bulbasaur", 1, 45, 45, 69.0F, "Grass", "Poison"),
            new Species("magikarp", 129, 255, 80, 100.0F, "Water", null),
            new Species("snorlax", 143, 25, 30, 4600.0F, "Normal", null),
            new Species("caterpie", 10, 255, 45, 29.0F, "Bug", null),
            new Species("jolteon", 135, 45, 130, 245.0F, "Electric", null),
            new Species("nihilego", 793, 45, 103, 555.0F, "Rock", "Poison", "ultra_beast"),
            new Species("eevee", 133, 45, 55, 65.0F, "Normal", null));

    private PokemonSpecies() {}

    public Collection<Species> getImplemented() {
        return implemented;
    }

    /** The species with this identifier, or null. */
    public Species getByIdentifier(class_2960 id) {
        return implemented.stream().filter(species -> species.getResourceIdentifier().equals(id)).findFirst().orElse(null);
    }
}
