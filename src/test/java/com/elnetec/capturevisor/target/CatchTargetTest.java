/*
 * Checks two rules of CatchTarget: which targets can be captured, and how the health ratio is
 * found. Each target is built from a Pokemon, a second argument that is always null here, an
 * optional ClientBattlePokemon and a flag. Capture is refused for NPC or player battle actors, for
 * Pokémon with an owner UUID or an owner NPC, and when CobblemonClient holds a battle while the
 * flag is true. The health ratio comes from the battle Pokémon when one is given, and from the
 * Pokemon's own health otherwise.
 */
package com.elnetec.capturevisor.target;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.api.battles.model.actor.ActorType;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ClientBattle;
import com.cobblemon.mod.common.client.battle.ClientBattleActor;
import com.cobblemon.mod.common.client.battle.ClientBattlePokemon;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class CatchTargetTest {
    /**
     * The first registry entry, which is pikachu with the stub list; it only fills required
     * species fields.
     */
    private static final Species SPECIES = PokemonSpecies.INSTANCE.getImplemented().iterator().next();

    /**
     * Builds a level-10 battle Pokémon for a fresh actor of the given type; flat says whether hp
     * is absolute, to be divided by maxHp, or already a fraction.
     */
    private static ClientBattlePokemon inBattle(ActorType actor, float hp, float maxHp, boolean flat) {
        return new ClientBattlePokemon(UUID.randomUUID(), SPECIES, null, 10,
                new ClientBattleActor(UUID.randomUUID(), actor), hp, maxHp, flat);
    }

    @Test
    void ownedTrainersAndPlayerBattlesCannotBeCaught() {
        // The client battle is a static field shared across tests, so it is cleared first and
        // again after the one case that sets it.
        CobblemonClient.INSTANCE.battle = null;
        Pokemon wild = new Pokemon(SPECIES, 10);
        assertTrue(new CatchTarget(wild, null, null, false).canCapture());
        assertTrue(new CatchTarget(wild, null, inBattle(ActorType.WILD, 1, 1, false), true).canCapture());
        assertFalse(new CatchTarget(wild, null, inBattle(ActorType.NPC, 1, 1, false), true).canCapture());
        assertFalse(new CatchTarget(wild, null, inBattle(ActorType.PLAYER, 1, 1, false), true).canCapture());

        // A battle with no sides is enough: with no battle Pokémon given and the flag true,
        // capture is refused.
        CobblemonClient.INSTANCE.battle = new ClientBattle(UUID.randomUUID(), false, List.of());
        assertFalse(new CatchTarget(wild, null, null, true).canCapture());
        CobblemonClient.INSTANCE.battle = null;

        Pokemon owned = new Pokemon(SPECIES, 10);
        owned.ownerUUID = UUID.randomUUID();
        assertFalse(new CatchTarget(owned, null, null, false).canCapture());
        Pokemon npcs = new Pokemon(SPECIES, 10);
        // Any non-null ownerNPC makes the Pokémon not wild, so it cannot be caught.
        npcs.ownerNPC = new Object();
        assertFalse(new CatchTarget(npcs, null, null, false).canCapture());
    }

    @Test
    void battleHpIsFlatOverItsMaximumOrAlreadyAFraction() {
        Pokemon wild = new Pokemon(SPECIES, 10);
        // Flat hp is divided by maxHp: 30 / 120 = 0.25.
        assertEquals(0.25F, new CatchTarget(wild, null, inBattle(ActorType.WILD, 30, 120, true), true).healthRatio());
        // With maxHp 0 the ratio must come out as 1.0 instead of a division by zero.
        assertEquals(1.0F, new CatchTarget(wild, null, inBattle(ActorType.WILD, 30, 0, true), true).healthRatio());
        // Hp that is not flat is used as the ratio directly, and maxHp is ignored.
        assertEquals(0.4F, new CatchTarget(wild, null, inBattle(ActorType.WILD, 0.4F, 120, false), true).healthRatio());
        // A fraction above 1, such as 1.7, is capped at 1.0.
        assertEquals(1.0F, new CatchTarget(wild, null, inBattle(ActorType.WILD, 1.7F, 1, false), true).healthRatio());
        // With no battle Pokémon the Pokemon's own health is used: level 10 gives a maxHealth of
        // 20 here, so 10 / 20 = 0.5.
        wild.currentHealth = wild.maxHealth / 2;
        assertEquals(0.5F, new CatchTarget(wild, null, null, false).healthRatio());
    }
}
