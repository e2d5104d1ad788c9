// Stand-in for Cobblemon's ActiveClientBattlePokemon: a battle slot and who is in it.
package com.cobblemon.mod.common.client.battle;

public record ActiveClientBattlePokemon(ClientBattlePokemon battlePokemon) {
    public ClientBattlePokemon getBattlePokemon() {
        return battlePokemon;
    }
}
