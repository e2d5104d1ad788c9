// Stand-in for Minecraft's World: its entities, time, light, weather and biome tags as plain state.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

public class class_1937 {
    public final List<class_1297> entities = new ArrayList<>();
    public final Set<class_2960> biomeTags = new HashSet<>();
    public long time;
    public int blockLight;
    public int skyLight = 15;
    public float rainGradient;
    public float thunderGradient;

    public long method_8510() {
        return time;
    }

    /** One phase a day, eight days a cycle. */
    public int method_30273() {
        return (int) (time / 24000L % 8L);
    }

    public int method_8314(class_1944 type, class_2338 pos) {
        return type == class_1944.field_9282 ? blockLight : skyLight;
    }

    public float method_8430(float tickDelta) {
        return rainGradient;
    }

    public float method_8478(float tickDelta) {
        return thunderGradient;
    }

    /** Fraction of the sun's turn: 0 at noon (time 6000), 0.5 at midnight (time 18000). */
    public float method_30274(float tickDelta) {
        // This angle is linear in this stub, while Minecraft's overworld eases it along a cosine
        // and agrees only at noon and midnight.
        double turn = time % 24000L / 24000.0 - 0.25;
        return (float) (turn - Math.floor(turn));
    }

    public Biome method_23753(class_2338 pos) {
        return new Biome(biomeTags);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && entity.method_5829().intersects(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /** The biome at a position, known by its tags. */
    public record Biome(Set<class_2960> tags) {
        public boolean method_40220(class_2960 tag) {
            return tags.contains(tag);
        }
    }
}
