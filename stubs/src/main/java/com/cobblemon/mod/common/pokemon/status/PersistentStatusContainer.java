// Stand-in for Cobblemon's PersistentStatusContainer: the status a Pokémon carries.
package com.cobblemon.mod.common.pokemon.status;

public record PersistentStatusContainer(PersistentStatus status) {
    public PersistentStatus getStatus() {
        return status;
    }
}
