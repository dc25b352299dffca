/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.commands.TeamCommand;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads the mods as Forge does, in a plain sequence the launcher calls:
 * <ol>
 * <li>{@link #load()}: reads every META-INF/mods.toml on the classpath, finds each mod's {@code @Mod} class
 * in the folder or jar of its mods.toml, constructs it (its mod bus ready), registers its
 * {@code @Mod.EventBusSubscriber} classes on the bus they name (Dist.CLIENT ones only with a client),
 * fires the registrations (entity types, then items, then the other registries), the attribute and spawn
 * placement events, loads the COMMON (and, with a client, CLIENT) configs from their files, then common
 * setup and, with a client, client setup and the client registrations kept in the fields below;</li>
 * <li>{@link #startServer(ResourceManager)}: SERVER configs, commands, data reload listeners run over the
 * server's data;</li>
 * <li>{@link #login(ServerPlayer)} / {@link #logout(ServerPlayer)} for each player.</li>
 * </ol>
 */
public final class ModLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger(ModLoader.class);
    private static final String MOD_DESCRIPTOR = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER_DESCRIPTOR = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    /** Every registered config (ModLoadingContext.registerConfig). */
    public static final List<ModConfig> configs = new ArrayList<>();
    /** Model layer definitions from RegisterLayerDefinitions, for baking models (client). */
    public static final Map<ModelLayerLocation, Supplier<LayerDefinition>> layerDefinitions = new LinkedHashMap<>();
    /** Key mappings from RegisterKeyMappingsEvent (client). */
    public static final List<KeyMapping> keyMappings = new ArrayList<>();
    /** Item tints from RegisterColorHandlersEvent.Item, per Item (client). */
    public static final Map<ItemLike, ItemColor> itemColors = new LinkedHashMap<>();
    /** HUD overlays from RegisterGuiOverlaysEvent, bottom to top (client). */
    public static final Map<ResourceLocation, IGuiOverlay> guiOverlays = new LinkedHashMap<>();
    /** Listeners to run on each reload of the client's resources (RegisterClientReloadListenersEvent). */
    public static final List<PreparableReloadListener> clientReloadListeners = new ArrayList<>();
    /** Listeners run over the server's data at the last (re)load (AddReloadListenerEvent). */
    public static final List<PreparableReloadListener> serverReloadListeners = new ArrayList<>();
    /** Spawn rules from SpawnPlacementRegisterEvent, per entity type (also handed to SpawnPlacements). */
    public static final Map<EntityType<?>, SpawnPlacementRegisterEvent.Placement<?>> spawnPlacements = new LinkedHashMap<>();
    /** The server's commands, built by startServer (the game's, then RegisterCommandsEvent). */
    public static CommandDispatcher<CommandSourceStack> commands;
    /** True once load() ran (mods load once per JVM: their static registers cannot be made twice). */
    public static boolean loaded;

    /** Loads every mod (once; later calls do nothing). */
    public static void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        Dist dist = DistExecutor.currentDist();
        Map<ModContainer, Path> roots = new LinkedHashMap<>();
        Map<ModContainer, List<Class<?>>> subscribers = new LinkedHashMap<>();
        Map<ModContainer, Class<?>> modClasses = new LinkedHashMap<>();

        // mods.toml -> the mod list; the classes next to it -> @Mod and @Mod.EventBusSubscriber classes
        for (URL url : resources("META-INF/mods.toml")) {
            List<String[]> mods = readModsToml(url);
            List<Class<?>> annotated = scan(url);
            for (String[] mod : mods) {
                ModContainer container = new ModContainer(mod[0], mod[1]);
                ModList.get().add(container);
                List<Class<?>> own = new ArrayList<>();
                for (Class<?> type : annotated) {
                    Mod modAnnotation = type.getAnnotation(Mod.class);
                    if (modAnnotation != null && modAnnotation.value().equals(mod[0])) {
                        modClasses.put(container, type);
                    }
                    Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                    if (subscriber != null && (subscriber.modid().equals(mod[0])
                            || subscriber.modid().isEmpty() && mods.size() == 1)) {
                        own.add(type);
                    }
                }
                subscribers.put(container, own);
                if (!modClasses.containsKey(container)) {
                    throw new IllegalStateException("No @Mod(\"" + mod[0] + "\") class next to " + url);
                }
            }
        }

        // construct each mod, then register its subscribers on the buses they name
        for (ModContainer container : ModList.get().all()) {
            ModLoadingContext.get().setActiveContainer(container);
            construct(modClasses.get(container));
            for (Class<?> type : subscribers.get(container)) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (!Arrays.asList(subscriber.value()).contains(dist)) {
                    continue;
                }
                if (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD) {
                    container.getEventBus().register(type);
                } else {
                    MinecraftForge.EVENT_BUS.register(type);
                }
            }
        }

        // registries in order: entity types, items, then the others (DeferredRegisters listen for these)
        for (ForgeRegistry<?> registry : List.copyOf(ForgeRegistries.ALL.values())) {
            postToMods(new RegisterEvent(registry));
        }

        EntityAttributeCreationEvent attributes = postToMods(new EntityAttributeCreationEvent());
        attributes.getAttributes().forEach(DefaultAttributes::put);

        SpawnPlacementRegisterEvent placements = postToMods(new SpawnPlacementRegisterEvent());
        placements.getPlacements().forEach((type, placement) -> {
            placement.apply();
            spawnPlacements.put(type, placement);
        });

        for (ModConfig config : configs) {
            if (config.getType() == ModConfig.Type.COMMON
                    || config.getType() == ModConfig.Type.CLIENT && dist == Dist.CLIENT) {
                config.load();
            }
        }

        // Forge dispatches common setup to the mods in parallel on worker threads. Here each mod
        // gets it in turn on the calling thread, with its container active.
        postToMods(new FMLCommonSetupEvent());

        if (dist == Dist.CLIENT) {
            postToMods(new FMLClientSetupEvent());
            layerDefinitions.putAll(postToMods(new EntityRenderersEvent.RegisterLayerDefinitions()).getDefinitions());
            postToMods(new EntityRenderersEvent.RegisterRenderers());
            keyMappings.addAll(postToMods(new RegisterKeyMappingsEvent()).getKeyMappings());
            itemColors.putAll(postToMods(new RegisterColorHandlersEvent.Item()).getColors());
            guiOverlays.putAll(postToMods(new RegisterGuiOverlaysEvent()).getOverlays());
            clientReloadListeners.addAll(postToMods(new RegisterClientReloadListenersEvent()).getListeners());
        }
        ModLoadingContext.get().setActiveContainer(null);
    }

    /**
     * Starts the server: loads SERVER configs, builds the commands on a new dispatcher (the game's /team,
     * then RegisterCommandsEvent), kept in {@link #commands}, then runs the data reload listeners over the server's data.
     */
    public static void startServer(ResourceManager data) {
        for (ModConfig config : configs) {
            if (config.getType() == ModConfig.Type.SERVER) {
                config.load();
            }
        }
        commands = new CommandDispatcher<>();
        TeamCommand.register(commands);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
        reloadData(data);
    }

    /**
     * (Re)loads the server's data: AddReloadListenerEvent, then each listener's reload over the data, in
     * order. Like /reload, a reload while players are on syncs them all (OnDatapackSyncEvent).
     */
    public static void reloadData(ResourceManager data) {
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(event);
        serverReloadListeners.clear();
        serverReloadListeners.addAll(event.getListeners());
        for (PreparableReloadListener listener : serverReloadListeners) {
            listener.reload(data);
        }
        if (Game.serverLevel != null && !Game.players().isEmpty()) {
            MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(Game.players(), null));
        }
    }

    /** Runs the client reload listeners over the client's resources (the game does so at start and on F3+T). */
    public static void reloadClientResources(ResourceManager assets) {
        for (PreparableReloadListener listener : clientReloadListeners) {
            listener.reload(assets);
        }
    }

    /** Re-reads every loaded config file (after the launcher edited one, as Forge's file watcher would). */
    public static void reloadConfigs() {
        for (ModConfig config : configs) {
            if (config.getSpec().isLoaded()) {
                config.load();
            }
        }
    }

    /**
     * A player joins (call once it is in Game.serverLevel): the data is synced to it (OnDatapackSyncEvent),
     * PlayerLoggedInEvent fires, then it and every other player in its level start tracking each other.
     */
    public static void login(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(Game.players(), player));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        startTracking(player);
    }

    /** The player came into a level (join, respawn, dimension change): it and each other player there see each other. */
    public static void startTracking(ServerPlayer player) {
        for (ServerPlayer other : player.m_284548_().players()) {
            if (other != player) {
                // Here every pair of players in the same level starts tracking each other at once,
                // in both directions. The game instead starts tracking only once the other player
                // comes within tracking range.
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, other));
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(other, player));
            }
        }
    }

    /** A player leaves: for the local player the client logs out first, then PlayerLoggedOutEvent fires. */
    public static void logout(ServerPlayer player) {
        if (Game.hasClient && Minecraft.getInstance().player != null
                && Minecraft.getInstance().player.m_20148_().equals(player.m_20148_())) {
            MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
    }

    /** Posts a mod-bus event on every mod's bus, each mod being the active one meanwhile. */
    private static <E extends Event> E postToMods(E event) {
        for (ModContainer container : ModList.get().all()) {
            ModLoadingContext.get().setActiveContainer(container);
            container.getEventBus().post(event);
        }
        return event;
    }

    private static void construct(Class<?> modClass) {
        try {
            var constructor = modClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            constructor.newInstance();
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Constructing " + modClass.getName() + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + modClass.getName(), e);
        }
    }

    private static List<URL> resources(String name) {
        try {
            List<URL> urls = new ArrayList<>();
            Enumeration<URL> found = ModLoader.class.getClassLoader().getResources(name);
            while (found.hasMoreElements()) {
                urls.add(found.nextElement());
            }
            return urls;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Each [[mods]] entry of a mods.toml as {modId, version}. */
    private static List<String[]> readModsToml(URL url) {
        List<String[]> mods = new ArrayList<>();
        String[] current = null;
        String closing = null; // the end of a multi-line string being skipped
        try (InputStream in = url.openStream()) {
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\r?\n")) {
                String trimmed = line.trim();
                if (closing != null) {
                    closing = trimmed.contains(closing) ? null : closing;
                    continue;
                }
                if (trimmed.startsWith("[")) {
                    current = trimmed.equals("[[mods]]") ? new String[] { null, null } : null;
                    if (current != null) {
                        mods.add(current);
                    }
                    continue;
                }
                int equals = trimmed.indexOf('=');
                if (trimmed.startsWith("#") || equals < 0) {
                    continue;
                }
                String key = trimmed.substring(0, equals).trim();
                String value = trimmed.substring(equals + 1).trim();
                for (String quote : new String[] { "'''", "\"\"\"" }) {
                    if (value.startsWith(quote) && (value.length() < 6 || !value.endsWith(quote))) {
                        closing = quote;
                    }
                }
                if (current != null && closing == null && (key.equals("modId") || key.equals("version"))) {
                    current[key.equals("modId") ? 0 : 1] = unquote(value);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + url, e);
        }
        for (String[] mod : mods) {
            if (mod[0] == null) {
                throw new IllegalStateException("A [[mods]] entry without modId in " + url);
            }
            if (mod[1] == null || mod[1].startsWith("${")) {
                mod[1] = "0.0NONE"; // Forge's version when the jar gives none
            }
        }
        return mods;
    }

    private static String unquote(String value) {
        int hash = value.indexOf('#');
        if (!value.startsWith("\"") && !value.startsWith("'") && hash >= 0) {
            value = value.substring(0, hash).trim();
        }
        if (value.length() >= 2 && (value.startsWith("\"") && value.endsWith("\"")
                || value.startsWith("'") && value.endsWith("'"))) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    /**
     * The classes annotated @Mod or @Mod.EventBusSubscriber in the folder or jar holding the mods.toml:
     * class files naming one of the annotations are loaded (not initialised) and checked.
     */
    private static List<Class<?>> scan(URL modsToml) {
        Map<String, byte[]> classFiles = new TreeMap<>();
        try {
            if (modsToml.getProtocol().equals("jar")) {
                JarURLConnection connection = (JarURLConnection) modsToml.openConnection();
                connection.setUseCaches(false);
                try (JarFile jar = connection.getJarFile()) {
                    for (JarEntry entry : java.util.Collections.list(jar.entries())) {
                        if (entry.getName().endsWith(".class")) {
                            try (InputStream in = jar.getInputStream(entry)) {
                                classFiles.put(entry.getName(), in.readAllBytes());
                            }
                        }
                    }
                }
            } else {
                Path root = Path.of(modsToml.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                        classFiles.put(root.relativize(file).toString().replace('\\', '/'), Files.readAllBytes(file));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot scan the classes next to " + modsToml, e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        List<Class<?>> annotated = new ArrayList<>();
        classFiles.forEach((file, bytes) -> {
            String text = new String(bytes, StandardCharsets.ISO_8859_1);
            if (!text.contains(MOD_DESCRIPTOR) && !text.contains(SUBSCRIBER_DESCRIPTOR)) {
                return;
            }
            String name = file.substring(0, file.length() - ".class".length()).replace('/', '.');
            try {
                Class<?> type = Class.forName(name, false, ModLoader.class.getClassLoader());
                if (type.isAnnotationPresent(Mod.class) || type.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
                    annotated.add(type);
                }
            } catch (ClassNotFoundException | LinkageError e) {
                LOGGER.warn("Cannot load {} while scanning for mod classes: {}", name, e.toString());
            }
        });
        return annotated;
    }
}
