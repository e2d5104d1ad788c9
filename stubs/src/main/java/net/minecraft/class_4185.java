// Stand-in for Minecraft's ButtonWidget: a label and the action its press runs.
package net.minecraft;

public class class_4185 implements class_364 {
    private final class_2561 message;
    private final Runnable action;

    public class_4185(class_2561 message, Runnable action) {
        this.message = message;
        this.action = action;
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_25306() {
        action.run();
    }
}
