package com.evrito.gearoverhaul.client;

import com.evrito.gearoverhaul.config.ConfigSyncPayload;
import com.evrito.gearoverhaul.config.HeirloomConfig;
import com.evrito.gearoverhaul.enchant.AttackHeldPayload;
import com.evrito.gearoverhaul.enchant.EnchantComponents;
import com.evrito.gearoverhaul.enchant.EnchantItems;
import com.evrito.gearoverhaul.ritual.RitualEntities;
import com.evrito.gearoverhaul.screen.HeirloomScreenHandlers;
import com.evrito.gearoverhaul.temper.Tempering;
import com.evrito.gearoverhaul.usage.UsageGate;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1074;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3929;
import net.minecraft.class_7923;
import net.minecraft.class_953;

/** Client entrypoint — screen bindings, renderers, server sync and item tooltips. */
public class HeirloomClient implements ClientModInitializer {

    /** Last-reported MB1 state — edge-trigger sentinel for attack-held sync. */
    private static boolean attackHeld = false;

    /**
     * Reports the attack key's held state to the server, sending only on
     * changes. Reads the attack key binding's pressed state while a player
     * exists.
     */
    private static void registerAttackHeldReporting() {
        // Edge-triggered: a packet goes out only when the held state flips, so a key held for many
        // ticks costs one press packet and one release packet.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // With no player in the world this reads as not held, so leaving a world while the key
            // is down counts as a release.
            boolean down = client.field_1724 != null
                    && client.field_1690.field_1886.method_1434();
            if (down == attackHeld) return;
            attackHeld = down;
            // The sentinel is updated before this check, so a change that cannot be sent is not
            // resent on later ticks.
            if (ClientPlayNetworking.canSend(AttackHeldPayload.ID)) {
                ClientPlayNetworking.send(new AttackHeldPayload(down));
            }
        });
    }

    /** Mirror the server's gameplay config when it is sent; reset on leave. */
    private static void registerConfigSync() {
        // Applying the snapshot inside execute keeps the config write on the client thread.
        ClientPlayNetworking.registerGlobalReceiver(ConfigSyncPayload.ID,
                (payload, context) -> context.client().execute(() -> {
                    // Singleplayer (integrated server on this JVM) keeps its
                    // own config; only remote servers' snapshots are applied.
                    if (!context.client().method_1542()) {
                        HeirloomConfig.setSynced(payload.toConfig());
                    }
                }));
        // Dropping the snapshot on leave keeps one server's config from carrying over into the
        // next world or server.
        ClientPlayConnectionEvents.DISCONNECT.register(
                (handler, client) -> HeirloomConfig.clearSynced());
    }

    @Override
    public void onInitializeClient() {
        class_3929.method_17542(HeirloomScreenHandlers.TEMPERING_STATION, TemperingStationScreen::new);
        class_3929.method_17542(HeirloomScreenHandlers.CODEX, CodexScreen::new);
        class_3929.method_17542(HeirloomScreenHandlers.SKEET_LAUNCHER, SkeetLauncherScreen::new);
        class_3929.method_17542(HeirloomScreenHandlers.ADVANCED_TABLE, AdvancedTableScreen::new);
        class_3929.method_17542(HeirloomScreenHandlers.SCRIVENER_ANVIL, ScrivenerAnvilScreen::new);

        // Clay Pigeon entity renders as a plain thrown-item projectile.
        EntityRendererRegistry.register(RitualEntities.CLAY_PIGEON, class_953::new);

        HeatOverlay.register();

        // MB state → server, for the continuous-charge relics.
        registerAttackHeldReporting();

        // Server gameplay-config mirror - see above.
        registerConfigSync();

        // Flavour tooltip line per custom item, when a translation exists.
        ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> {
            class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
            // Only this mod's items get a flavour line; other namespaces are skipped.
            if (id.method_12836().equals("heirloom")) {
                String key = "tooltip.heirloom." + id.method_12832();
                // Checking for a translation keeps untranslated items from showing the raw key as
                // text.
                if (class_1074.method_4663(key)) {
                    lines.add(class_2561.method_43471(key)
                            .method_27695(class_124.field_1063, class_124.field_1056)); // italic dark gray
                }
            }
            // Arcane Tome — entries listed by name (direction — attribute — level).
            if (stack.method_31574(EnchantItems.ARCANE_TOME)) {
                List<String> entries = EnchantComponents.tomeEntries(stack);
                if (entries.isEmpty()) {
                    lines.add(class_2561.method_43470(
                                    "Blank — bind enchants in an Advanced Table's apply mode")
                            .method_27695(class_124.field_1063, class_124.field_1056));
                } else {
                    // The total of 3 is fixed text, so two entries read "Bound (2/3):".
                    lines.add(class_2561.method_43470(
                            "Bound (" + entries.size() + "/3):").method_27692(class_124.field_1076));
                    for (String enc : entries) {
                        String[] p = EnchantComponents.entryParts(enc);
                        // A missing part drops its piece of the line: parts A, B, 2 give "A — B
                        // (Lvl 2)", parts A alone give "A", and no parts give "?".
                        String dir = p.length >= 1 ? p[0] : "?";
                        String body = dir + (p.length >= 2 ? " — " + p[1] : "")
                                + (p.length >= 3 ? " (Lvl " + p[2] + ")" : "");
                        lines.add(class_2561.method_43470("  " + body)
                                .method_27692(class_124.field_1076));
                    }
                }
            }
            // Enchant slots — direction, then attribute and level; a locked
            // slot is shown as bricked instead.
            List<String> slots = EnchantComponents.getSlots(stack);
            for (int i = 0; i < slots.size(); i++) {
                // A locked slot shows only the bricked line and hides its direction, attribute and
                // level.
                if (EnchantComponents.isLocked(stack, i)) {
                    lines.add(class_2561.method_43470("bricked — a rite gone wrong")
                            .method_27692(class_124.field_1079));
                } else {
                    String attr = EnchantComponents.attributeAt(stack, i);
                    // With a null attribute the line is the direction alone and the level is left
                    // out.
                    String text = EnchantComponents.directionAt(stack, i)
                            + (attr != null ? " — " + attr + " "
                            + EnchantComponents.levelAt(stack, i) : "");
                    lines.add(class_2561.method_43470(text).method_27692(class_124.field_1076));
                }
            }
            // Temper level, highlighted once it reaches the cap of 25.
            if (Tempering.isTempered(stack)) {
                int level = Tempering.getLevel(stack);
                // Using >= means a level above 25 still gets the maxed style.
                boolean maxed = level >= Tempering.MAX_TEMPER;
                var line = class_2561.method_43470("Temper " + level + " / 25");
                lines.add(maxed
                        ? line.method_27661().method_27695(class_124.field_1065, class_124.field_1067)
                        : line.method_27661().method_27692(class_124.field_1075));
                // Usage milestone: the hint line, plus the current stage.
                UsageGate.Kind kind = UsageGate.kindOf(stack);
                // A null kind means the item has no milestone, and a completed milestone hides
                // both lines.
                if (kind != null && !UsageGate.isComplete(stack)) {
                    lines.add(class_2561.method_43470(MilestoneText.hint(kind))
                            .method_27695(class_124.field_1063, class_124.field_1056));
                    lines.add(class_2561.method_43470("Milestone: "
                            + MilestoneText.stage(kind, UsageGate.progress(stack)))
                            .method_27692(class_124.field_1063));
                }
            }
        });
    }
}
