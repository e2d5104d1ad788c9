// Stand-in for Cobblemon's PokemonProperties: a species and a level parsed from text such as "bulbasaur level=20".
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;

import net.minecraft.class_1937;
import net.minecraft.class_2960;

public class PokemonProperties {
    public static final Companion Companion = new Companion();

    private String species;
    private int level = 1;

    public PokemonEntity createEntity(class_1937 world) {
        int colon = species.indexOf(':');
        class_2960 id = colon < 0 ? new class_2960("cobblemon", species)
                : new class_2960(species.substring(0, colon), species.substring(colon + 1));
        Species found = PokemonSpecies.INSTANCE.getByIdentifier(id);
        if (found == null) throw new IllegalArgumentException("Unknown species " + id);
        return new PokemonEntity(world, new Pokemon(found, level));
    }

    public static final class Companion {
        /** A bare word names the species; {@code level=N} sets the level; other keys are not read here. */
        public PokemonProperties parse(String text) {
            PokemonProperties properties = new PokemonProperties();
            for (String token : text.trim().split("\\s+")) {
                int equals = token.indexOf('=');
                if (equals < 0) {
                    properties.species = token.toLowerCase();
                } else if ("level".equals(token.substring(0, equals))) {
                    properties.level = Integer.parseInt(token.substring(equals + 1));
                }
            }
            return properties;
        }
    }
}
