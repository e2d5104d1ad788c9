/*
 * Builds a BallContext from the Pokémon's data, the entity when there is one, and the client
 * world, player, battle tracker and Pokédex. With a null entity, the client world and the player's
 * block position stand in for location, and the entity-only facts (underwater, sleeping pose,
 * aspects) become false, null or empty. The biome tag and Pokédex lookups can fail while the
 * client is still loading, so their exceptions are caught and reported as false or null instead of
 * failing the whole snapshot.
 */
package com.elnetec.capturevisor.ball;

import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.api.storage.player.client.ClientPokedexManager;
import com.cobblemon.mod.common.api.tags.CobblemonBiomeTags;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.entity.PoseType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.cobblemon.mod.common.pokemon.status.PersistentStatus;
import com.cobblemon.mod.common.pokemon.status.PersistentStatusContainer;
import com.elnetec.capturevisor.battle.BattleTurnTracker;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;

/** Builds a {@link BallContext} from the live client world and the target entity. */
public final class BallContextFactory {
    /**
     * Time of day is not wrapped to a day length, so the gate is open only while game time is
     * from 12000 up to 24000.
     */
    private static final long MOON_GATE_START = 12000L;
    /**
     * Exclusive upper bound, so the check reads 12000 <= time <= 24000: tick 24000 is still open
     * and 24001 onward is closed.
     */
    private static final long MOON_GATE_END = 24001L;

    private BallContextFactory() {
    }

    /**
     * Needs a non-null entity or a non-null player, because the position falls back to the
     * player's when the entity is null.
     */
    public static BallContext create(class_310 client, Pokemon pokemon, PokemonEntity entity, boolean inBattle) {
        class_746 player = client.field_1724;
        class_1937 world = entity != null ? entity.method_37908() : client.field_1687;
        Species species = pokemon.getSpecies();
        class_2338 pos = entity != null ? entity.method_24515() : player.method_24515();
        long gameTime = world.method_8510();

        return new BallContext(
                species.getResourceIdentifier().toString(),
                pokemon.getLevel(),
                pokemon.getGender(),
                typesOf(pokemon),
                pokemon.getForm().getWeight(),
                baseSpeed(species),
                new HashSet<>(species.getLabels()),
                statusPath(pokemon, entity),
                WorldLight.at(world, pos),
                gameTime >= MOON_GATE_START && gameTime < MOON_GATE_END,
                world.method_30273(),
                entity != null && entity.method_5869(),
                temperateBiome(world, pos),
                inBattle,
                BattleTurnTracker.currentTurn(),
                BattleReader.activeBattler(client),
                caughtSpecies(species.getResourceIdentifier()),
                entity != null ? entity.getAspects() : Set.of());
    }

    private static Set<String> typesOf(Pokemon pokemon) {
        // A set, so a secondary type equal to the primary collapses into one entry; names are
        // lower-cased to match literal checks such as "bug" and "water" in the Net Ball rule.
        Set<String> types = new HashSet<>();
        types.add(pokemon.getPrimaryType().getName().toLowerCase(Locale.ROOT));
        ElementalType secondary = pokemon.getSecondaryType();
        if (secondary != null) {
            types.add(secondary.getName().toLowerCase(Locale.ROOT));
        }
        return types;
    }

    private static int baseSpeed(Species species) {
        Integer speed = species.getBaseStats().get(Stats.SPEED);
        // A species with no speed stat reads as 0, which stays below the Fast Ball threshold of
        // 100.
        return speed != null ? speed : 0;
    }

    /** Lower-case path of the persistent status, {@code "sleep"} for a sleeping pose, or {@code null}. */
    private static String statusPath(Pokemon pokemon, PokemonEntity entity) {
        PersistentStatusContainer container = pokemon.getStatus();
        if (container != null) {
            PersistentStatus status = container.getStatus();
            if (status != null) {
                // Only the path part of the status identifier is kept, so the Dream Ball compares
                // a bare name with no namespace against "sleep".
                return status.getName().method_12832().toLowerCase(Locale.ROOT);
            }
        }
        // A real status wins; without one, a sleeping pose still counts as asleep.
        if (entity != null && entity.getCurrentPoseType() == PoseType.SLEEP) {
            return "sleep";
        }
        return null;
    }

    private static boolean temperateBiome(class_1937 world, class_2338 pos) {
        // Any runtime failure in the biome lookup is read as not temperate, so the Park Ball shows
        // 1x instead of breaking the snapshot.
        try {
            return world.method_23753(pos).method_40220(CobblemonBiomeTags.IS_TEMPERATE);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Whether the species is registered for the Repeat Ball: only {@link PokedexEntryProgress#OWNED}
     * in the client Pokédex counts. Returns {@code null} when the Pokédex data is not available.
     */
    private static Boolean caughtSpecies(class_2960 speciesId) {
        try {
            ClientPokedexManager pokedex = CobblemonClient.INSTANCE.getClientPokedexData();
            // An empty record map is treated as unknown, which the Repeat Ball shows as a separate
            // reason instead of "not registered".
            if (pokedex.getSpeciesRecords().isEmpty()) {
                return null; // Dex not synced yet
            }
            PokedexEntryProgress knowledge = pokedex.getHighestKnowledgeForSpecies(speciesId);
            // Any progress other than OWNED gives false, including lower levels and a null result.
            return knowledge == PokedexEntryProgress.OWNED;
        } catch (RuntimeException e) {
            return null; // client manager not ready
        }
    }
}
