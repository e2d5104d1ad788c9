// Stand-in for Minecraft's TranslatableTextContent: a translation key.
package net.minecraft;

public record class_2588(String key) implements class_2561.Content {
    public String method_11022() {
        return key;
    }
}
