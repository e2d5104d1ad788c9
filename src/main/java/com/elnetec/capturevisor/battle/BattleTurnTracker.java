package com.elnetec.capturevisor.battle;

import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ClientBattle;

import java.util.UUID;

/**
 * Counts elapsed battle turns. Cobblemon's {@code ClientBattle.mustChoose} flips
 * {@code false -> true} when the player is asked for their move; counting those prompt phases
 * gives the elapsed turn number.
 */
public final class BattleTurnTracker {

    private static UUID trackedBattle;
    private static int turn = 1;
    private static boolean wasChoosing;
    private static int prompts;

    private BattleTurnTracker() {}

    /**
     * Must run every client tick; a prompt that opens and closes between two calls is never seen,
     * and the count falls behind.
     */
    public static void tick() {
        ClientBattle battle = CobblemonClient.INSTANCE.getBattle();
        if (battle == null) {
            reset();
            return;
        }
        // A null trackedBattle never equals a battle id, so the first battle seen starts tracking
        // here.
        if (!battle.getBattleId().equals(trackedBattle)) {
            trackedBattle = battle.getBattleId();
            turn = 1;
            wasChoosing = false;
            prompts = 0;
        }
        // Only the false-to-true edge counts, so a prompt held across many ticks is one turn.
        boolean choosing = battle.getMustChoose();
        if (choosing && !wasChoosing) {
            // The first prompt belongs to the opening turn, so it stays turn 1. Each prompt after
            // that starts a later turn, so count it.
            prompts++;
            if (prompts > 1) {
                turn++;
            }
        }
        wasChoosing = choosing;
    }

    /** Current elapsed battle turn (1-based), or 0 when not in a battle. */
    public static int currentTurn() {
        // After the first prompt the turn equals the prompt count, e.g. third prompt gives turn 3.
        return trackedBattle == null ? 0 : turn;
    }

    private static void reset() {
        trackedBattle = null;
        turn = 1;
        wasChoosing = false;
        prompts = 0;
    }
}
