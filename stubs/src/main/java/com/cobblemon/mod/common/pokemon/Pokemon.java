// Stand-in for Cobblemon's Pokemon: one Pokémon's species, level, gender, status, owner and health as plain state.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.pokemon.status.PersistentStatusContainer;

import java.util.UUID;

public class Pokemon {
    public UUID uuid = UUID.randomUUID();
    public int level;
    public Gender gender = Gender.MALE;
    public PersistentStatusContainer status;
    public UUID ownerUUID;
    public Object ownerNPC;
    public int currentHealth;
    public int maxHealth;
    private final Species species;

    /** Starts at full health: the stat formula's level + 10 part. */
    public Pokemon(Species species, int level) {
        this.species = species;
        this.level = level;
        // Cobblemon derives max HP from the species' base HP as well as level; here only level
        // counts, so level 10 gives 20.
        this.maxHealth = level + 10;
        this.currentHealth = maxHealth;
    }

    public UUID getUuid() {
        return uuid;
    }

    public Species getSpecies() {
        return species;
    }

    public int getLevel() {
        return level;
    }

    public Gender getGender() {
        return gender;
    }

    public Species getForm() {
        return species;
    }

    public PersistentStatusContainer getStatus() {
        return status;
    }

    public ElementalType getPrimaryType() {
        return species.getPrimaryType();
    }

    public ElementalType getSecondaryType() {
        return species.getSecondaryType();
    }

    public boolean isWild() {
        return ownerUUID == null && ownerNPC == null;
    }

    public boolean isPlayerOwned() {
        return ownerUUID != null;
    }

    public UUID getOwnerUUID() {
        return ownerUUID;
    }

    public Object getOwnerNPC() {
        return ownerNPC;
    }

    public int getCurrentHealth() {
        return currentHealth;
    }

    public int getMaxHealth() {
        return maxHealth;
    }
}
