// Stand-in for Minecraft's ConfirmScreen: a question and its buttons.
package net.minecraft;

import java.util.List;

public class class_405 extends class_437 {
    /**
     * Takes ready buttons here; Minecraft's takes a yes/no callback.
     */
    public class_405(class_2561 title, List<class_364> buttons) {
        super(title, buttons);
    }
}
