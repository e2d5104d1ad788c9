// Stand-in for Minecraft's LevelStorage: an open world folder.
package net.minecraft;

public final class class_32 {
    private class_32() {}

    public record class_5143(String directoryName) {
        public String method_27005() {
            return directoryName;
        }
    }
}
