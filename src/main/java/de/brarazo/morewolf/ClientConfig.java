package de.brarazo.morewolf;

import net.minecraftforge.common.ForgeConfigSpec;

/** Client-side options (wheel slots). */
public class ClientConfig {

    public static final ForgeConfigSpec SPEC;

    /** Scent toggle in the wheel. */
    public static final ForgeConfigSpec.BooleanValue WHEEL_SCENT;

    /** Active skills in the wheel. */
    public static final ForgeConfigSpec.BooleanValue WHEEL_SKILLS;

    static {
        // Every value must be defined on this builder before build() runs. A value defined after
        // build() would not be part of SPEC.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        // Both wheel slots default to false, so the wheel shows neither until the player turns
        // them on.
        WHEEL_SCENT = b.comment("Show the scent toggle in the wheel.")
                .define("wheelScent", false);
        WHEEL_SKILLS = b.comment("Show the learned active skills in the wheel.")
                .define("wheelSkills", false);
        SPEC = b.build();
    }
}
