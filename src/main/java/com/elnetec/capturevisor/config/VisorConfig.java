package com.elnetec.capturevisor.config;

import com.elnetec.capturevisor.CaptureVisorClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/** The visor's settings, kept as JSON in {@code capture_visor.json} in the game's config folder. */
public final class VisorConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** Whether the ring is shown; flipped by the toggle key. */
    public boolean enabled = true;
    /** Reach of the crosshair search, in blocks. */
    public double range = 32.0D;

    /** The saved settings; a missing or unreadable file gives the defaults. */
    public static VisorConfig load() {
        Path file = file();
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                VisorConfig config = GSON.fromJson(reader, VisorConfig.class);
                // Gson gives null for an empty file, so an empty file falls through to the
                // defaults instead of returning null.
                if (config != null) return config;
            } catch (IOException | RuntimeException e) {
                // Malformed JSON surfaces as a Gson runtime exception, caught with I/O errors so a
                // bad file only costs the saved settings.
                CaptureVisorClient.LOGGER.warn("Could not read {}, using the defaults", file, e);
            }
        }
        return new VisorConfig();
    }

    /**
     * Writes this object as pretty JSON; a failure is only logged, and the values stay in memory
     * for this session.
     */
    public void save() {
        Path file = file();
        try {
            // The config folder may not exist yet on the first save, as in the test that points it
            // at an uncreated subfolder.
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(this));
        } catch (IOException e) {
            CaptureVisorClient.LOGGER.warn("Could not save {}", file, e);
        }
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve(CaptureVisorClient.MOD_ID + ".json");
    }
}
