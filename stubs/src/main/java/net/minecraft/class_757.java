// Stand-in for Minecraft's GameRenderer: the camera, and one frame's world and HUD passes.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

import org.joml.Matrix4f;

public class class_757 {
    private static final Object POSITION_COLOR_PROGRAM = new Object();

    private final class_4184 camera = new class_4184();

    public static Object method_34540() {
        return POSITION_COLOR_PROGRAM;
    }

    public class_4184 method_19418() {
        return camera;
    }

    /**
     * Renders a frame from the camera entity's eyes with a 70 degree view: the world pass fires
     * BEFORE_ENTITIES, then the HUD pass draws into a new DrawContext, which is returned.
     */
    public class_332 render(float tickDelta) {
        class_310 client = class_310.method_1551();
        class_1297 focused = client.method_1560();
        camera.pos = focused.method_5836(tickDelta);
        class_243 look = focused.method_5828(tickDelta);
        class_1041 window = client.method_22683();
        Matrix4f view = new Matrix4f().lookAlong(
                (float) look.field_1352, (float) look.field_1351, (float) look.field_1350, 0.0F, 1.0F, 0.0F);
        // Field of view and far plane are fixed here; Minecraft reads them from options and view
        // distance.
        Matrix4f projection = new Matrix4f().perspective((float) Math.toRadians(70.0),
                (float) window.method_4486() / window.method_4502(), 0.05F, 1024.0F);
        class_9779 counter = new class_9779(tickDelta);
        class_286.DRAWN.clear();
        WorldRenderEvents.BEFORE_ENTITIES.invoker().beforeEntities(new WorldRenderContext(view, projection, camera, counter));
        class_332 graphics = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(graphics, counter);
        return graphics;
    }
}
