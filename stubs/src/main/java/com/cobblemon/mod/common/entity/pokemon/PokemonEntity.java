// Stand-in for Cobblemon's PokemonEntity: a one-block mob holding its Pokémon, aspects, pose and battle.
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.entity.PoseType;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1308;
import net.minecraft.class_1937;

public class PokemonEntity extends class_1308 {
    public final Set<String> aspects = new HashSet<>();
    public PoseType pose = PoseType.STAND;
    public UUID battleId;
    private final Pokemon pokemon;

    public PokemonEntity(class_1937 world, Pokemon pokemon) {
        // Every entity here is one block wide and tall, whereas Cobblemon sizes a Pokémon's hitbox
        // from its form.
        super(world, 1.0F, 1.0F);
        this.pokemon = pokemon;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

    public Set<String> getAspects() {
        return aspects;
    }

    public PoseType getCurrentPoseType() {
        return pose;
    }

    public UUID getBattleId() {
        return battleId;
    }

    public boolean isBattling() {
        return battleId != null;
    }
}
