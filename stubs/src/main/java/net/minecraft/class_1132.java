// Stand-in for Minecraft's IntegratedServer: a local world's level name, overworld, players, tick freeze and task queue.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

public class class_1132 {
    private final Properties properties;
    private final class_3218 overworld;
    private final Players players;
    private final TickManager tickManager = new TickManager();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public class_1132(String levelName, class_3218 overworld, class_3222... players) {
        this.properties = new Properties(levelName);
        this.overworld = overworld;
        this.players = new Players(List.of(players));
    }

    public Properties method_27728() {
        return properties;
    }

    public class_3218 method_30002() {
        return overworld;
    }

    public Players method_3760() {
        return players;
    }

    public TickManager method_54833() {
        return tickManager;
    }

    /**
     * Queues every task until runTasks, even on the server's own thread, where the game's executor
     * runs it at once.
     */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    public record Properties(String levelName) {
        public String method_150() {
            return levelName;
        }
    }

    public record Players(List<class_3222> online) {
        public class_3222 method_14602(UUID id) {
            return online.stream().filter(player -> player.method_5667().equals(id)).findFirst().orElse(null);
        }
    }

    public static final class TickManager {
        public boolean frozen;

        public void method_54675(boolean frozen) {
            this.frozen = frozen;
        }
    }
}
