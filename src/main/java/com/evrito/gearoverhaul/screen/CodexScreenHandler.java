package com.evrito.gearoverhaul.screen;

import com.evrito.gearoverhaul.codex.CodexComponents;
import com.evrito.gearoverhaul.codex.CodexEntries;
import com.evrito.gearoverhaul.codex.CodexItems;
import com.evrito.gearoverhaul.config.HeirloomConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

/**
 * The codex's server side. It has no slots: the screen reads the codex the player carries, and
 * inscribing comes in as button ids. Ids 0 to 2 pick one of the pending choices; 20 plus a rarity
 * index reveals tempering chapters of that rarity, 30 reveals rites and 31 arcane entries.
 */
public class CodexScreenHandler extends class_1703 {
    /** Choices one reveal offers. */
    private static final int CHOICES = 3;

    public CodexScreenHandler(int syncId, class_1661 playerInventory) {
        super(HeirloomScreenHandlers.CODEX, syncId);
    }

    /** Manuscripts spent on one reveal, from the settings. */
    public static int cost() {
        return HeirloomConfig.active().manuscriptCost;
    }

    /** The manuscripts of a track the player carries. */
    public int manuscriptCount(class_1657 player, CodexEntries.Track track) {
        class_1792 manuscript = CodexItems.manuscript(track);
        int count = 0;
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            class_1799 stack = player.method_31548().method_5438(slot);
            if (stack.method_31574(manuscript)) count += stack.method_7947();
        }
        return count;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return !CodexItems.findCodex(player).method_7960();
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        // The same codex the screen shows.
        class_1799 codex = CodexItems.findCodex(player);
        if (codex.method_7960()) return false;
        List<Integer> pending = CodexComponents.getPending(codex);
        if (id >= 0 && id < CHOICES) {
            if (id >= pending.size()) return false;
            CodexComponents.unlock(codex, pending.get(id));
            CodexComponents.setPending(codex, List.of());
            return true;
        }
        // A reveal waits until its choices are settled.
        if (!pending.isEmpty()) return false;
        List<Integer> unlocked = CodexComponents.getUnlocked(codex);
        CodexEntries.Track track;
        List<Integer> pool;
        if (id >= 20 && id < 20 + CodexEntries.Rarity.values().length) {
            track = CodexEntries.Track.TEMPERING;
            pool = CodexEntries.revealPool(CodexEntries.Rarity.values()[id - 20], unlocked);
        } else if (id == 30 || id == 31) {
            track = id == 30 ? CodexEntries.Track.RITUAL : CodexEntries.Track.ARCANE;
            pool = CodexEntries.lockedInTrack(track, unlocked);
        } else {
            return false;
        }
        if (pool.isEmpty() || manuscriptCount(player, track) < cost()) return false;
        spend(player, CodexItems.manuscript(track), cost());
        List<Integer> drawn = new ArrayList<>(pool);
        Collections.shuffle(drawn);
        CodexComponents.setPending(codex, drawn.subList(0, Math.min(CHOICES, drawn.size())));
        method_7623();
        return true;
    }

    /** Takes count manuscripts out of the inventory, in slot order. */
    private static void spend(class_1657 player, class_1792 manuscript, int count) {
        for (int slot = 0; slot < player.method_31548().method_5439() && count > 0; slot++) {
            class_1799 stack = player.method_31548().method_5438(slot);
            if (!stack.method_31574(manuscript)) continue;
            int taken = Math.min(count, stack.method_7947());
            stack.method_7934(taken);
            count -= taken;
        }
    }
}
