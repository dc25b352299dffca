/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * Holds a renderer per entity type, built by {@link #init()} from EntityRenderers' providers (vanilla and
 * those the mod registered, through EntityRenderers.register or Forge's RegisterRenderers), and the
 * player renderer. Types without a renderer in the stand-in get one that only notes the entity.
 */
public class EntityRenderDispatcher {
    /** Full-bright packed light, used by {@link #render(Entity)}. */
    public static final int FULL_BRIGHT = 0xF000F0;

    private Map<EntityType<?>, EntityRenderer<?>> renderers;
    private PlayerRenderer playerRenderer;
    private final EntityModelSet models = new EntityModelSet();

    /** (Re)builds every renderer; the launcher calls it once the mod has registered its renderers and layers. */
    public void init() {
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(models);
        renderers = EntityRenderers.createEntityRenderers(context);
        playerRenderer = new PlayerRenderer(context);
    }

    /** The renderer of this entity (built on first use if init was not called). */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        if (renderers == null) init();
        if (entity instanceof Player) return (EntityRenderer<? super T>) (EntityRenderer<?>) playerRenderer;
        EntityRenderer<?> renderer = renderers.get(entity.m_6095_());
        if (renderer == null) {
            renderer = new Unmodelled<>(new EntityRendererProvider.Context(models));
            renderers.put(entity.m_6095_(), renderer);
        }
        return (EntityRenderer<? super T>) renderer;
    }

    /** render: the entity at (x, y, z) relative to the camera. */
    public <E extends Entity> void render(E entity, double x, double y, double z, float yaw, float partialTick,
                                          PoseStack poseStack, MultiBufferSource buffers, int light) {
        EntityRenderer<? super E> renderer = getRenderer(entity);
        poseStack.m_85836_();
        poseStack.translate(x, y, z);
        renderer.render(entity, yaw, partialTick, poseStack, buffers, light);
        poseStack.m_85849_();
    }

    /**
     * Renders the entity once, full bright, into the client's main buffer source and returns what was
     * recorded, outline passes included (readable, for the launcher).
     */
    public List<String> render(Entity entity) {
        MultiBufferSource.BufferSource buffers = Minecraft.getInstance().renderBuffers().bufferSource();
        buffers.lines().clear();
        render(entity, 0.0D, 0.0D, 0.0D, entity.getYRot(), 1.0F, new PoseStack(), buffers, FULL_BRIGHT);
        List<String> lines = List.copyOf(buffers.lines());
        buffers.lines().clear();
        return lines;
    }

    /** For entity types the stand-in has no renderer for: notes the entity and its name tag (living ones: after RenderLivingEvent.Pre). */
    private static final class Unmodelled<T extends Entity> extends EntityRenderer<T> {
        Unmodelled(EntityRendererProvider.Context context) {
            super(context);
        }

        @Override
        public ResourceLocation m_5478_(T entity) {
            return new ResourceLocation("minecraft", "textures/misc/unknown.png");
        }

        @Override
        public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {
            // a living entity's renderer in the game is a LivingEntityRenderer, which posts RenderLivingEvent.Pre
            if (entity instanceof LivingEntity living
                    && MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(living, partialTick, poseStack, buffers, light))) {
                return;
            }
            buffers.note("entity " + entity.getClass().getSimpleName() + " (no renderer for it in the stand-in)");
            super.m_7392_(entity, yaw, partialTick, poseStack, buffers, light);
        }
    }
}
