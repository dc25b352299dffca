package de.brarazo.morewolf.client.gui;

import de.brarazo.morewolf.MoreWolfConfig;
import de.brarazo.morewolf.morph.SkillNode;
import de.brarazo.morewolf.morph.WolfLevels;
import de.brarazo.morewolf.morph.WolfMorphs;
import de.brarazo.morewolf.network.LearnSkillPacket;
import de.brarazo.morewolf.network.ModNetwork;

import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;

/**
 * The Skills tab: the skill tree, one column per branch with its nodes by
 * tier. Owned nodes are highlighted, locked ones greyed with the reason as
 * tooltip; clicking a learnable node buys it.
 */
public class SkillTreeScreen extends WolfBookScreen {

    private static final int NODE_HEIGHT = 15;
    private static final int NODE_STEP = 17;

    // The skill state the page was built from; it rebuilds when the server reports a change.
    private List<Object> shown;

    public SkillTreeScreen() {
        super(Tab.SKILLS);
    }

    private static List<Object> state() {
        return List.of(WolfMorphs.clientNodes(), WolfMorphs.clientFreePoints(), WolfMorphs.clientXp());
    }

    // HUNT and PACK share the left page, SHADOW has the right one.
    private int branchX(SkillNode.Branch branch) {
        return branch.ordinal() < 2 ? leftPageX() : rightPageX();
    }

    private int branchY(SkillNode.Branch branch) {
        return top + 6 + (branch.ordinal() == 1 ? 84 : 0);
    }

    /** Why the node cannot be learned yet, in the order the server checks, or null when it can. */
    @Nullable
    private static String blocker(SkillNode node, Set<SkillNode> owned) {
        if (!node.isEnabled()) return "message.morewolf.skill_disabled";
        if (node.requirement() != null && !owned.contains(node.requirement())) {
            return "message.morewolf.skill_needs_previous";
        }
        if (MoreWolfConfig.LEVELING_ENABLED.get()
                && WolfLevels.levelForXp(WolfMorphs.clientXp()) < node.requiredLevel()) {
            return "message.morewolf.skill_needs_level";
        }
        if (WolfMorphs.clientFreePoints() < node.cost()) return "message.morewolf.skill_needs_points";
        return null;
    }

    @Override
    protected void initPage() {
        shown = state();
        Set<SkillNode> owned = WolfMorphs.clientNodes();
        for (SkillNode node : SkillNode.values()) {
            boolean has = owned.contains(node);
            String blocker = has ? null : blocker(node, owned);
            MedievalButton button = new MedievalButton(branchX(node.branch()),
                    branchY(node.branch()) + 11 + node.tier() * NODE_STEP, PAGE_WIDTH, NODE_HEIGHT,
                    Component.m_237115_(node.translationKey()),
                    b -> ModNetwork.CHANNEL.sendToServer(new LearnSkillPacket(node))).selected(has);
            button.f_93623_ = !has && blocker == null;
            button.m_257544_(Tooltip.m_257550_(has ? Component.m_237115_("gui.morewolf.skill.owned")
                    : blocker == null ? Component.m_237110_("gui.morewolf.skill.learnable", node.cost())
                    : Component.m_237110_(blocker, node.requiredLevel())));
            m_142416_(button);
        }
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        if (!state().equals(shown)) m_232761_();
    }

    @Override
    protected void renderPage(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (SkillNode.Branch branch : SkillNode.Branch.values()) {
            int x = branchX(branch);
            int y = branchY(branch);
            int color = 0xFF000000 | branch.color();
            graphics.m_280614_(f_96547_, Component.m_237115_(branch.translationKey()), x, y, INK, false);
            graphics.m_280509_(x, y + 9, x + PAGE_WIDTH, y + 10, color);
            // A stripe in the branch colour joins its tiers.
            graphics.m_280509_(x - 4, y + 11, x - 2, y + 11 + (SkillNode.TIER_LEVELS.length - 1) * NODE_STEP + NODE_HEIGHT, color);
        }
        int rx = rightPageX();
        Component points = Component.m_237110_("gui.morewolf.skill.points", WolfMorphs.clientFreePoints());
        graphics.m_280614_(f_96547_, points, rx + (PAGE_WIDTH - f_96547_.m_92852_(points)) / 2, top + 100, INK, false);
        renderLevel(graphics, rx, top + 174);
    }
}
