// Stand-in for Minecraft's VertexFormat, with its draw modes.
package net.minecraft;

public class class_293 {
    public enum class_5596 {
        field_27379,
        field_27380,
        field_27381
    }
}
