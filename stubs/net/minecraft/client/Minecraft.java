/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The client: its player and world, the open screen, the font, textures, entity renderers and
 * resources. The launcher connects it with {@link #setLevel}, {@link #setPlayer} and
 * {@link #setResourceManager}. The GUI is {@link #guiWidth} x {@link #guiHeight} scaled pixels.
 */
public class Minecraft {
    private static Minecraft instance;

    /** The local player (vanilla: player / f_91074_; both always the same). */
    @Nullable
    public Player player;
    @Nullable
    public Player f_91074_;
    /** The client's world (vanilla: level / f_91073_; both always the same). */
    @Nullable
    public Level level;
    @Nullable
    public Level f_91073_;
    /** The open screen, or null. */
    @Nullable
    public Screen screen;
    /** The font (vanilla: font / f_91062_, the same object). */
    public final Font font = new Font();
    public final Font f_91062_ = font;
    /** Scaled size of the GUI (readable): a 1920x1080 window at GUI scale 4. */
    public int guiWidth = 480;
    public int guiHeight = 270;

    private final TextureManager textureManager = new TextureManager();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private ResourceManager resourceManager;

    /** getInstance */
    public static Minecraft m_91087_() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public static Minecraft getInstance() {
        return m_91087_();
    }

    /** setScreen: the old screen is told it is removed, the new one is initialised at the GUI size. */
    public void m_91152_(@Nullable Screen newScreen) {
        Screen old = screen;
        screen = newScreen;
        if (old != null) old.m_7861_();
        if (newScreen != null) newScreen.m_6575_(this, guiWidth, guiHeight);
    }

    public void setScreen(@Nullable Screen newScreen) {
        m_91152_(newScreen);
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    /** The buffer sources of world rendering (readable, as the mod calls it). */
    public RenderBuffers renderBuffers() {
        return renderBuffers;
    }

    /** getTextureManager */
    public TextureManager m_91097_() {
        return textureManager;
    }

    /** getResourceManager: the client's resources (assets). */
    public ResourceManager m_91098_() {
        if (resourceManager == null) throw new IllegalStateException("The client has no resources yet");
        return resourceManager;
    }

    /** Sets the local player (readable, for the launcher). */
    public void setPlayer(@Nullable Player player) {
        this.player = player;
        this.f_91074_ = player;
    }

    /** Sets the client's world (readable, for the launcher). */
    public void setLevel(@Nullable Level level) {
        this.level = level;
        this.f_91073_ = level;
    }

    /** Sets the client's resources (readable, for the launcher). */
    public void setResourceManager(ResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }
}
