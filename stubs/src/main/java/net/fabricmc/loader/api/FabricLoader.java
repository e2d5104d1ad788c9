// Stand-in for Fabric Loader: the config folder, and starting the client entrypoints that fabric.mod.json names.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_2561;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    /**
     * This path is relative to the working directory in this stub, while Fabric Loader gives an
     * absolute path under the game directory.
     */
    private Path configDir = Path.of("config");

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return configDir;
    }

    public void setConfigDir(Path configDir) {
        this.configDir = configDir;
    }

    /**
     * Reads {@code fabric.mod.json} from the classpath, loads the mod's en_us strings as the game's
     * resources would, then creates each {@code client} entrypoint and initializes it. Returns the mod id.
     */
    public String startClient() throws IOException, ReflectiveOperationException {
        JsonObject mod;
        try (InputStreamReader reader = new InputStreamReader(
                FabricLoader.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        String id = mod.get("id").getAsString();
        class_2561.loadLanguage(id);
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance())
                    .onInitializeClient();
        }
        return id;
    }
}
