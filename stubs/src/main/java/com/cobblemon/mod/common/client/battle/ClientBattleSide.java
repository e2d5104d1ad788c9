// Stand-in for Cobblemon's ClientBattleSide: its actors and the Pokémon they have out.
package com.cobblemon.mod.common.client.battle;

import java.util.List;

public record ClientBattleSide(List<ClientBattleActor> actors, List<ActiveClientBattlePokemon> active) {
    public List<ClientBattleActor> getActors() {
        return actors;
    }

    public List<ActiveClientBattlePokemon> getActiveClientBattlePokemon() {
        return active;
    }
}
