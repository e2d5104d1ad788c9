// Stand-in for Cobblemon's ClientPokedexManager: the player's dex records, empty until the server syncs them.
package com.cobblemon.mod.common.api.storage.player.client;

import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;

public class ClientPokedexManager {
    private final Map<class_2960, PokedexEntryProgress> records = new HashMap<>();

    public Map<class_2960, PokedexEntryProgress> getSpeciesRecords() {
        return records;
    }

    public PokedexEntryProgress getHighestKnowledgeForSpecies(class_2960 speciesId) {
        return records.getOrDefault(speciesId, PokedexEntryProgress.NONE);
    }
}
