package com.elnetec.capturevisor.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Round-trips VisorConfig through its JSON file and checks the fallback to defaults. Each test
 * points FabricLoader's config folder at a fresh temporary directory, because VisorConfig resolves
 * its file from that folder on every load and save.
 */
class VisorConfigTest {

    @Test
    void savedValuesLoadBack(@TempDir Path dir) {
        // The config subfolder does not exist yet, so save() has to create it before writing.
        FabricLoader.getInstance().setConfigDir(dir.resolve("config"));
        VisorConfig config = new VisorConfig();
        config.enabled = false;
        config.range = 12.5;
        config.save();
        VisorConfig loaded = VisorConfig.load();
        assertEquals(false, loaded.enabled);
        assertEquals(12.5, loaded.range);
    }

    @Test
    void aMissingOrUnreadableFileGivesTheDefaults(@TempDir Path dir) throws Exception {
        FabricLoader.getInstance().setConfigDir(dir);
        VisorConfig missing = VisorConfig.load();
        assertTrue(missing.enabled);
        assertEquals(32.0, missing.range);
        // The file written here is not valid JSON. load() catches the parse failure and returns
        // the defaults: enabled, with range 32.
        Files.writeString(dir.resolve("capture_visor.json"), "{ not json");
        VisorConfig unreadable = VisorConfig.load();
        assertTrue(unreadable.enabled);
        assertEquals(32.0, unreadable.range);
    }
}
