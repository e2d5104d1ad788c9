package com.elnetec.capturevisor.ball;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.entity.PoseType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.status.PersistentStatus;
import com.cobblemon.mod.common.pokemon.status.PersistentStatusContainer;
import com.elnetec.capturevisor.TestGame;

import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

/**
 * Checks how BallContextFactory.create turns a live entity and the client's state into the
 * BallContext fields that ball rules read. Each test spawns one wild Pokémon four blocks ahead,
 * changes one input at a time, and builds a new context after every change.
 */
class BallContextFactoryTest {

    /**
     * Every context here passes false as the last argument. The tests vary only the entity, the
     * Pokédex records and the world time.
     */
    private static BallContext create(class_310 client, PokemonEntity entity) {
        return BallContextFactory.create(client, entity.getPokemon(), entity, false);
    }

    @Test
    void aStatusWinsOverASleepingPose() {
        class_310 client = TestGame.join("Test World");
        PokemonEntity entity = TestGame.spawnAhead("snorlax", 30, 4.0, 0.0);
        assertNull(create(client, entity).statusPath());
        // A sleeping pose with no status reads as "sleep". A persistent status then takes
        // precedence over the pose, and its id comes back lower-cased: "Burn" gives "burn".
        entity.pose = PoseType.SLEEP;
        assertEquals("sleep", create(client, entity).statusPath());
        entity.getPokemon().status = new PersistentStatusContainer(new PersistentStatus(new class_2960("cobblemon", "Burn")));
        assertEquals("burn", create(client, entity).statusPath());
    }

    @Test
    void onlyAnOwnedEntryCountsAndAnUnsyncedPokedexIsUnknown() {
        class_310 client = TestGame.join("Test World");
        PokemonEntity entity = TestGame.spawnAhead("eevee", 10, 4.0, 0.0);
        // caughtSpecies has three states. It is null while the species has no record, false for a
        // record below OWNED such as ENCOUNTERED, and true once the record is OWNED.
        Map<class_2960, PokedexEntryProgress> records = CobblemonClient.INSTANCE.pokedex.getSpeciesRecords();
        assertNull(create(client, entity).caughtSpecies());
        records.put(entity.getPokemon().getSpecies().getResourceIdentifier(), PokedexEntryProgress.ENCOUNTERED);
        assertFalse(create(client, entity).caughtSpecies());
        records.put(entity.getPokemon().getSpecies().getResourceIdentifier(), PokedexEntryProgress.OWNED);
        assertTrue(create(client, entity).caughtSpecies());
    }

    @Test
    void theMoonGateIsOpenOnlyAtNight() {
        class_310 client = TestGame.join("Test World");
        PokemonEntity entity = TestGame.spawnAhead("eevee", 10, 4.0, 0.0);
        assertFalse(create(client, entity).moonBallGateOpen(), "noon");
        // 18000 is midnight per the assertion message. The gate follows the world time at the
        // moment the context is built.
        client.field_1687.time = 18000L;
        assertTrue(create(client, entity).moonBallGateOpen(), "midnight");
    }
}
