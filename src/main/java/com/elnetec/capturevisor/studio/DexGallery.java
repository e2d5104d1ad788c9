/*
 * Fills the world named "Studio Test" with one Pokémon per implemented species, standing in a
 * single row in national dex order. prepare does no world work itself: it schedules run on the
 * server, passing only the player's UUID. run changes three game rules and counts the entities
 * carrying TAG. If there are fewer tagged entities than species, it clears the level and rebuilds
 * the row through spawnRow and spawnOne. Finally it places the player just before the start of the
 * row.
 */
package com.elnetec.capturevisor.studio;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Species;
import com.elnetec.capturevisor.CaptureVisorClient;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1132;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1928;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5575;

public final class DexGallery {
	public static final String TAG = "capture_visor_dex";
	private static final double START_X = 4.0D;
	private static final double GROUND_Y = 4.0D;
	private static final double ROW_Z = 0.0D;
	private static final float SPACING = 4.5F;

	private DexGallery() {}

	public static void prepare(class_310 client) {
		class_1132 server = client.method_1576();
		if (server == null || client.field_1724 == null) return;
		// Only a save whose name string is exactly "Studio Test" is touched; any other world
		// returns before anything is scheduled.
		if (!"Studio Test".equals(server.method_27728().method_150())) return;
		UUID playerId = client.field_1724.method_5667();
		// The UUID is captured rather than the player object, and run looks it up again on the
		// server, stopping silently if that player is gone.
		server.execute(() -> run(server, playerId));
	}

	private static void run(class_1132 server, UUID playerId) {
		class_3218 level = server.method_30002();
		class_3222 player = server.method_3760().method_14602(playerId);
		if (player == null) return;
		// Switch off three boolean game rules so the gallery world stays as it was spawned.
		level.method_8450().method_20746(class_1928.field_19390).method_20758(false, server);
		level.method_8450().method_20746(class_1928.field_19396).method_20758(false, server);
		level.method_8450().method_20746(class_1928.field_19406).method_20758(false, server);

		List<Species> dex = new ArrayList<>(PokemonSpecies.INSTANCE.getImplemented());
		// Ties on dex number are broken by the resource id string, so species that share a number
		// keep a repeatable order between runs.
		dex.sort(Comparator.comparingInt(Species::getNationalPokedexNumber)
				.thenComparing(s -> s.getResourceIdentifier().toString()));

		int existing = 0;
		for (class_1297 entity : copyEntities(level)) {
			if (entity.method_5752().contains(TAG)) existing++;
		}

		// This compares counts, not identities. With 10 species and 10 tagged entities nothing
		// happens, but a single missing gallery mob triggers a full wipe and respawn.
		if (existing < dex.size()) {
			wipeMobs(level);
			spawnRow(level, dex);
			CaptureVisorClient.LOGGER.info("Spawned {} Pokémon in dex order for Studio Test", dex.size());
		}

		// The player lands 3 blocks before the first slot, at x = 1 on the row's line.
		player.method_14251(level, START_X - 3.0D, GROUND_Y, ROW_Z, -90.0F, 8.0F);
		server.method_54833().method_54675(true);
	}

	private static void wipeMobs(class_3218 level) {
		for (class_1297 entity : copyEntities(level)) {
			if (entity instanceof class_1657) continue;
			entity.method_31472();
		}
	}

	private static void spawnRow(class_3218 level, List<Species> dex) {
		double x = START_X;
		for (Species species : dex) {
			try {
				PokemonEntity pokemon = spawnOne(level, species, x, GROUND_Y, ROW_Z);
				// Each slot advances at least SPACING. A value of 3.0 from method_17681 advances
				// 5.2 instead of 4.5.
				if (pokemon != null) x += Math.max(SPACING, pokemon.method_17681() + 2.2F);
				else x += SPACING;
			} catch (RuntimeException ex) {
				CaptureVisorClient.LOGGER.warn("Could not spawn {}", species.getResourceIdentifier(), ex);
				x += SPACING;
			}
		}
	}

	private static PokemonEntity spawnOne(class_3218 level, Species species, double x, double y, double z) {
		class_2960 id = species.getResourceIdentifier();
		// Cobblemon's own species are parsed by their bare path, while species from other
		// namespaces keep the full namespace:path form.
		String forProperties = "cobblemon".equals(id.method_12836()) ? id.method_12832() : id.toString();
		PokemonEntity pokemon = PokemonProperties.Companion.parse(forProperties + " level=20").createEntity(level);
		pokemon.method_5808(x, y, z, 90.0F, 0.0F);
		pokemon.method_5971();
		pokemon.method_5977(true);
		pokemon.method_5803(true);
		pokemon.method_5684(true);
		pokemon.method_5780(TAG);
		// Returns null when the level refuses the entity, and spawnRow treats that as a plain
		// SPACING step.
		if (!level.method_8649(pokemon)) return null;
		return pokemon;
	}

	private static List<class_1297> copyEntities(class_3218 level) {
		List<class_1297> entities = new ArrayList<>();
		// The always-true predicate collects every entity into a new list, so wipeMobs can remove
		// entities while it loops over this list.
		level.method_47538(class_5575.method_31795(class_1297.class), candidate -> true, entities);
		return entities;
	}
}
