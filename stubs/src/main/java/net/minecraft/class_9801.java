// Stand-in for Minecraft's BuiltBuffer: a finished shape.
package net.minecraft;

public record class_9801(class_293.class_5596 mode, int vertexCount, int argb) {
}
