// Stand-in for Minecraft's BufferBuilder: counts a shape's vertices and keeps its colour.
package net.minecraft;

import org.joml.Matrix4f;

public class class_287 {
    private final class_293.class_5596 mode;
    private int vertices;
    private int argb;

    public class_287(class_293.class_5596 mode) {
        this.mode = mode;
    }

    public class_287 method_22918(Matrix4f matrix, float x, float y, float z) {
        vertices++;
        return this;
    }

    /**
     * One colour per shape here; the game stores one per vertex.
     */
    public class_287 method_1336(int red, int green, int blue, int alpha) {
        argb = alpha << 24 | red << 16 | green << 8 | blue;
        return this;
    }

    public class_9801 method_60794() {
        return vertices == 0 ? null : new class_9801(mode, vertices, argb);
    }
}
