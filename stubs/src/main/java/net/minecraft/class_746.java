// Stand-in for Minecraft's ClientPlayerEntity: the local player and its connection.
package net.minecraft;

public class class_746 extends class_1657 {
    public final class_634 field_3944;

    public class_746(class_1937 world, class_634 networkHandler) {
        super(world);
        this.field_3944 = networkHandler;
    }
}
