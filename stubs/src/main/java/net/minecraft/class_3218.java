// Stand-in for Minecraft's ServerWorld: spawning, entity collection and game rules.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

public class class_3218 extends class_1937 {
    private final class_1928 gameRules = new class_1928();

    public class_1928 method_8450() {
        return gameRules;
    }

    /**
     * Adds duplicates too; the game rejects an already loaded UUID.
     */
    public boolean method_8649(class_1297 entity) {
        entity.world = this;
        return entities.add(entity);
    }

    public <T> void method_47538(class_5575<T> filter, Predicate<? super T> predicate, List<? super T> result) {
        for (class_1297 entity : entities) {
            T match = filter.downcast(entity);
            if (match != null && predicate.test(match)) result.add(match);
        }
    }
}
