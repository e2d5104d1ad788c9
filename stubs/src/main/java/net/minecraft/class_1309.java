// Stand-in for Minecraft's LivingEntity: the stacks held in each hand.
package net.minecraft;

public class class_1309 extends class_1297 {
    public class_1799 mainHand = class_1799.field_8037;
    public class_1799 offHand = class_1799.field_8037;

    public class_1309(class_1937 world, float width, float height) {
        super(world, width, height);
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public class_1799 method_6079() {
        return offHand;
    }
}
