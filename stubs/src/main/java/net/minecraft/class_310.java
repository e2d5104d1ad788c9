// Stand-in for Minecraft's MinecraftClient: the local player, its world, the window and the client's task queue.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

import java.util.ArrayDeque;
import java.util.Queue;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    /** The client's world; in a local world it is the integrated server's own. */
    public class_1937 field_1687;
    public final Options field_1690 = new Options();
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773 = new class_757();
    public class_437 currentScreen;
    private class_1132 server;
    private class_1297 cameraEntity;
    private final class_1041 window = new class_1041(427, 240);
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_1132 method_1576() {
        return server;
    }

    public class_1297 method_1560() {
        return cameraEntity;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Opens a local world: an integrated server with its overworld, and the local player standing in it. */
    public void joinLocalWorld(String levelName) {
        class_3218 world = new class_3218();
        field_1724 = new class_746(world, new class_634());
        field_1687 = world;
        cameraEntity = field_1724;
        server = new class_1132(levelName, world, new class_3222(world, field_1724));
        currentScreen = null;
        tasks.clear();
    }

    /** One client tick: the end-of-tick listeners, then the client's and the integrated server's queued tasks. */
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        runTasks();
        if (server != null) server.runTasks();
    }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    public void setScreen(class_437 screen) {
        currentScreen = screen;
        // This fires even for a null screen in this stub, while Fabric API fires it only when a
        // screen initializes.
        ScreenEvents.AFTER_INIT.invoker().afterInit(this, screen, window.method_4486(), window.method_4502());
    }

    public static final class Options {
        public boolean field_1842;
    }
}
