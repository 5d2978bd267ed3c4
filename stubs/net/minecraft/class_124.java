// Stand-in for Minecraft's Formatting: the text colours and styles the mod uses.
package net.minecraft;

public enum class_124 {
    /** Yellow. */ field_1054,
    /** Italic. */ field_1056,
    /** Red. */ field_1061,
    /** Dark grey. */ field_1063,
    /** Gold. */ field_1065,
    /** Bold. */ field_1067,
    /** White. */ field_1068,
    /** Aqua. */ field_1075,
    /** Light purple. */ field_1076,
    /** Dark red. */ field_1079,
    /** Grey. */ field_1080
}
