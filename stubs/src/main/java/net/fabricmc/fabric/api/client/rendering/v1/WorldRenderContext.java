// Stand-in for Fabric API's WorldRenderContext: the camera-relative view and the projection of one frame.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4184;
import net.minecraft.class_9779;

import org.joml.Matrix4f;

public record WorldRenderContext(Matrix4f positionMatrix, Matrix4f projectionMatrix, class_4184 camera,
        class_9779 tickCounter) {
}
