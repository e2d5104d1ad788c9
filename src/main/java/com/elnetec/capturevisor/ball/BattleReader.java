package com.elnetec.capturevisor.ball;

import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ActiveClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattle;
import com.cobblemon.mod.common.client.battle.ClientBattleActor;
import com.cobblemon.mod.common.client.battle.ClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattleSide;

import java.util.UUID;

import net.minecraft.class_310;

/** Pulls the player's active Pokémon out of the Cobblemon battle UI model. */
public final class BattleReader {

    private BattleReader() {}

    /** The player's own active battler, or null if they have none. */
    public static BallContext.Battler activeBattler(class_310 client) {
        // Null covers both cases: no battle, or no non-null active Pokémon on the player's side.
        ClientBattlePokemon pokemon = ownActivePokemon(client);
        if (pokemon == null) {
            return null;
        }
        return new BallContext.Battler(
                pokemon.getSpecies().getResourceIdentifier().toString(),
                pokemon.getGender(),
                pokemon.getLevel());
    }

    /**
     * The player's own active Pokémon, or null if they aren't in a battle or have none active.
     *
     * <p>Identifies the player's side by matching the local player's uuid against the side's actors
     * rather than assuming the first side or first active Pokémon is theirs.
     */
    public static ClientBattlePokemon ownActivePokemon(class_310 client) {
        ClientBattle battle = CobblemonClient.INSTANCE.getBattle();
        if (battle == null || client.field_1724 == null) {
            return null;
        }
        UUID self = client.field_1724.method_5667();
        for (ClientBattleSide side : battle.getSides()) {
            // Null sides are skipped rather than ending the search.
            if (side != null && isOwnSide(side, self)) {
                // Returns the first non-null battler on the first matching side, so with several
                // active slots only the earliest is reported.
                for (ActiveClientBattlePokemon active : side.getActiveClientBattlePokemon()) {
                    ClientBattlePokemon pokemon = active.getBattlePokemon();
                    if (pokemon != null) {
                        return pokemon;
                    }
                }
            }
        }
        return null;
    }

    /** True if {@code self} (the local player's uuid) is one of the actors on {@code side}. */
    public static boolean isOwnSide(ClientBattleSide side, UUID self) {
        for (ClientBattleActor actor : side.getActors()) {
            // Calling equals on self, not on the actor's uuid, means an actor with a null uuid
            // just doesn't match.
            if (self.equals(actor.getUuid())) {
                return true;
            }
        }
        return false;
    }
}
