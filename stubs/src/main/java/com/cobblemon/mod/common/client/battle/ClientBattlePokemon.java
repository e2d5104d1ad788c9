// Stand-in for Cobblemon's ClientBattlePokemon: what the battle screen knows of a Pokémon; hp is flat or a fraction.
package com.cobblemon.mod.common.client.battle;

import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.pokemon.Species;

import java.util.UUID;

public record ClientBattlePokemon(UUID uuid, Species species, Gender gender, int level, ClientBattleActor actor,
        float hpValue, float maxHp, boolean isHpFlat) {
    public UUID getUuid() {
        return uuid;
    }

    public Species getSpecies() {
        return species;
    }

    public Gender getGender() {
        return gender;
    }

    public int getLevel() {
        return level;
    }

    public ClientBattleActor getActor() {
        return actor;
    }

    public float getHpValue() {
        return hpValue;
    }

    public float getMaxHp() {
        return maxHp;
    }
}
