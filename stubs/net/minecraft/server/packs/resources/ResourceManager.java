/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;

/**
 * The packs' files of one side (assets/ for the client, data/ for the server): first the classpath (the game's and
 * the mods' resources), then, when set, the data-pack folder on disk, which wins for the same id.
 */
public class ResourceManager {
    @Nullable
    private static Path dataPack;

    private final PackType type;

    public ResourceManager(PackType type) {
        this.type = type;
    }

    /** Sets the data-pack folder (holding pack.mcmeta and data/); null for none. */
    public static void setDataPack(@Nullable Path folder) {
        dataPack = folder;
    }

    /** getResource(id) */
    public Optional<Resource> m_213713_(ResourceLocation id) {
        List<Path> roots = this.roots();
        Collections.reverse(roots);
        for (Path root : roots) {
            Path file = root.resolve(id.m_135827_()).resolve(id.m_135815_());
            if (Files.isRegularFile(file)) {
                return Optional.of(new Resource(file));
            }
        }
        return Optional.empty();
    }

    /** open(id): the file's content; FileNotFoundException when no pack has it. */
    public InputStream m_215595_(ResourceLocation id) throws IOException {
        return this.m_213713_(id).orElseThrow(() -> new FileNotFoundException(id.toString())).m_215507_();
    }

    /** listResources(path, filter): every file under <namespace>/<path>/ whose id passes the filter, sorted by id. */
    public Map<ResourceLocation, Resource> m_214159_(String path, Predicate<ResourceLocation> filter) {
        Map<String, Map.Entry<ResourceLocation, Resource>> found = new TreeMap<>();
        for (Path root : this.roots()) {
            try (Stream<Path> namespaces = Files.list(root)) {
                for (Path namespace : namespaces.filter(Files::isDirectory).toList()) {
                    Path start = namespace.resolve(path);
                    if (!Files.isDirectory(start)) {
                        continue;
                    }
                    try (Stream<Path> files = Files.walk(start)) {
                        for (Path file : files.filter(Files::isRegularFile).toList()) {
                            String relative = namespace.relativize(file).toString().replace(file.getFileSystem().getSeparator(), "/");
                            String ns = namespace.getFileName().toString().replace("/", "");
                            ResourceLocation id = ResourceLocation.m_135820_(ns + ":" + relative);
                            if (id != null && filter.test(id)) {
                                found.put(id.toString(), Map.entry(id, new Resource(file)));
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        Map<ResourceLocation, Resource> result = new LinkedHashMap<>();
        found.values().forEach(entry -> result.put(entry.getKey(), entry.getValue()));
        return result;
    }

    /** The folders holding <namespace>/... of this side, lowest priority first. */
    private List<Path> roots() {
        List<Path> roots = new ArrayList<>();
        String dir = this.type.m_10305_();
        try {
            Enumeration<URL> urls = ResourceManager.class.getClassLoader().getResources(dir);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                Path path = toPath(url.toURI());
                if (path != null && Files.isDirectory(path)) {
                    roots.add(path);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        if (dataPack != null && Files.isDirectory(dataPack.resolve(dir))) {
            roots.add(dataPack.resolve(dir));
        }
        return roots;
    }

    @Nullable
    private static Path toPath(URI uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return Paths.get(uri);
        }
        if ("jar".equals(uri.getScheme())) {
            try {
                FileSystems.newFileSystem(uri, Map.of());
            } catch (FileSystemAlreadyExistsException ignored) {
                // opened before
            }
            return Paths.get(uri);
        }
        return null;
    }
}
