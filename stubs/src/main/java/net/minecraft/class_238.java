// Stand-in for Minecraft's Box: an axis-aligned bounding box with a segment test.
package net.minecraft;

import java.util.Optional;

public class class_238 {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.minX = Math.min(x1, x2);
        this.minY = Math.min(y1, y2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);
        this.maxZ = Math.max(z1, z2);
    }

    public class_238 method_1014(double value) {
        return new class_238(minX - value, minY - value, minZ - value, maxX + value, maxY + value, maxZ + value);
    }

    /** Grows the box toward the vector's direction on each axis. */
    public class_238 method_18804(class_243 scale) {
        return new class_238(
                minX + Math.min(scale.field_1352, 0), minY + Math.min(scale.field_1351, 0), minZ + Math.min(scale.field_1350, 0),
                maxX + Math.max(scale.field_1352, 0), maxY + Math.max(scale.field_1351, 0), maxZ + Math.max(scale.field_1350, 0));
    }

    public double method_17940() {
        return maxY - minY;
    }

    public boolean intersects(class_238 other) {
        return minX < other.maxX && maxX > other.minX && minY < other.maxY && maxY > other.minY
                && minZ < other.maxZ && maxZ > other.minZ;
    }

    /** Where the segment from start to end first meets the box (start itself when it begins inside). */
    public Optional<class_243> raycast(class_243 start, class_243 end) {
        // A start inside the box gives the start here, since enter stays 0; the game's raycast
        // gives empty then.
        double[] from = {start.field_1352, start.field_1351, start.field_1350};
        double[] to = {end.field_1352, end.field_1351, end.field_1350};
        double[] min = {minX, minY, minZ};
        double[] max = {maxX, maxY, maxZ};
        double enter = 0.0D;
        double exit = 1.0D;
        for (int axis = 0; axis < 3; axis++) {
            double delta = to[axis] - from[axis];
            if (Math.abs(delta) < 1.0E-9) {
                if (from[axis] < min[axis] || from[axis] > max[axis]) return Optional.empty();
                continue;
            }
            double t1 = (min[axis] - from[axis]) / delta;
            double t2 = (max[axis] - from[axis]) / delta;
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
            if (enter > exit) return Optional.empty();
        }
        return Optional.of(new class_243(
                from[0] + (to[0] - from[0]) * enter, from[1] + (to[1] - from[1]) * enter, from[2] + (to[2] - from[2]) * enter));
    }
}
