/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraftforge.fml;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/** The loaded mods, filled by standin.ModLoader from META-INF/mods.toml. */
public final class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    private ModList() {}

    public static ModList get() {
        return INSTANCE;
    }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(mods.get(modId));
    }

    /** Adds a mod (the loader's step for each [[mods]] entry of mods.toml). */
    public void add(ModContainer container) {
        mods.put(container.getModId(), container);
    }

    /** Every mod, in load order. */
    public Iterable<ModContainer> all() {
        return mods.values();
    }
}
