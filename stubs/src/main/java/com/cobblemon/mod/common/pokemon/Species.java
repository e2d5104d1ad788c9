// Stand-in for Cobblemon's Species, its one form folded in: dex number, catch rate, speed, weight, types, labels.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.api.types.ElementalType;

import java.util.Map;
import java.util.Set;

import net.minecraft.class_2960;

public class Species {
    private final class_2960 id;
    private final int dexNumber;
    private final int catchRate;
    private final Map<Stats, Integer> baseStats;
    private final float weight;
    private final ElementalType primaryType;
    private final ElementalType secondaryType;
    private final Set<String> labels;

    /** {@code weight} is in hectograms; {@code secondaryType} may be null. */
    public Species(String name, int dexNumber, int catchRate, int baseSpeed, float weight, String primaryType,
            String secondaryType, String... labels) {
        this.id = new class_2960("cobblemon", name);
        this.dexNumber = dexNumber;
        this.catchRate = catchRate;
        // Only speed is stored, because Stats here has no other entry; Cobblemon's Species carries
        // every base stat.
        this.baseStats = Map.of(Stats.SPEED, baseSpeed);
        this.weight = weight;
        this.primaryType = new ElementalType(primaryType);
        this.secondaryType = secondaryType == null ? null : new ElementalType(secondaryType);
        this.labels = Set.of(labels);
    }

    public class_2960 getResourceIdentifier() {
        return id;
    }

    public int getNationalPokedexNumber() {
        return dexNumber;
    }

    public Map<Stats, Integer> getBaseStats() {
        return baseStats;
    }

    public Set<String> getLabels() {
        return labels;
    }

    public int getCatchRate() {
        return catchRate;
    }

    public float getWeight() {
        return weight;
    }

    public ElementalType getPrimaryType() {
        return primaryType;
    }

    public ElementalType getSecondaryType() {
        return secondaryType;
    }
}
