package com.elnetec.capturevisor.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.api.battles.model.actor.ActorType;
import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ActiveClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattle;
import com.cobblemon.mod.common.client.battle.ClientBattleActor;
import com.cobblemon.mod.common.client.battle.ClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattleSide;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.item.PokeBallItem;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.elnetec.capturevisor.TestGame;
import com.elnetec.capturevisor.calc.CatchEstimator;
import com.elnetec.capturevisor.calc.CatchOdds;
import com.elnetec.capturevisor.calc.CatchOddsResult;
import com.elnetec.capturevisor.target.CatchTarget;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_286;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

/**
 * Checks what the HUD draws and which Pokémon it targets, using full frames rendered through
 * TestGame. Shapes are read from class_286.DRAWN, the tag text from the frame's opaqueText(), and
 * VisorLabelAnchor.matches reports which entity the ring is anchored to. The first test covers the
 * held-ball gate, the Pokédex tag, and the guaranteed colour. The second builds a client battle by
 * hand and checks that the opponent, not the Pokémon under the crosshair, becomes the target with
 * its battle health and the tracked turn.
 */
class CaptureVisorHudTest {

    @Test
    void aBallAimedAtAWildPokemonDrawsTheRingAndTheDexTag() {
        TestGame.join("Test World");
        PokemonEntity pikachu = TestGame.spawnAhead("pikachu", 12, 4.0, 0.0);

        TestGame.frame();
        // Nothing is held yet, so the frame draws no shapes, even with a Pokémon four blocks
        // ahead.
        assertTrue(class_286.DRAWN.isEmpty(), "no ball in hand, no ring");

        TestGame.hold("great_ball");
        CobblemonClient.INSTANCE.pokedex.getSpeciesRecords().put(
                pikachu.getPokemon().getSpecies().getResourceIdentifier(), PokedexEntryProgress.OWNED);
        // An OWNED record makes the tag read CAUGHT; once the records are cleared, it reads NEW.
        assertEquals("CAUGHT", TestGame.frame().opaqueText());
        assertFalse(class_286.DRAWN.isEmpty());
        // The ringed pikachu is the entity the label anchor matches.
        assertTrue(VisorLabelAnchor.matches(pikachu.method_5667()));

        CobblemonClient.INSTANCE.pokedex.getSpeciesRecords().clear();
        assertEquals("NEW", TestGame.frame().opaqueText());
        // The mask drops the alpha byte, so only the colour is compared. A Great Ball on this
        // pikachu draws no shape in the guaranteed colour, while a Master Ball does.
        assertFalse(class_286.DRAWN.stream().anyMatch(shape -> (shape.argb() & 0xFFFFFF) == 0xFF00FF));

        TestGame.hold("master_ball");
        TestGame.frame();
        assertTrue(class_286.DRAWN.stream().anyMatch(shape -> (shape.argb() & 0xFFFFFF) == 0xFF00FF),
                "a Master Ball rings in the guaranteed colour");
    }

    @Test
    void inBattleTheOpponentIsTheTargetWithItsBattleHpAndTurn() {
        class_310 client = TestGame.join("Test World");
        TestGame.hold("quick_ball");
        // The caterpie at 3 blocks sits on the crosshair. The magikarp at 5 blocks is moved 2
        // blocks along x, off the crosshair, and becomes the battle's wild opponent.
        PokemonEntity underCrosshair = TestGame.spawnAhead("caterpie", 10, 3.0, 0.0);
        PokemonEntity opponent = TestGame.spawnAhead("magikarp", 10, 5.0, 2.0);
        UUID battleId = UUID.randomUUID();
        // The opponent is tied to the battle in two ways: its entity's battleId is the battle's
        // id, and the foe below is built with its Pokémon's uuid.
        opponent.battleId = battleId;
        ClientBattleActor me = new ClientBattleActor(client.field_1724.method_5667(), ActorType.PLAYER);
        ClientBattleActor wild = new ClientBattleActor(UUID.randomUUID(), ActorType.WILD);
        ClientBattlePokemon mine = new ClientBattlePokemon(UUID.randomUUID(),
                underCrosshair.getPokemon().getSpecies(), null, 30, me, 40.0F, 40.0F, true);
        // The foe has 0.5 of 1.0 health while the entity's own Pokémon keeps its health, so the
        // estimate's health multiplier shows which source is read.
        ClientBattlePokemon foe = new ClientBattlePokemon(opponent.getPokemon().getUuid(),
                opponent.getPokemon().getSpecies(), null, 10, wild, 0.5F, 1.0F, false);
        ClientBattle battle = new ClientBattle(battleId, true, List.of(
                new ClientBattleSide(List.of(me), List.of(new ActiveClientBattlePokemon(mine))),
                new ClientBattleSide(List.of(wild), List.of(new ActiveClientBattlePokemon(foe)))));
        CobblemonClient.INSTANCE.battle = battle;
        // The prompt is raised and one tick runs before the frame, so the turn tracker reports
        // turn 1.
        battle.mustChoose = true;
        client.tick();

        TestGame.frame();
        assertTrue(VisorLabelAnchor.matches(opponent.method_5667()));
        // resolve is given range 32, the config default, and still returns the off-crosshair
        // opponent.
        CatchTarget target = CatchTarget.resolve(client, 1.0F, 32.0);
        assertSame(opponent, target.entity());

        CatchOddsResult firstTurn = CatchEstimator.estimate(client, ball(client), target);
        assertEquals(5.0F, firstTurn.ball().multiplier());
        assertEquals(CatchOdds.healthMultiplier(0.5F), firstTurn.healthMultiplier());
        // Expected chance: catch rate 255, battle health 0.5, level 10, 5 for the Quick Ball, and
        // 1.0 for no status, with the final flag true because the target is in battle.
        assertEquals(CatchOdds.chance(255, 0.5F, 10, 5.0F, 1.0F, true), firstTurn.chance());

        // Lowering and then raising the prompt across two ticks moves to turn 2. There the Quick
        // Ball drops to 1 and a Timer Ball gives 0.8.
        battle.mustChoose = false;
        client.tick();
        battle.mustChoose = true;
        client.tick();
        assertEquals(1.0F, CatchEstimator.estimate(client, ball(client), target).ball().multiplier());
        TestGame.hold("timer_ball");
        assertEquals(0.8F, CatchEstimator.estimate(client, ball(client), target).ball().multiplier(), 1.0E-6);
    }

    /**
     * Reads the ball from the main-hand stack that TestGame.hold set. The cast fails if that item
     * is not a PokeBallItem.
     */
    private static PokeBall ball(class_310 client) {
        return ((PokeBallItem) client.field_1724.method_6047().method_7909()).getPokeBall();
    }
}
