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

    /** Teleports the player and, as the game's position packet does, the client's copy too. */
    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        // This stub ignores the world argument, while Minecraft moves the player into that world.
        method_5808(x, y, z, yaw, pitch);
        client.method_5808(x, y, z, yaw, pitch);
    }
}
