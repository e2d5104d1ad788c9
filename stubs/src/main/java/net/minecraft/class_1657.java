// Stand-in for Minecraft's PlayerEntity: an inventory, and the messages the player has been shown.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    public final List<String> chat = new ArrayList<>();
    public final List<String> actionBar = new ArrayList<>();
    private final class_1661 inventory = new class_1661();

    public class_1657(class_1937 world) {
        super(world, 0.6F, 1.8F);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        (overlay ? actionBar : chat).add(message.getString());
    }
}
