// Stand-in for Minecraft's IntegratedServerLoader: the backup prompt shown before an experimental world opens.
package net.minecraft;

import java.util.List;

public class class_7196 {
    private final class_310 client;

    public class_7196(class_310 client) {
        this.client = client;
    }

    /** Asks whether to back the world up; skipping the backup continues, going back cancels. */
    public void method_41898(class_32.class_5143 session, boolean customized, Runnable onContinue, Runnable onCancel) {
        // No button here makes a backup, unlike Minecraft's prompt.
        client.setScreen(new class_405(class_2561.method_43471("selectWorld.backupQuestion.experimental"), List.of(
                new class_4185(class_2561.method_43471("selectWorld.backupJoinSkipButton"), onContinue),
                new class_4185(class_2561.method_43471("gui.back"), onCancel))));
    }
}
