// Stand-in for Cobblemon's ClientBattleActor.
package com.cobblemon.mod.common.client.battle;

import com.cobblemon.mod.common.api.battles.model.actor.ActorType;

import java.util.UUID;

public record ClientBattleActor(UUID uuid, ActorType type) {
    public UUID getUuid() {
        return uuid;
    }

    public ActorType getType() {
        return type;
    }
}
