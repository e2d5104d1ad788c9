/*
 * Wires the mod into the client: it loads the config once, builds the HUD from it, and registers
 * callbacks for joining, ticking, world rendering, HUD rendering and screen setup. A join sets two
 * countdowns that the end-of-tick callback decrements, so the test kit is handed out about 20
 * ticks after joining and the dex gallery is prepared about 40 ticks after. Each tick also
 * advances the battle turn tracker and drains presses of the toggle key, which flip and save the
 * enabled flag. Before entities render, the world-to-screen projection is captured and the HUD is
 * synced, so the later HUD pass draws that frame's state.
 */
package com.elnetec.capturevisor;

import com.elnetec.capturevisor.battle.BattleTurnTracker;
import com.elnetec.capturevisor.command.VisorKit;
import com.elnetec.capturevisor.config.VisorConfig;
import com.elnetec.capturevisor.hud.CaptureVisorHud;
import com.elnetec.capturevisor.hud.WorldToScreen;
import com.elnetec.capturevisor.studio.DexGallery;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_364;
import net.minecraft.class_3675;
import net.minecraft.class_405;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Cliente: hotkey, HUD, salta el aviso de mundo experimental y entrega los kits de prueba. */
public final class CaptureVisorClient implements ClientModInitializer {
    public static final String MOD_ID = "capture_visor";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Static state assigned in onInitializeClient before any callback is registered, so every
     * callback below sees a loaded config and a built HUD.
     */
    private static VisorConfig config;
    private static CaptureVisorHud hud;
    /**
     * Countdowns in client ticks, where zero or below means idle; every join resets them, so
     * rejoining a world schedules the kit and the gallery again.
     */
    private static int kitDelayTicks;
    private static int galleryDelayTicks;

    @Override
    public void onInitializeClient() {
        config = VisorConfig.load();
        hud = new CaptureVisorHud(config);

        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            kitDelayTicks = 20;
            galleryDelayTicks = 40;
        });

        // Registered with an unknown key, so the toggle has no binding until the player assigns
        // one.
        class_304 toggle = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.capture_visor.toggle", class_3675.class_307.field_1668, GLFW.GLFW_KEY_UNKNOWN,
                "category.capture_visor"));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            BattleTurnTracker.tick();
            tryGiveStudioKit(client);
            tryPrepareDexGallery(client);
            // A loop rather than a single check, so several presses buffered in one tick each flip
            // the flag; two presses leave it as it was, though it is saved twice.
            while (toggle.method_1436()) {
                config.enabled = !config.enabled;
                config.save();
                if (client.field_1724 != null) {
                    client.field_1724.method_7353(
                            class_2561.method_43471(config.enabled ? "capture_visor.toggle.on" : "capture_visor.toggle.off"),
                            true);
                }
            }
        });

        // Runs inside world rendering, ahead of the HUD callback, so the projection and
        // interpolated state the HUD draws with belong to the current frame.
        WorldRenderEvents.BEFORE_ENTITIES.register(ctx -> {
            WorldToScreen.capture(ctx);
            hud.sync(ctx.tickCounter().method_60637(true));
        });

        HudRenderCallback.EVENT.register((graphics, deltaTracker) -> hud.render(graphics));

        ScreenEvents.AFTER_INIT.register((client, screen, width, height) -> skipExperimentalPrompt(client, screen));

        LOGGER.info("Cobblemon Capture Visor loaded");
    }

    /** En {@code Studio Test}/{@code Gallery}, entrega el kit de captura de prueba al unirse. */
    private static void tryGiveStudioKit(class_310 client) {
        // While there is no player or no local server, the countdown is left untouched; on a
        // remote server it never reaches zero and just waits for the next join to reset it.
        if (kitDelayTicks <= 0 || client.field_1724 == null || client.method_1576() == null) return;
        // Pre-decrement: with 20 set at join, this returns on 19 ticks and continues on the 20th,
        // when the counter hits 0, so the kit is attempted exactly once per join.
        if (--kitDelayTicks > 0) return;
        String worldName = client.method_1576().method_27728().method_150();
        // Any other world name still uses up the countdown, so nothing is tried again until the
        // next join.
        if (!"Studio Test".equals(worldName) && !"Gallery".equals(worldName)) return;
        // Checked before applying so that rejoining a test world does not hand out a second kit.
        if (VisorKit.alreadyHasKit(client.field_1724)) return;
        if (VisorKit.apply(client.field_1724)) {
            client.field_1724.method_7353(class_2561.method_43471("capture_visor.kit.ok"), true);
        }
    }

    /** Prepara la galería de la dex poco después de unirse a un mundo local. */
    private static void tryPrepareDexGallery(class_310 client) {
        if (galleryDelayTicks <= 0 || client.field_1724 == null || client.method_1576() == null) return;
        // Same pattern as the kit countdown: with 40 set at join, the gallery is prepared once, on
        // the 40th tick that has a player and a local server.
        if (--galleryDelayTicks > 0) return;
        DexGallery.prepare(client);
    }

    /** En el aviso de mundo experimental, pulsa el botón que entra sin copia de seguridad. */
    private static void skipExperimentalPrompt(class_310 client, class_437 screen) {
        if (!(screen instanceof class_405)) return;
        // Matches the prompt by its title's translation key, not by screen type alone, so other
        // screens of the same type are left alone.
        if (!(screen.method_25440().method_10851() instanceof class_2588 content)) return;
        if (!"selectWorld.backupQuestion.experimental".equals(content.method_11022())) return;
        for (class_364 child : screen.method_25396()) {
            if (!(child instanceof class_4185 button)) continue;
            if (!(button.method_25369().method_10851() instanceof class_2588 msg)) continue;
            if ("selectWorld.backupJoinSkipButton".equals(msg.method_11022())) {
                // The press goes through the client's task queue, so it runs after screen setup
                // returns rather than in the middle of it; if no button carries the skip key, the
                // prompt stays up.
                client.execute(button::method_25306);
                return;
            }
        }
    }
}
