package de.brarazo.morewolf;

import de.brarazo.morewolf.morph.WolfMorphs;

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
import standin.Launcher;

/** The game as the launcher starts it, shared by the tests; each test begins from a fresh local player. */
public final class TestGame {

    private TestGame() {}

    /** Starts the game (once) and resets the local player; returns it. */
    public static ServerPlayer fresh() {
        try {
            Path run = Files.createTempDirectory("morewolf-test");
            Path dataPack = run.resolve("datapack/data/test/wolf_variants");
            Files.createDirectories(dataPack);
            // a data pack with one invalid variant file: logged and skipped
            Files.writeString(dataPack.resolve("broken.json"), "[\"not a variant\"]");
            Launcher.start(run, run.resolve("datapack"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ServerPlayer player = Launcher.player;
        Launcher.run("close");
        Launcher.run("op 4");
        Launcher.run("/morewolf unmorph @s");
        Launcher.run("/morewolf skill reset @s");
        Launcher.run("/morewolf level set @s 1");
        for (Entity entity : List.copyOf(Game.serverLevel.getEntities())) {
            if (!(entity instanceof Player)) entity.discard();
        }
        player.getActiveEffects().clear();
        player.m_21153_(player.m_21233_());
        player.setPermissionLevel(0);
        WolfMorphs.setAllowed(player, true);
        Launcher.tick(1);
        Game.shown.clear();
        return player;
    }

    /** Runs typed lines as the launcher does; returns what the game showed meanwhile. */
    public static List<String> run(String... lines) {
        int from = Game.shown.size();
        for (String line : lines) {
            Launcher.run(line);
        }
        return new ArrayList<>(Game.shown.subList(from, Game.shown.size()));
    }

    public static Player clientPlayer() {
        return Minecraft.getInstance().player;
    }
}
