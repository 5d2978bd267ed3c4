package com.evrito.gearoverhaul.enchant;

import com.evrito.gearoverhaul.usage.UsageGate;
import com.evrito.gearoverhaul.usage.UsageGate.Kind;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * Which directions and attributes each kind of gear can take, and the material that selects an
 * attribute. Orders follow the attribute declarations, so client and server agree on them.
 */
public final class EnchantDirections {
    private static final Set<Kind> ARMOR = EnumSet.of(Kind.HELMET, Kind.CHESTPLATE, Kind.LEGGINGS, Kind.BOOTS);
    private static final Set<Kind> MELEE = EnumSet.of(Kind.SWORD, Kind.AXE, Kind.MACE, Kind.SPEAR, Kind.TRIDENT);
    private static final Set<Kind> RANGED = EnumSet.of(Kind.BOW, Kind.CROSSBOW);
    private static final Set<Kind> TOOLS = EnumSet.of(Kind.PICKAXE, Kind.AXE, Kind.SHOVEL);

    private EnchantDirections() {}

    /** The kinds of gear an attribute fits. */
    private static Set<Kind> kindsOf(ArcaneAttribute a) {
        return switch (a) {
            case POWER, SLAYER, WINDBURST -> union(MELEE, RANGED);
            case PIERCING -> union(RANGED, EnumSet.of(Kind.TRIDENT));
            case HEAVY_SWING -> EnumSet.of(Kind.SWORD, Kind.AXE, Kind.MACE);
            case GLASS_EDGE -> EnumSet.of(Kind.SWORD, Kind.BOW, Kind.CROSSBOW);
            case MARKED_PREY, NOCK -> RANGED;
            case TOUGH, MEND, HEIRLOOM, ANCESTRAL -> EnumSet.allOf(Kind.class);
            case REACH, HASTE, SPECIALIST, DEEPCUT, OVERCLOCK, KINDLING, SCHOLAR, TELEKINESIS, VEIN_BREAKER -> TOOLS;
            // The axe already takes Reach as a tool; leaving Sturdy off it keeps Persistence at five.
            case STURDY -> EnumSet.of(Kind.SWORD, Kind.MACE, Kind.SPEAR, Kind.TRIDENT);
            case STORMCALL, RIPTIDE -> EnumSet.of(Kind.TRIDENT);
            case TIDEBORN -> union(ARMOR, EnumSet.of(Kind.TRIDENT));
            case BULWARK, EMBERGUARD, BRACING, DEFLECTION, BULWARK_STANCE, FLEET, CUSHIONED, CURRENT,
                    KINETIC_PLATING, ADRENAL_SURGE, SECOND_WIND, GRAVE_WARD, BERSERKERS_HIDE -> ARMOR;
            // Split between the upper and lower pieces, so no piece sees six Vigor attributes.
            case STOUTHEART -> EnumSet.of(Kind.HELMET, Kind.CHESTPLATE);
            case ROOTED -> EnumSet.of(Kind.LEGGINGS, Kind.BOOTS);
            case LUNGE, CHARGE, BRACE, SKEWER -> EnumSet.of(Kind.SPEAR);
            case BANE, EXECUTIONER, RIPOSTE, SUNDERING, WITHERING, CRIPPLING_BLOW, CONCUSSION, LIFEDRINK,
                    SWIFTNESS, BLOODLUST, BLOODBATH, OVERREACH, SHOCKWAVE, UPDRAFT -> MELEE;
        };
    }

    private static Set<Kind> union(Set<Kind> a, Set<Kind> b) {
        Set<Kind> out = EnumSet.copyOf(a);
        out.addAll(b);
        return out;
    }

    /** True for gear of a known kind; false for empty stacks and anything else. */
    public static boolean canTakeDirections(class_1799 stack) {
        return UsageGate.kindOf(stack) != null;
    }

    /** The directions this piece may carry, in declaration order; empty for non-gear. */
    public static List<String> validFor(class_1799 tool) {
        Kind kind = UsageGate.kindOf(tool);
        Set<String> out = new LinkedHashSet<>();
        if (kind != null) {
            for (ArcaneAttribute a : ArcaneAttribute.values()) {
                if (kindsOf(a).contains(kind)) out.add(a.direction);
            }
        }
        return new ArrayList<>(out);
    }

