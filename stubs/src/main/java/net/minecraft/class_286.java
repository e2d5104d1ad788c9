// Stand-in for Minecraft's BufferRenderer: keeps each shape drawn since the frame began.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_286 {
    public static final List<class_9801> DRAWN = new ArrayList<>();

    private class_286() {}

    public static void method_43433(class_9801 buffer) {
        DRAWN.add(buffer);
    }
}
