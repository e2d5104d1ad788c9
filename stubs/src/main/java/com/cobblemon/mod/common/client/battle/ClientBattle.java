// Stand-in for Cobblemon's ClientBattle: its id, kind, sides, and whether a move is being asked for.
package com.cobblemon.mod.common.client.battle;

import java.util.List;
import java.util.UUID;

public class ClientBattle {
    public boolean mustChoose;
    private final UUID battleId;
    private final boolean pvw;
    private final List<ClientBattleSide> sides;

    public ClientBattle(UUID battleId, boolean pvw, List<ClientBattleSide> sides) {
        this.battleId = battleId;
        this.pvw = pvw;
        this.sides = sides;
    }

    public UUID getBattleId() {
        return battleId;
    }

    public boolean getMustChoose() {
        return mustChoose;
    }

    public boolean isPvW() {
        return pvw;
    }

    public List<ClientBattleSide> getSides() {
        return sides;
    }
}
