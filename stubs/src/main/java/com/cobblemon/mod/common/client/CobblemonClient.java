// Stand-in for Cobblemon's client: the battle on screen, if any, and the client's Pokédex.
package com.cobblemon.mod.common.client;

import com.cobblemon.mod.common.api.storage.player.client.ClientPokedexManager;
import com.cobblemon.mod.common.client.battle.ClientBattle;

public final class CobblemonClient {
    public static final CobblemonClient INSTANCE = new CobblemonClient();

    public ClientBattle battle;
    public ClientPokedexManager pokedex = new ClientPokedexManager();

    private CobblemonClient() {}

    public ClientBattle getBattle() {
        return battle;
    }

    public ClientPokedexManager getClientPokedexData() {
        return pokedex;
    }
}
