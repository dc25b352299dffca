/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The launcher: plays the game's part. Starts a server world with one local player and its client, loads the mod
 * as Forge would, then runs typed lines (see {@link #HELP}) and prints what the game would show.
 */
public final class Launcher {

    static final String HELP = """
            /COMMAND            run a command as the local player
            op N                set the local player's permission level
            join NAME           another player joins
            key G|V|R|B         press a mod key (a client tick follows)
            screen              print the open screen
            click TEXT          click the widget with that label
            clickat X Y         click a point of the screen
            close               close the screen
            tick [N]            run N game ticks
            move DX DY DZ       move the local player
            sneak on|off        sneak or stand
            status              the local player's form, level, effects, attributes and what renders in its place
            entities            the server's entities (#id type ...)
            render              what the client renders for each entity
            spawn ID            spawn an entity by id beside the player
            egg [VARIANT]       use the custom wolf spawn egg (of a variant)
            natural BIOME       a natural spawn of a custom wolf in that biome
            hurt #ID N [#BY]    hurt an entity by N: by the local player, or by the mob #BY
            kill #ID [#BY]      the same, lethal
            pet #ID             sneak and right-click an entity with an empty hand
            tame #ID            tame a wolf to the local player
            breed #ID #ID       breed two animals
            fall HEIGHT         the local player falls from a height
            respawn             the dead local player respawns
            dimension ID        the local player moves to a dimension (minecraft:the_nether)
            leave|rejoin [NAME] a player (the local one) leaves or comes back
            water on|off        the local player stands in water
            ceiling on|off      a block over the local player's head
            config FILE KEY V   edit a config file (common|client) as its file would; KEY or SECTION.KEY
            tab                 the creative tabs: each item's name and tint colours (layers 0 and 1)
            help
            After each line: [sound] and [particle] lines for what was played and shown meanwhile, by source.""";

    public static MinecraftServer server;
    /** The local player, as the server sees it; its client copy is Minecraft.getInstance().player. */
    public static ServerPlayer player;
    private static final Map<Entity, Entity> clientCopies = new HashMap<>();
    /** The players who left, as read back from their saved data, by name. */
    private static final Map<String, ServerPlayer> away = new HashMap<>();

    public static void main(String[] args) throws IOException {
        start(Path.of("run"), args.length > 0 ? Path.of(args[0]) : null);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) {
                System.out.println("> " + line);
                run(line.strip());
                effects();
            }
        }
    }

    /** Starts the game once: the mod loaded, the server with its data, the local player logged in on its client. */
    public static void start(Path runDir, @Nullable Path dataPack) {
        if (server != null) return;
        FMLPaths.setConfigDir(runDir.resolve("config"));
        ResourceManager.setDataPack(dataPack);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setResourceManager(new ResourceManager(PackType.CLIENT_RESOURCES));
        ModLoader.load();
        server = new MinecraftServer();
        Game.serverLevel = server.overworld();
        // The whole level has one biome, which the natural command swaps out. In the game, the
        // biome depends on position.
        Game.serverLevel.biome = BuiltInRegistries.BIOME.holder(new ResourceLocation("plains"));
        ModLoader.startServer(new ResourceManager(PackType.SERVER_DATA));
        ModLoader.reloadClientResources(minecraft.m_91098_());
        player = new ServerPlayer(Game.serverLevel, UUID.randomUUID(), "Dev");
        join(player);
    }

    private static void join(ServerPlayer joining) {
        place(joining, Game.serverLevel, Game.players().size() * 2.0D, joining == player);
        ModLoader.login(joining);
    }

    /**
     * Puts the player into the level; the local one moves the launcher there and gets a new client player, in a
     * new client level if asked, as the game's login or respawn packet makes them.
     */
    private static void place(ServerPlayer p, ServerLevel level, double x, boolean newClientLevel) {
        p.setPos(x, level.groundY, 0);
        level.addFreshEntity(p);
        if (p == player) Game.serverLevel = level;
        if (newClientLevel) {
            clientCopies.clear();
            Game.clientLevel = new Level(true);
            Game.clientLevel.scoreboard = level.getScoreboard();
            Minecraft.getInstance().setLevel(Game.clientLevel);
        }
        syncLocal();
    }

    /** The client learns of the server's world; its local player is the copy of the local player, if still there. */
    private static void syncLocal() {
        syncClient();
        Minecraft.getInstance().setPlayer((Player) clientCopies.get(player));
    }

    /** A new ServerPlayer for the same profile (UUID, name, permission level), read from saved data. */
    private static ServerPlayer copy(ServerPlayer old, CompoundTag saved) {
        ServerPlayer p = new ServerPlayer(old.m_284548_(), old.getUUID(), old.getScoreboardName());
        p.load(saved);
        p.setPermissionLevel(old.getPermissionLevel());
        return p;
    }

    /** Runs one typed line. */
    public static void run(String line) {
        String[] w = line.split("\\s+");
        try {
            switch (w[0]) {
                case "op" -> player.setPermissionLevel(Integer.parseInt(w[1]));
                case "join" -> join(new ServerPlayer(Game.serverLevel, UUID.randomUUID(), w[1]));
                case "key" -> {
                    KeyMapping.forKey(keyCode(w[1])).click();
                    clientTick();
                }
                case "screen" -> printScreen();
                case "click" -> click(line.substring(6).strip());
                case "clickat" -> clickAt(Double.parseDouble(w[1]), Double.parseDouble(w[2]));
                case "close" -> {
                    if (screen() != null) screen().m_7379_();
                }
                case "tick" -> tick(w.length > 1 ? Integer.parseInt(w[1]) : 1);
                case "move" -> {
                    player.setPos(player.getX() + Double.parseDouble(w[1]), player.getY() + Double.parseDouble(w[2]),
                            player.getZ() + Double.parseDouble(w[3]));
                    tick(1);
                }
                case "sneak" -> {
                    player.setShiftKeyDown(w[1].equals("on"));
                    tick(1);
                }
                case "status" -> status();
                case "entities" -> Game.serverLevel.getEntities().forEach(e -> Game.show(describe(e)));
                case "render" -> Game.clientLevel.getEntities().forEach(e -> render(e));
                case "spawn" -> spawned(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(w[1])), MobSpawnType.COMMAND);
                case "egg" -> egg(w.length > 1 ? new ResourceLocation(w[1]) : null);
                case "natural" -> natural(new ResourceLocation(w[1]));
                case "hurt", "kill" -> {
                    int by = w[0].equals("kill") ? 2 : 3;
                    DamageSources sources = Game.serverLevel.m_269111_();
                    ((LivingEntity) entity(w[1])).m_6469_(w.length > by ? sources.mobAttack((LivingEntity) entity(w[by]))
                            : sources.playerAttack(player), by == 2 ? Float.MAX_VALUE : Float.parseFloat(w[2]));
                    tick(1);
                }
                case "pet" -> {
                    player.setShiftKeyDown(true);
                    Game.show("[interact] " + player.interactOn(entity(w[1]), InteractionHand.MAIN_HAND));
                    player.setShiftKeyDown(false);
                    tick(1);
                }
                // The wolf is tamed at once. In the game, taming comes from feeding bones, which
                // works only by chance.
                case "tame" -> ((TamableAnimal) entity(w[1])).tame(player);
                case "breed" -> {
                    Animal a = (Animal) entity(w[1]);
                    Animal b = (Animal) entity(w[2]);
                    // Both animals are put in love and the child is made at once. In the game, the
                    // parents first have to find and approach each other over several ticks.
                    a.setInLove(player);
                    b.setInLove(player);
                    a.spawnChildFromBreeding(Game.serverLevel, b);
                    Game.show("[breed] " + Game.serverLevel.getEntities().size() + " entities");
                    tick(1);
                }
                case "fall" -> {
                    player.setPos(player.getX(), Game.serverLevel.groundY + Double.parseDouble(w[1]), player.getZ());
                    float health = player.m_21223_();
                    for (int i = 0; i < 400 && (i == 0 || !player.onGround()); i++) tick(1);
                    Game.show("[fall] health " + health + " -> " + player.m_21223_());
                }
                case "respawn" -> {
                    ServerPlayer old = player;
                    old.discard();
                    // The respawned player is read from an empty tag, so only the UUID, the name
                    // and the permission level carry over. The game's respawn copies more of the
                    // old player onto the new one.
                    player = copy(old, new CompoundTag());
                    MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, true));
                    place(player, server.overworld(), 0, Game.serverLevel != server.overworld());
                    ModLoader.startTracking(player);
                    MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
                }
                case "dimension" -> {
                    Game.serverLevel.removeEntity(player);
                    place(player, server.level(new ResourceLocation(w[1])), player.getX(), true);
                    ModLoader.startTracking(player);
                    MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
                }
                case "leave" -> {
                    String name = w.length > 1 ? w[1] : player.getScoreboardName();
                    ServerPlayer p = Game.players().stream().filter(q -> q.getScoreboardName().equals(name)).findFirst().orElseThrow();
                    // The leaving player's data is kept in memory for rejoin. It is not written to
                    // a player data file, as the game does.
                    away.put(name, copy(p, p.saveWithoutId(new CompoundTag())));
                    ModLoader.logout(p);
                    p.discard();
                    syncLocal();
                }
                case "rejoin" -> {
                    ServerPlayer p = away.remove(w.length > 1 ? w[1] : player.getScoreboardName());
                    if (p.getUUID().equals(player.getUUID())) player = p;
                    join(p);
                }
                case "water" -> {
                    player.setInWater(w[1].equals("on"));
                    tick(1);
                }
                case "ceiling" -> {
                    double x = Math.floor(player.getX()), y = Game.serverLevel.groundY + 1, z = Math.floor(player.getZ());
                    Game.serverLevel.ceiling = w[1].equals("on") ? new AABB(x, y, z, x + 1, y + 1, z + 1) : null;
                    tick(1);
                }
                case "config" -> config(w[1], w[2], w[3]);
                case "tab" -> BuiltInRegistries.CREATIVE_MODE_TAB.forEach(tab -> tab.displayItems(
                        new CreativeModeTab.ItemDisplayParameters(false)).forEach(stack -> {
                    ItemColor color = ModLoader.itemColors.get(stack.m_41720_());
                    Game.show("[tab] " + stack.m_41786_().getString() + (color == null ? ""
                            : String.format(" #%06X #%06X", color.m_92671_(stack, 0), color.m_92671_(stack, 1))));
                }));
                case "help" -> System.out.println(HELP);
                default -> {
                    if (line.startsWith("/")) {
                        Commands.performPrefixedCommand(ModLoader.commands, CommandSourceStack.forPlayer(player), line);
                        tick(1);
                    } else {
                        Game.show("Unknown line, see help");
                    }
                }
            }
        } catch (RuntimeException e) {
            Game.show("[error] " + e);
        }
    }

    /** One game tick: the server, then what the client learns of it, then the client. */
    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Server and client run in lockstep on one thread: each tick the server moves first,
            // then the client copies are updated, then the client ticks. In the game, the
            // integrated server and the client each tick on their own thread.
            server.tick();
            syncClient();
            clientTick();
        }
    }

    private static void clientTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        Game.clientLevel.tick();
        if (screen() != null) screen().m_86600_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** The client's copy of the server's entities: made, moved and given their synced data; dropped when gone. */
    private static void syncClient() {
        Game.clientLevel.ceiling = Game.serverLevel.ceiling;
        for (Entity entity : Game.serverLevel.getEntities()) {
            // The client learns of entities by direct copying, not by spawn and data packets.
            // Every entity in the local player's server level is mirrored, whatever its distance;
            // the game only sends entities that a player tracks.
            Entity copy = clientCopies.computeIfAbsent(entity, e -> {
                // Players are copied as plain Player objects. The game uses a LocalPlayer for the
                // local player and a RemotePlayer for the others.
                Entity made = e instanceof Player p ? new Player(Game.clientLevel, p.getUUID(), p.getScoreboardName())
                        : e.m_6095_().create(Game.clientLevel);
                made.setUUID(e.getUUID());
                made.setId(e.m_19879_());
                Game.clientLevel.addFreshEntity(made);
                return made;
            });
            copy.setPos(entity.getX(), entity.getY(), entity.getZ());
            copy.setYRot(entity.getYRot());
            copy.setShiftKeyDown(entity.m_6144_());
            copy.setPose(entity.getPose());
            // All synced data is copied on every tick. The game sends only the values that have
            // changed since the last update.
            copy.getEntityData().assignValuesFrom(entity.getEntityData());
        }
        clientCopies.entrySet().removeIf(e -> {
            if (!e.getKey().isRemoved()) return false;
            e.getValue().discard();
            return true;
        });
    }

    /** Prints the sounds played and particles shown since the last call, one line per kind and source, with a count. */
    private static void effects() {
        Map<String, Integer> seen = new LinkedHashMap<>();
        for (Level level : List.of(Game.serverLevel, Game.clientLevel)) {
            level.sounds.forEach(s -> seen.merge("[sound] " + s.sound() + "%s by " + by(level, s.source(), s.x(), s.y(), s.z())
                    + " volume " + s.volume() + " pitch " + Math.round(s.pitch() * 100) / 100.0F, 1, Integer::sum));
            level.particles.forEach(p -> seen.merge("[particle] " + p.particle().m_5942_() + "%s by "
                    + by(level, null, p.x(), p.y(), p.z()), p.count(), Integer::sum));
        }
        List<Level> levels = new ArrayList<>(server.getAllLevels()); // what other worlds played is heard by nobody here
        levels.add(Game.clientLevel);
        levels.forEach(level -> {
            level.sounds.clear();
            level.particles.clear();
        });
        seen.forEach((line, count) -> System.out.println(line.formatted(count > 1 ? " x" + count : "")));
    }

    /** The source as a player sees it: the entity that played it, else the one nearest to where it appeared. */
    private static String by(Level level, @Nullable Entity source, double x, double y, double z) {
        Entity entity = source != null ? source : level.getEntities().stream()
                .min(Comparator.comparingDouble(e -> e.m_20275_(x, y, z))).orElse(null);
        return entity == null ? "nothing" : "#" + entity.m_19879_();
    }

    private static Entity spawned(@Nullable Entity entity) {
        if (entity == null) {
            Game.show("[spawn] nothing spawned");
            return null;
        }
        tick(1);
        Game.show("[spawn] " + describe(entity));
        return entity;
    }

    private static void spawned(@Nullable EntityType<?> type, MobSpawnType spawnType) {
        if (type == null) {
            Game.show("[spawn] no such entity");
            return;
        }
        spawned(type.spawn(Game.serverLevel, null, beside(), spawnType));
    }

    private static void egg(@Nullable ResourceLocation variant) {
        SpawnEggItem egg = (SpawnEggItem) BuiltInRegistries.ITEM.m_7745_(new ResourceLocation("morewolf", "custom_wolf_spawn_egg"));
        ItemStack stack = new ItemStack(egg);
        if (variant != null) {
            CompoundTag entityTag = new CompoundTag();
            entityTag.m_128359_("Variant", variant.toString());
            stack.m_41784_().m_128365_("EntityTag", entityTag);
        }
        spawned(egg.spawn(Game.serverLevel, stack, beside()));
    }

    private static void natural(ResourceLocation biome) {
        Game.serverLevel.biome = BuiltInRegistries.BIOME.holder(biome);
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("morewolf", "custom_wolf"));
        // A single rule check, at the spot beside the player, stands in for the game's natural
        // spawning. The game picks its own positions and also weighs mob caps.
        if (SpawnPlacements.checkSpawnRules(type, Game.serverLevel, MobSpawnType.NATURAL, beside(), Game.serverLevel.m_213780_())) {
            spawned(type, MobSpawnType.NATURAL);
        } else {
            Game.show("[spawn] refused in " + biome);
        }
    }

    private static BlockPos beside() {
        return new BlockPos((int) player.getX() + 2, (int) Game.serverLevel.groundY, (int) player.getZ());
    }

    private static Entity entity(String ref) {
        Entity entity = Game.serverLevel.getEntity(Integer.parseInt(ref.replace("#", "")));
        if (entity == null) throw new IllegalArgumentException("no entity " + ref);
        return entity;
    }

    private static String describe(Entity e) {
        String text = "#" + e.m_19879_() + " " + e.m_6095_().getId() + " " + e.m_5446_().getString();
        if (e instanceof LivingEntity living) {
            text += " health " + living.m_21223_() + "/" + living.m_21233_();
        }
        if (e instanceof TamableAnimal tame && tame.m_21824_()) {
            text += " tame";
        }
        CompoundTag saved = e.saveWithoutId(new CompoundTag());
        return saved.m_128441_("Variant") ? text + " variant " + saved.m_128461_("Variant") : text;
    }

    private static void status() {
        Game.show("[status] " + describe(player) + " size " + player.m_20205_() + "x" + player.m_20206_()
                + " flying " + player.m_150110_().f_35935_ + " game mode " + player.getGameMode());
        for (MobEffectInstance effect : player.getActiveEffects()) {
            Game.show("[status] effect " + effect);
        }
        Game.show("[status] speed " + player.m_21051_(Attributes.f_22279_).m_22135_()
                + " attack " + player.m_21051_(Attributes.f_22281_).m_22135_());
        Game.show("[status] persistent " + player.getPersistentData());
        render(Minecraft.getInstance().player);
        boolean shown = false;
        for (InteractionHand hand : InteractionHand.values()) {
            shown |= !MinecraftForge.EVENT_BUS.post(new RenderHandEvent(hand));
        }
        Game.show("[render] hands " + (shown ? "shown" : "hidden"));
    }

    private static void render(Entity entity) {
        Minecraft.getInstance().getEntityRenderDispatcher().render(entity).forEach(line -> Game.show("[render] " + line));
    }

    private static void config(String file, String key, String value) throws RuntimeException {
        for (ModConfig config : ModLoader.configs) {
            if (config.getFileName().contains(file)) {
                try {
                    Path path = config.getFullPath();
                    List<String> lines = new ArrayList<>();
                    String section = "";
                    for (String line : Files.readAllLines(path)) {
                        String text = line.strip();
                        if (text.startsWith("[")) section = text.substring(1, text.length() - 1) + ".";
                        String name = text.contains(" =") ? text.substring(0, text.indexOf(" =")) : "";
                        boolean match = !name.isEmpty() && (key.equals(section + name) || key.equals(name));
                        // A matched line keeps its indentation but loses any trailing text. A key
                        // written as SECTION.KEY matches only inside that section, while a bare
                        // KEY matches in any section.
                        lines.add(match ? line.substring(0, line.indexOf(name)) + name + " = " + value : line);
                    }
                    Files.write(path, lines);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                // The configs are reloaded straight after the file is written. Forge instead
                // notices config file changes with its own file watcher.
                ModLoader.reloadConfigs();
                Game.show("[config] " + key + " = " + value);
                return;
            }
        }
    }

    @Nullable
    private static Screen screen() {
        return Minecraft.getInstance().screen;
    }

    private static int keyCode(String key) {
        return switch (key.toUpperCase()) {
            case "G" -> InputConstants.KEY_G;
            case "V" -> InputConstants.KEY_V;
            case "R" -> InputConstants.KEY_R;
            case "B" -> InputConstants.KEY_B;
            default -> throw new IllegalArgumentException("no mod key " + key);
        };
    }

    private static void printScreen() {
        Screen screen = screen();
        if (screen == null) {
            Game.show("[screen] none");
            return;
        }
        Game.show("[screen] " + screen.getClass().getSimpleName() + " \"" + screen.m_96636_().getString() + "\"");
        for (AbstractWidget widget : screen.widgets()) {
            Game.show("[widget] \"" + widget.m_6035_().getString() + "\" at " + widget.m_252754_() + "," + widget.m_252907_()
                    + (widget.f_93623_ ? "" : " inactive") + (selected(widget) ? " selected" : ""));
        }
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, -1, -1, 0.0F);
        graphics.texts.forEach(text -> Game.show("[text] " + text));
    }

    /** The mod's book buttons keep a "selected" mark the game's widgets don't have. */
    private static boolean selected(AbstractWidget widget) {
        try {
            var field = widget.getClass().getDeclaredField("selected");
            field.setAccessible(true);
            return field.getBoolean(widget);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    private static void click(String label) {
        Screen screen = screen();
        for (AbstractWidget widget : screen == null ? List.<AbstractWidget>of() : screen.widgets()) {
            if (widget.m_6035_().getString().equalsIgnoreCase(label)) {
                clickAt(widget.m_252754_() + widget.m_5711_() / 2.0D, widget.m_252907_() + widget.m_93694_() / 2.0D);
                return;
            }
        }
        Game.show("[screen] no widget \"" + label + "\"");
    }

    private static void clickAt(double x, double y) {
        Screen screen = screen();
        if (screen != null) {
            screen.m_6375_(x, y, 0);
            if (screen() == screen) screen.m_6348_(x, y, 0);
        }
        tick(1);
    }
}
