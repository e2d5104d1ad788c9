// Stand-in for Minecraft's KeyBinding: counts the presses not yet taken.
package net.minecraft;

public class class_304 {
    public final String translationKey;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        // This stub drops the type, code and category, which Minecraft keeps as the default key.
        this.translationKey = translationKey;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** The player presses the key bound to this binding. */
    public void press() {
        timesPressed++;
    }
}
