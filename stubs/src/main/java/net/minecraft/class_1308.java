// Stand-in for Minecraft's MobEntity: the persistence and AI flags.
package net.minecraft;

public class class_1308 extends class_1309 {
    public boolean persistent;
    public boolean aiDisabled;

    public class_1308(class_1937 world, float width, float height) {
        super(world, width, height);
    }

    public void method_5971() {
        persistent = true;
    }

    public void method_5977(boolean aiDisabled) {
        this.aiDisabled = aiDisabled;
    }
}
