// Stand-in for Minecraft's Text: translatable text that reads as its en_us string, or its key.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class class_2561 {
    private static final Map<String, String> EN_US = new HashMap<>();

    private final class_2588 content;

    private class_2561(class_2588 content) {
        this.content = content;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(new class_2588(key));
    }

    public Content method_10851() {
        return content;
    }

    public String getString() {
        return EN_US.getOrDefault(content.method_11022(), content.method_11022());
    }

    /** Loads a mod's {@code assets/<id>/lang/en_us.json} from the classpath, as the game's resources do. */
    public static void loadLanguage(String modId) {
        InputStream in = class_2561.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json");
        if (in == null) return;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                    .forEach(entry -> EN_US.put(entry.getKey(), entry.getValue().getAsString()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** What a text holds; a translatable key is one kind. */
    public interface Content {
    }
}
