package com.elnetec.capturevisor.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.cobblemon.mod.common.client.render.pokemon.PokemonRenderer;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.elnetec.capturevisor.TestGame;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_2561;
import net.minecraft.class_32;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class MixinsTest {

    @Test
    void theRingedPokemonsNameTagIsLiftedAndOthersAreLeftAlone() throws Exception {
        TestGame.join("Test World");
        TestGame.hold("great_ball");
        PokemonEntity ringed = TestGame.spawnAhead("pikachu", 12, 4.0, 0.0);
        // The eevee stands 2 blocks to the side, so after the frame only the pikachu carries the
        // ring.
        PokemonEntity other = TestGame.spawnAhead("eevee", 12, 4.0, 2.0);
        TestGame.frame();

        // The unchanged height is the value from method_5829().method_17940() plus 0.5. The
        // non-ringed eevee keeps it, while the ringed pikachu is moved by more than 0.001.
        double nativeHeight = ringed.method_5829().method_17940() + 0.5;
        assertEquals(nativeHeight, labelHeight(other), 1.0E-6);
        assertNotEquals(nativeHeight, labelHeight(ringed), 1.0E-3);
    }

    @Test
    void studioWorldsOpenWithoutThePromptAndOthersDoNot() throws Exception {
        Method handler = handler(WorldOpenFlowsMixin.class);
        for (String world : new String[] {"Studio Test", "Gallery", "Survival"}) {
            boolean[] calls = new boolean[2];
            // The second argument makes the CallbackInfo cancellable, so isCancelled() shows
            // whether the handler skipped the prompt.
            CallbackInfo ci = new CallbackInfo("method_41898", true);
            handler.invoke(new WorldOpenFlowsMixin(), new class_32.class_5143(world), false,
                    (Runnable) () -> calls[0] = true, (Runnable) () -> calls[1] = true, ci);
            // Studio Test and Gallery are continued with the first runnable and cancelled;
            // Survival is neither. The second runnable is never called for any of the three.
            boolean studio = !"Survival".equals(world);
            assertEquals(studio, calls[0], world);
            assertEquals(studio, ci.isCancelled(), world);
            assertFalse(calls[1]);
        }
    }

    @Test
    void fabricModJsonNamesTheMixinConfigWhichListsBothMixins() throws Exception {
        JsonObject mod = json("/fabric.mod.json");
        // Only the first entry of the mod's mixins array is followed.
        JsonObject config = json("/" + mod.getAsJsonArray("mixins").get(0).getAsString());
        Set<String> listed = new HashSet<>();
        for (JsonElement name : config.getAsJsonArray("client")) {
            // Each listed name is prefixed with the config's package, giving a fully qualified
            // class name to compare with Class.getName().
            listed.add(config.get("package").getAsString() + "." + name.getAsString());
        }
        assertEquals(Set.of(PokemonRendererMixin.class.getName(), WorldOpenFlowsMixin.class.getName()), listed);
    }

    private JsonObject json(String resource) throws Exception {
        try (InputStreamReader reader = new InputStreamReader(
                getClass().getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** Where the label stands after the renderer's first translate and the injected handler. */
    private static double labelHeight(PokemonEntity entity) throws Exception {
        class_4587 matrices = new class_4587();
        class_2561 name = class_2561.method_43471("cobblemon.species.pikachu.name");
        // The renderer's own translate runs first, then the handler changes the same stack, in the
        // order the javadoc describes.
        new PokemonRenderer().renderNameTag(entity, name, matrices, null, 0, 1.0F);
        handler(PokemonRendererMixin.class).invoke(new PokemonRendererMixin(), entity, name, matrices, (class_4597) null,
                0, 1.0F, new CallbackInfo("renderNameTag", false));
        // m31 of the pose matrix is its y translation after both calls.
        return matrices.method_23760().method_23761().m31();
    }

    private static Method handler(Class<?> mixin) {
        // Takes the first declared method annotated with @Inject. orElseThrow fails the test if
        // the mixin has none.
        Method method = Arrays.stream(mixin.getDeclaredMethods())
                .filter(m -> m.isAnnotationPresent(Inject.class)).findFirst().orElseThrow();
        // setAccessible lets invoke reach the handler even if it is private.
        method.setAccessible(true);
        return method;
    }
}
