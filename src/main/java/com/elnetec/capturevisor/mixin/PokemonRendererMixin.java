/*
 * Adds an extra upward offset to Pokémon name tags. Right after renderNameTag first moves the
 * matrix stack, this hook asks NameTagLift for an extra height for this entity at this partial
 * tick. It then moves the stack further along y by that amount.
 */
package com.elnetec.capturevisor.mixin;

import com.cobblemon.mod.common.client.render.pokemon.PokemonRenderer;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.elnetec.capturevisor.hud.NameTagLift;

import net.minecraft.class_2561;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Raises Pokémon name tags by an extra offset. */
@Mixin(PokemonRenderer.class)
public class PokemonRendererMixin {

    @Inject(
        method = "renderNameTag",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_4587;method_22904(DDD)V",
            ordinal = 0,
            shift = At.Shift.AFTER
        )
    )
    private void captureVisor$liftLargeLabels(
        PokemonEntity entity,
        class_2561 name,
        class_4587 matrixStack,
        class_4597 buffer,
        int packedLight,
        float partialTicks,
        CallbackInfo ci
    ) {
        // A zero lift skips the extra move. Because the hook runs after the renderer's own first
        // move, the two offsets add together.
        double lift = NameTagLift.extraBlocks(entity, partialTicks);
        if (lift != 0.0) {
            matrixStack.method_22904(0.0, lift, 0.0);
        }
    }
}
