// Stand-in for Minecraft's ServerPlayerEntity: the server's copy of the local player.
package net.minecraft;

public class class_3222 extends class_1657 {
    private final class_1657 client;

    public class_3222(class_1937 world, class_1657 client) {
        super(world);
        this.client = client;
        this.uuid = client.uuid;
        method_5808(client.x, client.y, client.z, client.yaw, client.pitch);
    }

    /** Moves the player and, as the game's position packet would, the client's copy too. */
    @Override
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        super.method_5808(x, y, z, yaw, pitch);
        client.method_5808(x, y, z, yaw, pitch);
    }
}
