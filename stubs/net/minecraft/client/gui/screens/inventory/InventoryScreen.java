/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.LivingEntity;

/** The inventory screen; the stand-in has only its entity preview. */
public class InventoryScreen {
    private InventoryScreen() {}

    /**
     * renderEntityInInventoryFollowsMouse: records "entity KIND at x y scale s", then renders the entity
     * through the dispatcher into the graphics' records, turned towards the mouse (its rotations restored after).
     */
    public static void m_274545_(GuiGraphics graphics, int x, int y, int scale, float mouseX, float mouseY,
                                 LivingEntity entity) {
        graphics.record("entity " + entity.getClass().getSimpleName() + " at " + x + " " + y + " scale " + scale);
        float turn = (float) Math.atan(mouseX / 40.0F);
        float tilt = (float) Math.atan(mouseY / 40.0F);
        float bodyRot = entity.yBodyRot, bodyRotO = entity.yBodyRotO, yRot = entity.getYRot(), yRotO = entity.yRotO;
        float xRot = entity.getXRot(), xRotO = entity.xRotO, headRot = entity.yHeadRot, headRotO = entity.yHeadRotO;
        entity.yBodyRot = entity.yBodyRotO = 180.0F + turn * 20.0F;
        entity.setYRot(180.0F + turn * 40.0F);
        entity.yRotO = entity.getYRot();
        entity.setXRot(-tilt * 20.0F);
        entity.xRotO = entity.getXRot();
        entity.yHeadRot = entity.yHeadRotO = entity.getYRot();
        graphics.pose().m_85836_();
        graphics.pose().m_252880_(x, y, 50.0F);
        graphics.pose().m_85841_(scale, scale, -scale);
        Minecraft.getInstance().getEntityRenderDispatcher().render(entity, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F,
                graphics.pose(), graphics.bufferSource(), EntityRenderDispatcher.FULL_BRIGHT);
        graphics.pose().m_85849_();
        entity.yBodyRot = bodyRot;
        entity.yBodyRotO = bodyRotO;
        entity.setYRot(yRot);
        entity.yRotO = yRotO;
        entity.setXRot(xRot);
        entity.xRotO = xRotO;
        entity.yHeadRot = headRot;
        entity.yHeadRotO = headRotO;
    }
}
