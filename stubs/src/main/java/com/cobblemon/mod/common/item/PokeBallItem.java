// Stand-in for Cobblemon's PokeBallItem: the item of one ball.
package com.cobblemon.mod.common.item;

import com.cobblemon.mod.common.pokeball.PokeBall;

import net.minecraft.Item;

public class PokeBallItem extends Item {
    private final PokeBall pokeBall;

    public PokeBallItem(PokeBall pokeBall) {
        this.pokeBall = pokeBall;
    }

    public PokeBall getPokeBall() {
        return pokeBall;
    }
}
