/*
 * Finds the Pokémon that a catch would apply to, then judges whether it may be caught and how hurt
 * it is. resolve tries the active client battle first. For every side not owned by the local
 * player, it matches each active battle Pokémon to a live PokemonEntity nearby that carries the
 * same battle id. Only when no battle match exists does it fall back to a ray cast from the camera
 * up to range. canCapture and healthRatio read the record's fields, and they use battle data
 * whenever battlePokemon is set.
 */
package com.elnetec.capturevisor.target;

import com.cobblemon.mod.common.api.battles.model.actor.ActorType;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ActiveClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattle;
import com.cobblemon.mod.common.client.battle.ClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattleSide;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.elnetec.capturevisor.ball.BattleReader;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1675;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3966;

/** The Pokémon the player is pointing at, or an opposing Pokémon in the current battle. */
public record CatchTarget(Pokemon pokemon, PokemonEntity entity, ClientBattlePokemon battlePokemon, boolean inBattle) {

	/**
	 * The distance added on every side of the player's bounding box when searching for battle
	 * entities.
	 */
	private static final double BATTLE_SEARCH_RADIUS = 128.0D;

	public static CatchTarget resolve(class_310 client, float tickDelta, double range) {
		CatchTarget fromBattle = fromBattle(client);
		// A battle target always wins over whatever the crosshair points at.
		return fromBattle != null ? fromBattle : fromCrosshair(client, tickDelta, range);
	}

	private static CatchTarget fromBattle(class_310 client) {
		ClientBattle battle = CobblemonClient.INSTANCE.getBattle();
		if (battle == null || client.field_1724 == null || client.field_1687 == null) return null;

		var playerId = client.field_1724.method_5667();
		for (ClientBattleSide side : battle.getSides()) {
			// Null sides and the player's own side are skipped, and the first opposing Pokémon
			// whose entity is found is returned.
			if (side == null || BattleReader.isOwnSide(side, playerId)) continue;

			for (ActiveClientBattlePokemon active : side.getActiveClientBattlePokemon()) {
				ClientBattlePokemon battlePokemon = active.getBattlePokemon();
				if (battlePokemon == null) continue;

				PokemonEntity entity = findBattleEntity(client, battle.getBattleId(), battlePokemon.getUuid());
				if (entity != null) {
					return new CatchTarget(entity.getPokemon(), entity, battlePokemon, true);
				}
			}
		}

		return null;
	}

	private static PokemonEntity findBattleEntity(class_310 client, UUID battleId, UUID pokemonId) {
		class_238 searchBox = client.field_1724.method_5829().method_1014(BATTLE_SEARCH_RADIUS);
		List<PokemonEntity> candidates = client.field_1687.method_8390(
				PokemonEntity.class,
				searchBox,
				entity -> entity.method_5805() && battleId.equals(entity.getBattleId()));

		for (PokemonEntity candidate : candidates) {
			// A Pokémon UUID match is preferred over any other candidate.
			if (pokemonId.equals(candidate.getPokemon().getUuid())) return candidate;
		}

		// If no UUID matches, exactly one live entity in this battle is still accepted; zero, or
		// two or more, yields null.
		return candidates.size() == 1 ? candidates.get(0) : null;
	}

	private static CatchTarget fromCrosshair(class_310 client, float tickDelta, double range) {
		class_1297 camera = client.method_1560();
		if (camera == null) return null;

		class_243 start = camera.method_5836(tickDelta);
		class_243 direction = camera.method_5828(tickDelta);
		class_243 end = start.method_1019(direction.method_1021(range));
		// The search box is the camera's box stretched along the full look vector and grown by 1
		// on each side.
		class_238 searchBox = camera.method_5829().method_18804(direction.method_1021(range)).method_1014(1.0D);

		class_3966 hit = class_1675.method_18075(
				camera,
				start,
				end,
				searchBox,
				entity -> entity instanceof PokemonEntity && entity.method_5805(),
				range * range);

		if (hit == null || !(hit.method_17782() instanceof PokemonEntity entity)) return null;
		// A crosshair target has no battle entry, and inBattle comes only from the entity's own
		// battling flag.
		return new CatchTarget(entity.getPokemon(), entity, null, entity.isBattling());
	}

	public boolean canCapture() {
		// Any sign of ownership, whether by a player, by an owner UUID or by an NPC, rules out
		// capture.
		if (pokemon.isPlayerOwned() || !pokemon.isWild() || pokemon.getOwnerUUID() != null || pokemon.getOwnerNPC() != null) {
			return false;
		}

		ClientBattle battle = CobblemonClient.INSTANCE.getBattle();
		// Inside a battle, only a PvW battle allows capture.
		if (battle != null && inBattle && !battle.isPvW()) return false;
		if (battlePokemon != null && battlePokemon.getActor() != null) {
			var type = battlePokemon.getActor().getType();
			// Opponents controlled by a player or NPC actor are rejected even if the checks above
			// passed.
			if (type == ActorType.PLAYER || type == ActorType.NPC) return false;
		}
		return true;
	}

	public float healthRatio() {
		if (battlePokemon != null) {
			float maxHp = battlePokemon.getMaxHp();
			if (battlePokemon.isHpFlat()) {
				// Flat HP is divided by max HP, so 30 of 120 gives 0.25; a max of 0 reports full
				// health.
				return maxHp > 0 ? clamp(battlePokemon.getHpValue() / maxHp) : 1.0F;
			}
			// Non-flat HP is treated as a ratio already and is only clamped.
			return clamp(battlePokemon.getHpValue());
		}

		int maxHealth = pokemon.getMaxHealth();
		// The cast keeps this from being integer division, so 45 of 60 gives 0.75 rather than 0.
		return maxHealth > 0 ? clamp((float) pokemon.getCurrentHealth() / maxHealth) : 1.0F;
	}

	private static float clamp(float value) {
		// Limits the result to 0..1, so 1.3 becomes 1.0 and -0.2 becomes 0.
		return Math.max(0.0F, Math.min(1.0F, value));
	}
}
