/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

import org.joml.Quaternionf;

/**
 * A baked model part: its cubes, its named children and its pose. Rendering draws nothing: each
 * visible part with cubes, or posed away from its rest pose, is reported to the vertex consumer with
 * that pose, children after their parent.
 */
public final class ModelPart {
    /** One box of a part: texture offset, origin and size (1/16 block), growth and mirroring. */
    public record Cube(int u, int v, float x, float y, float z, float width, float height, float depth,
                       float grow, boolean mirror) {}

    /** x, y, z */
    public float f_104200_, f_104201_, f_104202_;
    /** xRot, yRot, zRot */
    public float f_104203_, f_104204_, f_104205_;
    /** xScale, yScale, zScale */
    public float f_233553_ = 1.0F, f_233554_ = 1.0F, f_233555_ = 1.0F;
    /** visible */
    public boolean f_104207_ = true;

    private final String name;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.f_171404_;

    /** A part under the name its parent knows it by (the name it is recorded under). */
    public ModelPart(String name, List<Cube> cubes, Map<String, ModelPart> children) {
        this.name = name;
        this.cubes = List.copyOf(cubes);
        this.children = children;
    }

    /** getChild: fails on an unknown name, as the game does. */
    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /** getAllParts: this part and all below it. */
    public Stream<ModelPart> m_171331_() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::m_171331_));
    }

    /** setPos */
    public void m_104227_(float x, float y, float z) {
        f_104200_ = x;
        f_104201_ = y;
        f_104202_ = z;
    }

    /** loadPose: position and rotation from the pose, scale back to 1. */
    public void loadPose(PartPose pose) {
        f_104200_ = pose.x;
        f_104201_ = pose.y;
        f_104202_ = pose.z;
        f_104203_ = pose.xRot;
        f_104204_ = pose.yRot;
        f_104205_ = pose.zRot;
        f_233553_ = f_233554_ = f_233555_ = 1.0F;
    }

    /** The pose it was baked with; resetPose returns to it. */
    public void setInitialPose(PartPose pose) {
        initialPose = pose;
    }

    /** resetPose */
    public void m_233569_() {
        loadPose(initialPose);
    }

    /** translateAndRotate: moves the pose stack into this part's space. */
    public void m_104299_(PoseStack poseStack) {
        poseStack.m_252880_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        if (f_104203_ != 0 || f_104204_ != 0 || f_104205_ != 0) {
            poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        }
        if (f_233553_ != 1 || f_233554_ != 1 || f_233555_ != 1) {
            poseStack.m_85841_(f_233553_, f_233554_, f_233555_);
        }
    }

    /** How the part differs from its rest pose: rotation (degrees, rounded) and offset, e.g. "(x -45 at 0 16 2)". */
    private String posed() {
        String pose = turn("x", f_104203_, initialPose.xRot) + turn("y", f_104204_, initialPose.yRot) + turn("z", f_104205_, initialPose.zRot);
        String at = tenths(f_104200_) + " " + tenths(f_104201_) + " " + tenths(f_104202_);
        if (!at.equals(tenths(initialPose.x) + " " + tenths(initialPose.y) + " " + tenths(initialPose.z))) pose += " at " + at;
        return pose.isEmpty() ? "" : "(" + pose.strip() + ")";
    }

    private static String tenths(float value) {
        return (Math.round(value * 10) / 10.0F + "").replaceAll("\\.0$", "");
    }

    private static String turn(String axis, float rotation, float rest) {
        long degrees = Math.round(Math.toDegrees(rotation));
        return degrees == Math.round(Math.toDegrees(rest)) ? "" : " " + axis + " " + degrees;
    }

    /** render: this part and its visible children. */
    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay,
                          float red, float green, float blue, float alpha) {
        if (!f_104207_ || (cubes.isEmpty() && children.isEmpty())) return;
        poseStack.m_85836_();
        m_104299_(poseStack);
        String pose = posed();
        if (!cubes.isEmpty() || !pose.isEmpty()) consumer.part(name + pose, cubes.size(), light, overlay, red, green, blue, alpha);
        for (ModelPart child : children.values()) {
            child.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha);
        }
        poseStack.m_85849_();
    }
}
