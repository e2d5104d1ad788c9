// Stand-in for Cobblemon's ActorType: who fights on a side of a battle.
package com.cobblemon.mod.common.api.battles.model.actor;

public enum ActorType {
    PLAYER,
    NPC,
    WILD
}
