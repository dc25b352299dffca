/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** One file of a pack: where to read it. */
public class Resource {
    private final Path path;

    public Resource(Path path) {
        this.path = path;
    }

    /** open() */
    public InputStream m_215507_() throws IOException {
        return Files.newInputStream(this.path);
    }

    /** openAsReader() */
    public BufferedReader m_215508_() throws IOException {
        return Files.newBufferedReader(this.path, StandardCharsets.UTF_8);
    }
}
