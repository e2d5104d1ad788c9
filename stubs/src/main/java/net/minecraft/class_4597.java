// Stand-in for Minecraft's VertexConsumerProvider: handed on, never drawn into here.
package net.minecraft;

public interface class_4597 {
}