    /**
     * The three directions an enchanting table offers: the first valid ones the piece does not
     * carry yet. Fixed by the piece alone, so showing and picking agree.
     */
    public static List<String> offeredFor(class_1799 gear) {
        List<String> out = new ArrayList<>(validFor(gear));
        out.removeAll(EnchantComponents.getDirections(gear));
        return out.size() > 3 ? new ArrayList<>(out.subList(0, 3)) : out;
    }

    /** The display names of a direction's attributes that fit the piece, in declaration order. */
    public static List<String> attributesFor(String direction, class_1799 gear) {
        Kind kind = UsageGate.kindOf(gear);
        List<String> out = new ArrayList<>();
        for (ArcaneAttribute a : ArcaneAttribute.values()) {
            if (a.direction.equals(direction) && kind != null && kindsOf(a).contains(kind)) out.add(a.displayName);
        }
        return out;
    }

    /** The item a Select rite brews for this attribute; its name is the attribute's selector. */
    public static class_1792 selectorItemOf(ArcaneAttribute a) {
        return switch (a) {
            case POWER -> class_1802.field_8894;
            case PIERCING, SKEWER -> class_1802.field_28042;
            case HEAVY_SWING -> class_1802.field_49813;
            case GLASS_EDGE -> class_1802.field_27019;
            case SLAYER -> class_1802.field_8070;
            case BANE -> class_1802.field_8711;
            case EXECUTIONER -> class_1802.field_22016;
            case MARKED_PREY, UPDRAFT -> class_1802.field_8614;
            case RIPOSTE -> class_1802.field_21087;
            case SUNDERING -> class_1802.field_22019;
            case WITHERING -> class_1802.field_17515;
            case CRIPPLING_BLOW -> class_1802.field_8786;
            case CONCUSSION -> class_1802.field_8828;
            case LIFEDRINK, SECOND_WIND -> class_1802.field_8597;
            case SWIFTNESS -> class_1802.field_8183;
            case NOCK, LUNGE -> class_1802.field_8105;
            case BLOODLUST, BERSERKERS_HIDE -> class_1802.field_8182;
            case BLOODBATH -> class_1802.field_22421;
            case OVERREACH -> class_1802.field_49821;
            case TOUGH -> class_1802.field_23843;
            case REACH -> class_1802.field_27069;
            case MEND -> class_1802.field_8287;
            case HEIRLOOM -> class_1802.field_42699;
            case ANCESTRAL, BRACE -> class_1802.field_8782;
            case STURDY -> class_1802.field_8603;
            case HASTE -> class_1802.field_8793;
            case SPECIALIST -> class_1802.field_27064;
            case DEEPCUT -> class_1802.field_37523;
            case OVERCLOCK -> class_1802.field_8626;
            case KINDLING -> class_1802.field_8354;
            case SCHOLAR -> class_1802.field_37525;
            case TELEKINESIS -> class_1802.field_38746;
            case VEIN_BREAKER -> class_1802.field_8759;
            case WINDBURST -> class_1802.field_49098;
            case SHOCKWAVE -> class_1802.field_37538;
            case STORMCALL -> class_1802.field_27071;
            case RIPTIDE -> class_1802.field_8864;
            case TIDEBORN -> class_1802.field_8434;
            case BULWARK -> class_1802.field_8662;
            case EMBERGUARD -> class_1802.field_8135;
            case BRACING -> class_1802.field_21086;
            case DEFLECTION -> class_1802.field_8081;
            case BULWARK_STANCE -> class_1802.field_17528;
            case FLEET -> class_1802.field_8178;
            case CUSHIONED -> class_1802.field_54610;
            case CURRENT -> class_1802.field_8207;
            case KINETIC_PLATING -> class_1802.field_8249;
            case ADRENAL_SURGE -> class_1802.field_8305;
            case STOUTHEART -> class_1802.field_8463;
            case ROOTED -> class_1802.field_54609;
            case GRAVE_WARD -> class_1802.field_8288;
            case CHARGE -> class_1802.field_8175;
        };
    }
}
