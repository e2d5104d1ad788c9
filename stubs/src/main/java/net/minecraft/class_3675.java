// Stand-in for Minecraft's InputUtil: the kinds of input a key binding reads.
package net.minecraft;

public final class class_3675 {
    private class_3675() {}

    public enum class_307 {
        /**
         * Only one constant here, unlike Minecraft's enum of input types.
         */
        field_1668
    }
}
