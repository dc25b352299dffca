package de.brarazo.morewolf;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import standin.Game;
import standin.ModLoader;
import standin.Launcher;

/** The game as the launcher starts it, shared by the tests; each test begins from a fresh local player. */
public final class TestGame {

    /** The pack folder the game started with (its data/, and assets/ that override the mod's). */
    public static Path pack;

    private TestGame() {}

    /** Starts the game (once) and resets the local player; returns it. */
    public static ServerPlayer fresh() {
        try {
            // The game starts once per test run; later calls reuse it and only reset the player.
            if (pack == null) {
                Path run = Files.createTempDirectory("morewolf-test");
                pack = run.resolve("datapack");
                Path dataPack = pack.resolve("data/test/wolf_variants");
                Files.createDirectories(dataPack);
                // a data pack with one invalid variant file: logged and skipped
                Files.writeString(dataPack.resolve("broken.json"), "[\"not a variant\"]");
                // After this, pack stays set, so a second start never happens even if a test
                // fails.
                Launcher.start(run, pack);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Launcher.run("close");
        // A removed player cannot be reset in place: a dead one respawns, any other rejoins.
        if (Launcher.player.isRemoved()) Launcher.run(Launcher.player.isDeadOrDying() ? "respawn" : "rejoin");
        ServerPlayer player = Launcher.player;
        // Logged out while its data is wiped, so the login below sees only the reset state.
        ModLoader.logout(player);
        // Copied first because discarding entities changes the list being iterated.
        for (Entity entity : List.copyOf(Game.serverLevel.getEntities())) {
            if (entity != player) entity.discard();
        }
        // Keys are copied before removal so the loop does not iterate a changing key set.
        for (String key : List.copyOf(player.getPersistentData().m_128431_())) {
            player.getPersistentData().m_128473_(key);
        }
        player.getActiveEffects().clear();
        player.m_21153_(player.m_21233_());
        player.setShiftKeyDown(false);
        player.setPos(0, Game.serverLevel.groundY, 0);
        // Tests assume morphing is allowed unless they turn it off themselves.
        player.getPersistentData().m_128379_("morewolf_morph_allowed", true);
        ModLoader.login(player);
        // Setting the level needs op, so op is raised only for the command and dropped back to 0
        // afterwards; tests that need admin rights ask for them with "op 2".
        Launcher.run("op 4");
        Launcher.run("/morewolf level set @s 1");
        player.setPermissionLevel(0);
        // Cleared so each test sees only what it caused itself.
        Game.shown.clear();
        return player;
    }

    /** Runs typed lines as the launcher does; returns what the game showed meanwhile. */
    public static List<String> run(String... lines) {
        // Only lines shown after this index belong to these commands.
        int from = Game.shown.size();
        for (String line : lines) {
            Launcher.run(line);
        }
        // Copied so later output does not change the returned list.
        return new ArrayList<>(Game.shown.subList(from, Game.shown.size()));
    }

    public static Player clientPlayer() {
        return Minecraft.getInstance().player;
    }
}
