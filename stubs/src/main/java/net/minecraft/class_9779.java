// Stand-in for Minecraft's RenderTickCounter: how far the frame is between two ticks.
package net.minecraft;

public record class_9779(float tickDelta) {
    /**
     * The flag is ignored here, unlike Minecraft's counter.
     */
    public float method_60637(boolean ignoreFreeze) {
        return tickDelta;
    }
}
