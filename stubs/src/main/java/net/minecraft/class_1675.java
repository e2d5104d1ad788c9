// Stand-in for Minecraft's ProjectileUtil: the entity a segment meets first.
package net.minecraft;

import java.util.Optional;
import java.util.function.Predicate;

public final class class_1675 {
    private class_1675() {}

    /** Nearest entity other than {@code from}, inside {@code box}, whose box the segment crosses within the distance. */
    public static class_3966 method_18075(class_1297 from, class_243 start, class_243 end, class_238 box,
            Predicate<class_1297> predicate, double maxDistanceSquared) {
        class_3966 nearest = null;
        double best = maxDistanceSquared;
        for (class_1297 entity : from.method_37908().method_8390(class_1297.class, box, e -> e != from && predicate.test(e))) {
            Optional<class_243> hit = entity.method_5829().raycast(start, end);
            if (hit.isEmpty()) continue;
            double distance = start.method_1022(hit.get());
            if (distance * distance < best) {
                best = distance * distance;
                nearest = new class_3966(entity, hit.get());
            }
        }
        return nearest;
    }
}
