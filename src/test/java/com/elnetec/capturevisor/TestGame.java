/*
 * Shared setup for the client tests. It starts the mod once per test run with a temporary config
 * folder, then resets client state for each join: no battle, a fresh Pokédex, noon, and a fixed
 * player position. After that it fires the play-ready join event, so the mod's join listeners run.
 * The other helpers build ball stacks, put a ball in the main hand, place a wild Pokémon on the
 * player's line of sight, and advance frames or ticks, all on the same client singleton.
 */
package com.elnetec.capturevisor;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.storage.player.client.ClientPokedexManager;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.item.PokeBallItem;
import com.cobblemon.mod.common.pokeball.PokeBall;

import java.nio.file.Files;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

/** Starts the mod once, as Fabric Loader does, and joins worlds the way the game does. */
public final class TestGame {
    /**
     * Static, so the client is started only once across all tests in the run, and later joins
     * reuse it.
     */
    private static boolean started;

    private TestGame() {}

    /** A fresh local world at noon, the player at (0, 4, 0) facing +z, no battle, an unsynced Pokédex. */
    public static class_310 join(String levelName) {
        try {
            if (!started) {
                // The config folder is set before startClient, so every later VisorConfig load or
                // save resolves its file inside a temporary directory.
                FabricLoader.getInstance().setConfigDir(Files.createTempDirectory("capture-visor-config"));
                FabricLoader.getInstance().startClient();
                started = true;
            }
        } catch (Exception e) {
            // Checked exceptions from creating the directory or starting the client are rethrown
            // unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
        // The battle and Pokédex live on the client-wide CobblemonClient instance and are reset
        // here. Without this, a battle or an owned entry set by one test would carry into the
        // next.
        CobblemonClient.INSTANCE.battle = null;
        CobblemonClient.INSTANCE.pokedex = new ClientPokedexManager();
        class_310 client = class_310.method_1551();
        client.joinLocalWorld(levelName);
        // Time 6000 is the noon of the javadoc. The time and position are set after joining and
        // before the join event fires.
        client.field_1687.time = 6000L;
        client.field_1724.method_5808(0.0, 4.0, 0.0, 0.0F, 0.0F);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(client.field_1724.field_3944, null, client);
        return client;
    }

    public static class_1799 ball(String name) {
        return new class_1799(new PokeBallItem(new PokeBall(new class_2960("cobblemon", name))));
    }

    public static void hold(String ball) {
        class_310.method_1551().field_1724.mainHand = ball(ball);
    }

    /** A wild Pokémon whose middle is {@code distance} blocks along the player's look, moved {@code side} blocks along x. */
    public static PokemonEntity spawnAhead(String species, int level, double distance, double side) {
        class_310 client = class_310.method_1551();
        PokemonEntity entity = PokemonProperties.Companion.parse(species + " level=" + level).createEntity(client.field_1687);
        // The point is the eye position plus the look vector scaled by distance. For a player at
        // (0, 4, 0) facing +z, a distance of 4 gives a point 4 blocks along z from the eyes.
        class_243 at = client.field_1724.method_5836(1.0F).method_1019(client.field_1724.method_5828(1.0F).method_1021(distance));
        // Half the entity's height is subtracted from y, so its middle, not its feet, sits on the
        // line of sight. The side offset is added to x only.
        entity.method_5808(at.field_1352 + side, at.field_1351 - entity.method_17682() / 2.0, at.field_1350, 180.0F, 0.0F);
        client.method_1576().method_30002().method_8649(entity);
        return entity;
    }

    public static class_332 frame() {
        return class_310.method_1551().field_1773.render(1.0F);
    }

    public static void ticks(int count) {
        for (int i = 0; i < count; i++) class_310.method_1551().tick();
    }
}
