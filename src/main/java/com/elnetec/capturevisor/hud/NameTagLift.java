package com.elnetec.capturevisor.hud;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import net.minecraft.class_243;
import net.minecraft.class_3532;

/**
 * Moves the native Cobblemon name/level tag above the holographic ring using projected pixels, starting
 * from the native label height (bounding box height plus 0.5 block).
 */
public final class NameTagLift {

    // Number of pixels between the tag bottom edge and the ring top edge.
    private static final float AIR_PX = 8f;
    // How far the tag hangs above the ring, in blocks, before converting to pixels.
    private static final double HANG_BLOCKS = 0.4;

    private NameTagLift() {
    }

    /**
     * Returns the extra block amount to add to the render method's built-in label offset, so the
     * label lands above the ring instead of over it.
     */
    public static double extraBlocks(PokemonEntity entity, float tickDelta) {
        // Only the entity the visor is currently ringing gets a lift. Every other label stays
        // where it normally is.
        if (!VisorLabelAnchor.matches(entity.method_5667())) {
            return 0.0;
        }
        class_243 origin = entity.method_30950(tickDelta);
        // Matches the default label height: the bounding box height plus 0.5 block.
        double vanillaLift = entity.method_5829().method_17940() + 0.5;
        class_243 label = origin.method_1031(0.0, vanillaLift, 0.0);

        WorldToScreen.ScreenPos atLabel = WorldToScreen.projectUnbounded(label);
        WorldToScreen.ScreenPos atUp = WorldToScreen.projectUnbounded(label.method_1031(0.0, 1.0, 0.0));
        if (atLabel == null || atUp == null) {
            return 0.0;
        }

        // Screen y grows downward, so this is positive when moving up a block moves up the screen.
        float pixelsPerBlock = atLabel.y() - atUp.y(); // GUI pixels for +1 block upward
        // Near-zero scale, for example when looking straight down, would make the division blow
        // up, so no lift is applied.
        if (Math.abs(pixelsPerBlock) < 0.05f) {
            return 0.0;
        }

        // Example: 40 pixels per block gives a hang of 16 pixels. The hang is clamped between 10
        // and 28 pixels.
        float hangPx = class_3532.method_15363((float) (HANG_BLOCKS * pixelsPerBlock), 10f, 28f);
        float wantY = VisorLabelAnchor.visualTopY() - AIR_PX - hangPx;
        // Converts the pixel gap back into blocks. The result is clamped between -0.6 and 2.4
        // blocks so the label never jumps far.
        return class_3532.method_15350((atLabel.y() - wantY) / pixelsPerBlock, -0.6, 2.4);
    }
}
