/*
 * Runs the mod's client entry point through TestGame. Each test joins a world by name, advances
 * ticks or frames, and checks what the mod sent, saved or drew. The toggle test follows one key
 * press through a tick, the saved config file, the action bar and the ring drawing. The kit tests
 * pin the tick on which the command batch goes out, its size, and the gamerule commands on either
 * side of it, plus cases where nothing is sent. The prompt test checks that the world-open prompt
 * is answered through the client's task queue, not during the call itself.
 */
package com.elnetec.capturevisor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnetec.capturevisor.config.VisorConfig;

import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_286;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_32;
import net.minecraft.class_364;
import net.minecraft.class_405;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7196;

import org.junit.jupiter.api.Test;

class CaptureVisorClientTest {

    @Test
    void theToggleKeyFlipsSavesAndShowsTheVisorState() {
        class_310 client = TestGame.join("Test World");
        TestGame.hold("poke_ball");
        TestGame.spawnAhead("eevee", 20, 4.0, 0.0);
        class_304 toggle = KeyBindingHelper.registered("key.capture_visor.toggle");

        // The checks come after client.tick(), the step in which the test expects the press to be
        // handled. The saved state is read back from disk with VisorConfig.load(), not from the
        // live object.
        toggle.press();
        client.tick();
        assertFalse(VisorConfig.load().enabled);
        assertEquals(List.of("Capture Visor off"), client.field_1724.actionBar);
        TestGame.frame();
        // With the visor off, a frame draws no shapes, even though a ball is held and an eevee
        // stands four blocks ahead.
        assertTrue(class_286.DRAWN.isEmpty());

        toggle.press();
        client.tick();
        assertTrue(VisorConfig.load().enabled);
        // The action bar keeps the earlier message, so the second message is at index 1.
        assertEquals("Capture Visor on", client.field_1724.actionBar.get(1));
        TestGame.frame();
        assertFalse(class_286.DRAWN.isEmpty());
    }

    @Test
    void joiningStudioTestSendsTheKitOnceAfterTwentyTicks() {
        class_310 client = TestGame.join("Studio Test");
        List<String> sent = client.field_1724.field_3944.sentCommands;

        // Nineteen ticks send nothing. The twentieth sends all 29 commands at once: the first and
        // last turn command feedback off and back on, around the 27 commands between them.
        TestGame.ticks(19);
        assertTrue(sent.isEmpty());
        TestGame.ticks(1);
        assertEquals(29, sent.size());
        assertEquals("gamerule sendCommandFeedback false", sent.get(0));
        assertTrue(sent.contains("item replace entity @s hotbar.0 with cobblemon:luxury_ball"));
        assertTrue(sent.contains("item replace entity @s inventory.17 with cobblemon:cherish_ball"));
        assertEquals("gamerule sendCommandFeedback true", sent.get(28));
        assertEquals(List.of("Capture kit given"), client.field_1724.actionBar);

        // Forty more ticks add no command, so the kit is sent once per join.
        TestGame.ticks(40);
        assertEquals(29, sent.size());
    }

    @Test
    void anotherWorldOrAPlayerWithNineBallsGetsNoKit() {
        class_310 client = TestGame.join("Survival");
        TestGame.ticks(25);
        assertTrue(client.field_1724.field_3944.sentCommands.isEmpty());

        client = TestGame.join("Gallery");
        // A Gallery player who already has a ball in each of the nine hotbar slots also gets no
        // command after 25 ticks.
        for (int slot = 0; slot < 9; slot++) {
            client.field_1724.method_31548().setStack(slot, TestGame.ball("poke_ball"));
        }
        TestGame.ticks(25);
        assertTrue(client.field_1724.field_3944.sentCommands.isEmpty());
    }

    @Test
    void theExperimentalPromptIsSkippedThroughTheClientQueue() {
        class_310 client = TestGame.join("Test World");
        boolean[] continued = new boolean[2];
        new class_7196(client).method_41898(new class_32.class_5143("Experiments"), false,
                () -> continued[0] = true, () -> continued[1] = true);
        // The continue callback has not run when method_41898 returns. It runs once
        // client.runTasks() drains the queue, and only the first of the two runnables is called.
        assertFalse(continued[0], "not pressed while the screen is set up");
        client.runTasks();
        assertTrue(continued[0]);
        assertFalse(continued[1]);

        boolean[] pressed = new boolean[1];
        // Neither a prompt with another title (the customized backup question) nor a class_437
        // screen with the experimental title gets its skip button pressed when the queue runs.
        List<class_364> skip = List.of(new class_4185(
                class_2561.method_43471("selectWorld.backupJoinSkipButton"), () -> pressed[0] = true));
        client.setScreen(new class_405(class_2561.method_43471("selectWorld.backupQuestion.customized"), skip));
        client.setScreen(new class_437(class_2561.method_43471("selectWorld.backupQuestion.experimental"), skip));
        client.runTasks();
        assertFalse(pressed[0], "other prompts and screens are left alone");
    }
}
