// Stand-in for Minecraft's Entity: position, size, look angles, tags and the alive flag as plain state.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class class_1297 {
    public UUID uuid = UUID.randomUUID();
    public class_1937 world;
    public double x;
    public double y;
    public double z;
    public float yaw;
    public float pitch;
    public boolean submergedInWater;
    public boolean silent;
    public boolean invulnerable;
    private final float width;
    private final float height;
    private final Set<String> tags = new HashSet<>();
    private boolean removed;

    public class_1297(class_1937 world, float width, float height) {
        this.world = world;
        this.width = width;
        this.height = height;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public class_238 method_5829() {
        return new class_238(x - width / 2.0, y, z - width / 2.0, x + width / 2.0, y + height, z + width / 2.0);
    }

    public float method_17681() {
        return width;
    }

    public float method_17682() {
        return height;
    }

    /** Nothing moves between ticks here, so the interpolated position is the position. */
    public class_243 method_30950(float tickDelta) {
        return new class_243(x, y, z);
    }

    /**
     * Eye height is always 0.85 of the height here; the game sets it per kind, as a standing
     * player's 1.62.
     */
    public class_243 method_5836(float tickDelta) {
        return new class_243(x, y + height * 0.85, z);
    }

    /** Unit look vector: yaw 0 faces +z, yaw -90 faces +x, positive pitch looks down. */
    public class_243 method_5828(float tickDelta) {
        double pitchRad = Math.toRadians(pitch);
        double yawRad = Math.toRadians(-yaw);
        return new class_243(Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    public boolean method_5805() {
        return !removed;
    }

    public boolean method_5869() {
        return submergedInWater;
    }

    public Set<String> method_5752() {
        return tags;
    }

    public boolean method_5780(String tag) {
        return tags.add(tag);
    }

    public void method_31472() {
        removed = true;
        if (world != null) world.entities.remove(this);
    }

    /**
     * Stores yaw and pitch as given; the game clamps pitch to -90..90 and takes yaw modulo 360.
     */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void method_5803(boolean silent) {
        this.silent = silent;
    }

    public void method_5684(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }
}
