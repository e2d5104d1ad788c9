package com.elnetec.capturevisor.battle;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ClientBattle;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/**
 * Checks that BattleTurnTracker counts one turn for each time the client battle's mustChoose goes
 * from false to true. It restarts at 1 for a battle with a new id and reports 0 when there is no
 * battle.
 */
class BattleTurnTrackerTest {

    /**
     * Installs the battle on the client singleton, sets its prompt flag, runs one tracker tick,
     * and returns the reported turn. A null battle leaves the client out of battle.
     */
    private static int tick(ClientBattle battle, boolean mustChoose) {
        CobblemonClient.INSTANCE.battle = battle;
        if (battle != null) battle.mustChoose = mustChoose;
        BattleTurnTracker.tick();
        return BattleTurnTracker.currentTurn();
    }

    @Test
    void eachNewPromptStartsOneTurn() {
        ClientBattle battle = new ClientBattle(UUID.randomUUID(), true, List.of());
        // A battle reads turn 1 before any prompt, and the first prompt keeps it at 1. Only a
        // prompt that follows a tick without one advances the count.
        assertEquals(1, tick(battle, false));
        assertEquals(1, tick(battle, true));
        assertEquals(1, tick(battle, true), "a prompt held over ticks is one turn");
        assertEquals(1, tick(battle, false));
        assertEquals(2, tick(battle, true));
        tick(battle, false);
        assertEquals(3, tick(battle, true));
    }

    @Test
    void aNewBattleStartsAgainAndNoBattleIsTurnZero() {
        ClientBattle first = new ClientBattle(UUID.randomUUID(), true, List.of());
        tick(first, true);
        tick(first, false);
        assertEquals(2, tick(first, true));
        // A battle with a different id restarts at 1, even though the previous count was 2.
        assertEquals(1, tick(new ClientBattle(UUID.randomUUID(), true, List.of()), true));
        assertEquals(0, tick(null, false));
    }
}
