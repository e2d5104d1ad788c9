package com.elnetec.capturevisor.calc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.elnetec.capturevisor.TestGame;
import com.elnetec.capturevisor.target.CatchTarget;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

/**
 * Checks CatchEstimator.estimate on spawned Pokémon: an owner forces a chance of 0, and a Master
 * Ball gives 1. The out-of-battle flag is set for the Great Ball and cleared for the Safari Ball.
 * Expected chances come from CatchOdds.chance with the same inputs, so these tests check which
 * inputs the estimator picks, not the formula itself.
 */
class CatchEstimatorTest {

    /**
     * Every target here is built with null as the third argument and false as the fourth.
     */
    private static CatchOddsResult estimate(class_310 client, String ball, PokemonEntity entity) {
        return CatchEstimator.estimate(client, new PokeBall(new class_2960("cobblemon", ball)),
                new CatchTarget(entity.getPokemon(), entity, null, false));
    }

    @Test
    void anOwnedPokemonIsNeverCaughtAndAMasterBallAlwaysIs() {
        class_310 client = TestGame.join("Test World");
        PokemonEntity entity = TestGame.spawnAhead("snorlax", 40, 4.0, 0.0);
        CatchOddsResult master = estimate(client, "master_ball", entity);
        // A Master Ball gives exactly 1.0, shown as 100 percent.
        assertEquals(1.0, master.chance());
        assertEquals(100, master.percent());

        // Setting any owner makes the target not capturable and the chance 0, even with a Master
        // Ball.
        entity.getPokemon().ownerUUID = UUID.randomUUID();
        CatchOddsResult owned = estimate(client, "master_ball", entity);
        assertEquals(0.0, owned.chance());
        assertFalse(owned.capturable());
    }

    @Test
    void onlyTheSafariBallSkipsTheOutOfBattlePenalty() {
        class_310 client = TestGame.join("Test World");
        PokemonEntity entity = TestGame.spawnAhead("bulbasaur", 20, 4.0, 0.0);

        CatchOddsResult great = estimate(client, "great_ball", entity);
        assertTrue(great.outOfBattlePenalty());
        // Expected chance: 45 as the catch rate, health argument 1.0, level 20, 1.5 for the Great
        // Ball, 1.0 for no status, and false as the last flag. The Safari estimate flips only that
        // last flag.
        assertEquals(CatchOdds.chance(45, 1.0F, 20, 1.5F, 1.0F, false), great.chance());

        CatchOddsResult safari = estimate(client, "safari_ball", entity);
        assertFalse(safari.outOfBattlePenalty());
        assertEquals(CatchOdds.chance(45, 1.0F, 20, 1.5F, 1.0F, true), safari.chance());
    }
}
