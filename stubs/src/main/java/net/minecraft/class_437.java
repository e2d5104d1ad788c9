// Stand-in for Minecraft's Screen: a title and the elements on it.
package net.minecraft;

import java.util.List;

public class class_437 {
    private final class_2561 title;
    private final List<class_364> children;

    public class_437(class_2561 title, List<class_364> children) {
        this.title = title;
        this.children = children;
    }

    public class_2561 method_25440() {
        return title;
    }

    public List<class_364> method_25396() {
        return children;
    }
}
