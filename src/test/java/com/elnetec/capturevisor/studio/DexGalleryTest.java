/*
 * Checks that joining the world named Studio Test clears other mobs and, on the 40th tick, spawns
 * one tagged Pokémon per implemented species in a row ordered by dex number. The test also checks
 * that the world and player are set up around that row. The gallery helper reads the row back from
 * the client world sorted by x, so the dex-order check also proves that spawn positions rise with
 * dex number. A second join event followed by another 40 ticks must leave an equal row, so a full
 * row is not rebuilt.
 */
package com.elnetec.capturevisor.studio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.elnetec.capturevisor.TestGame;

import java.util.Comparator;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_1928;
import net.minecraft.class_310;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;

class DexGalleryTest {

    @Test
    void joiningStudioTestLinesUpEverySpeciesInDexOrderOnce() {
        class_310 client = TestGame.join("Studio Test");
        PokemonEntity stray = TestGame.spawnAhead("eevee", 5, 4.0, 0.0);
        class_3218 world = client.method_1576().method_30002();

        // At tick 39 the eevee spawned ahead must still be alive, so nothing is cleared early; the
        // next tick, the 40th, is when the row appears and other mobs are removed.
        TestGame.ticks(39);
        assertTrue(stray.method_5805());
        TestGame.ticks(1);
        List<PokemonEntity> row = gallery(client);
        assertFalse(stray.method_5805(), "other mobs are cleared");
        // With the stub registry this is eight species; matching the count plus the strictly
        // rising dex numbers below means each species appears exactly once.
        assertEquals(PokemonSpecies.INSTANCE.getImplemented().size(), row.size());
        for (int i = 1; i < row.size(); i++) {
            // Strict < rules out a repeated dex number, and since the row is sorted by x it also
            // means dex numbers rise along x.
            assertTrue(row.get(i - 1).getPokemon().getSpecies().getNationalPokedexNumber()
                    < row.get(i).getPokemon().getSpecies().getNationalPokedexNumber());
        }
        assertEquals(20, row.get(0).getPokemon().getLevel());
        assertTrue(row.get(0).aiDisabled && row.get(0).persistent && row.get(0).invulnerable);
        assertFalse(world.method_8450().method_20746(class_1928.field_19390).get());
        assertFalse(world.method_8450().method_20746(class_1928.field_19396).get());
        assertFalse(world.method_8450().method_20746(class_1928.field_19406).get());
        assertEquals(1.0, client.field_1724.x);
        assertEquals(-90.0F, client.field_1724.yaw);
        assertTrue(client.method_1576().method_54833().frozen);

        // Firing the join event again acts as a second join; after another 40-tick countdown the
        // row must be equal, so a full row is neither cleared nor respawned.
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(client.field_1724.field_3944, null, client);
        TestGame.ticks(40);
        assertEquals(row, gallery(client), "a full row is kept");
    }

    /**
     * Keeps only entities carrying DexGallery.TAG, sorted by x; the cast throws ClassCastException
     * if any tagged entity is not a PokemonEntity.
     */
    private static List<PokemonEntity> gallery(class_310 client) {
        return client.field_1687.entities.stream()
                .filter(entity -> entity.method_5752().contains(DexGallery.TAG))
                .map(PokemonEntity.class::cast)
                .sorted(Comparator.comparingDouble(entity -> entity.x))
                .toList();
    }
}
