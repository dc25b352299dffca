/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.entity.ai.attributes;

/** A kind of entity stat (max health, speed, ...) with its allowed range. */
public class Attribute {
    private final String descriptionId;
    private final double minValue;
    private final double maxValue;

    public Attribute(String descriptionId, double minValue, double maxValue) {
        this.descriptionId = descriptionId;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /** The value clamped to the attribute's range. */
    double sanitize(double value) {
        return Double.isNaN(value) ? minValue : Math.max(minValue, Math.min(maxValue, value));
    }

    @Override
    public String toString() {
        return descriptionId;
    }
}
