// Example host: plays the game's part on the stand-ins and runs the mod through one session, printing what a player would see.
package example;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.item.PokeBallItem;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.elnetec.capturevisor.studio.DexGallery;

import java.nio.file.Path;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_32;
import net.minecraft.class_332;
import net.minecraft.class_7196;
import net.minecraft.class_9801;

public final class ExampleHost {
    private ExampleHost() {}

    /** Arguments: level name (Studio Test), ball (great_ball), species of the wild Pokémon (pikachu). */
    public static void main(String[] args) throws Exception {
        String levelName = args.length > 0 ? args[0] : "Studio Test";
        String ball = args.length > 1 ? args[1] : "great_ball";
        String species = args.length > 2 ? args[2] : "pikachu";

        // 1. The loader starts the mod; its settings live in target/config between runs.
        FabricLoader.getInstance().setConfigDir(Path.of("target", "config"));
        System.out.println("Started mod " + FabricLoader.getInstance().startClient());

        // 2. A local world in daylight, a ball in hand, and a wild Pokémon four blocks ahead.
        class_310 client = class_310.method_1551();
        client.joinLocalWorld(levelName);
        client.field_1687.time = 6000L;
        client.field_1724.method_5808(0.0, 4.0, 0.0, 0.0F, 0.0F);
        client.field_1724.mainHand = new class_1799(new PokeBallItem(new PokeBall(new class_2960("cobblemon", ball))));
        PokemonEntity wild = PokemonProperties.Companion.parse(species + " level=12").createEntity(client.field_1687);
        class_243 ahead = client.field_1724.method_5836(1.0F).method_1019(client.field_1724.method_5828(1.0F).method_1021(4.0));
        wild.method_5808(ahead.field_1352, ahead.field_1351 - wild.method_17682() / 2.0, ahead.field_1350, 180.0F, 0.0F);
        client.method_1576().method_30002().method_8649(wild);
        System.out.println("Joined '" + levelName + "' holding cobblemon:" + ball + ", facing a wild " + species);

        // 3. Join, then ticks past the mod's 40-tick countdown.
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(client.field_1724.field_3944, null, client);
        for (int tick = 0; tick < 45; tick++) client.tick();
        System.out.println("Kit commands sent: " + client.field_1724.field_3944.sentCommands.size());
        client.field_1724.field_3944.sentCommands.forEach(command -> System.out.println("  /" + command));
        System.out.println("Action bar: " + client.field_1724.actionBar);
        long gallery = client.field_1687.entities.stream()
                .filter(entity -> entity.method_5752().contains(DexGallery.TAG)).count();
        System.out.println("Dex gallery Pokémon spawned: " + gallery + "; player stands at " + client.field_1724.method_30950(1.0F)
                + " facing yaw " + client.field_1724.yaw + ", ticks frozen: " + client.method_1576().method_54833().frozen);

        // 4. One frame.
        printFrame(client.field_1773.render(1.0F));

        // 5. The toggle key, one press.
        KeyBindingHelper.registered("key.capture_visor.toggle").press();
        client.tick();
        System.out.println("Toggle pressed; action bar: " + client.field_1724.actionBar.get(client.field_1724.actionBar.size() - 1));
        printFrame(client.field_1773.render(1.0F));

        // 6. The experimental-world backup prompt, for a world the mixin does not skip.
        boolean[] opened = new boolean[1];
        new class_7196(client).method_41898(new class_32.class_5143("Experiments"), false,
                () -> opened[0] = true, () -> System.out.println("World opening cancelled"));
        client.runTasks();
        System.out.println("Backup prompt for 'Experiments': world " + (opened[0] ? "went on opening" : "did not open"));
    }

    private static void printFrame(class_332 graphics) {
        if (class_286.DRAWN.isEmpty() && graphics.texts.isEmpty()) {
            System.out.println("Frame: nothing drawn");
            return;
        }
        int vertices = class_286.DRAWN.stream().mapToInt(class_9801::vertexCount).sum();
        System.out.println("Frame: " + class_286.DRAWN.size() + " shapes, " + vertices + " vertices, dex tag '"
                + graphics.opaqueText() + "'");
    }
}
