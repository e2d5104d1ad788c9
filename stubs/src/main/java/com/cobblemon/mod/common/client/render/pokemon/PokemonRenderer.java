// Stand-in for Cobblemon's PokemonRenderer: only the name tag step that PokemonRendererMixin hooks; nothing is drawn.
package com.cobblemon.mod.common.client.render.pokemon;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import net.minecraft.class_2561;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public class PokemonRenderer {
    /** Moves the matrix stack up to the label height: the box height plus half a block. */
    public void renderNameTag(PokemonEntity entity, class_2561 name, class_4587 matrixStack, class_4597 buffer,
            int packedLight, float partialTicks) {
        matrixStack.method_22904(0.0, entity.method_5829().method_17940() + 0.5, 0.0);
    }
}
