// Stand-in for Minecraft's ItemStack: one item, or nothing.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);

    private final Item item;

    public class_1799(Item item) {
        this.item = item;
    }

    public Item method_7909() {
        return item;
    }

    /**
     * In this stub a stack is empty only when its item is null; Minecraft also counts air and a
     * count of zero.
     */
    public boolean method_7960() {
        return item == null;
    }
}
