/*
 * Hooks the start of a world-open confirmation step. When the world id is exactly "Studio Test" or
 * "Gallery", it runs the continue callback itself and cancels the original method, so no prompt is
 * shown. Any other world goes through unchanged.
 */
package com.elnetec.capturevisor.mixin;

import net.minecraft.class_32;
import net.minecraft.class_7196;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Skips the confirmation for the {@code Studio Test} and {@code Gallery} worlds and continues directly. */
@Mixin(class_7196.class)
public class WorldOpenFlowsMixin {

    @Inject(method = "method_41898", at = @At("HEAD"), cancellable = true)
    private void captureVisor$skipStudioExperimental(
        class_32.class_5143 access,
        boolean ignored,
        Runnable onContinue,
        Runnable onCancel,
        CallbackInfo ci
    ) {
        String id = access.method_27005();
        // The comparison is exact and case-sensitive, and the cancel callback is never run for
        // these two worlds.
        if ("Studio Test".equals(id) || "Gallery".equals(id)) {
            onContinue.run();
            ci.cancel();
        }
    }
}
