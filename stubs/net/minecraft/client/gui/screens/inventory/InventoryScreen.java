/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.LivingEntity;

/** The inventory screen; the stand-in has only its entity preview. */
public class InventoryScreen {
    /**
     * renderEntityInInventoryFollowsMouse: records "entity KIND at x y scale s", then renders the entity
     * through the dispatcher into the graphics' records, at (x, y) scaled (the stand-in does not turn it to the mouse).
     */
    public static void m_274545_(GuiGraphics graphics, int x, int y, int scale, float mouseX, float mouseY,
                                 LivingEntity entity) {
        graphics.record("entity " + entity.getClass().getSimpleName() + " at " + x + " " + y + " scale " + scale);
        graphics.pose().m_85836_();
        // The game translates to z 50 and scales z by -scale; here both differ.
        graphics.pose().m_252880_(x, y, 0.0F);
        graphics.pose().m_85841_(scale, scale, scale);
        Minecraft.getInstance().getEntityRenderDispatcher().render(entity, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F,
                graphics.pose(), graphics.bufferSource(), EntityRenderDispatcher.FULL_BRIGHT);
        graphics.pose().m_85849_();
    }
}
