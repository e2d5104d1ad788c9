// Stand-in for Minecraft's DrawContext: a matrix stack, and the text drawn through it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<DrawnText> texts = new ArrayList<>();
    private final class_4587 matrices = new class_4587();

    public class_4587 method_51448() {
        return matrices;
    }

    /** Flushes batched GUI draws; nothing is batched here. */
    public void method_51452() {
    }

    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        texts.add(new DrawnText(text, x, y, color));
        return x + renderer.method_1727(text);
    }

    /** The text drawn fully opaque, in drawing order: what stands out to a reader. */
    public String opaqueText() {
        StringBuilder text = new StringBuilder();
        for (DrawnText drawn : texts) {
            if (drawn.color() >>> 24 == 0xFF) text.append(drawn.text());
        }
        return text.toString();
    }

    public record DrawnText(String text, int x, int y, int color) {
    }
}
