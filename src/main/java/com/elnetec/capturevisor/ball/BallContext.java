/*
 * Immutable snapshot given to each ball rule, with species, stats, status, light, moon, biome,
 * battle and Pokédex facts about the target. Battler holds the active battler read from the client
 * for the Love and Level Ball comparisons, and a null caughtSpecies means the Pokédex state is
 * unknown.
 */
package com.elnetec.capturevisor.ball;

import com.cobblemon.mod.common.pokemon.Gender;

import java.util.Set;

/** Snapshot of everything a ball rule might inspect about the current target. */
public record BallContext(
        String speciesId,
        int level,
        Gender gender,
        Set<String> types,
        float weight,
        int baseSpeed,
        Set<String> labels,
        String statusPath,
        int lightLevel,
        boolean moonBallGateOpen,
        int moonPhase,
        boolean targetUnderwater,
        boolean temperateBiome,
        boolean inBattle,
        int turn,
        Battler battler,
        Boolean caughtSpecies,
        Set<String> aspects) {
    public record Battler(String speciesId, Gender gender, int level) {
    }
}
