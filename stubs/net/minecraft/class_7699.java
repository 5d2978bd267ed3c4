// Stand-in for Minecraft's FeatureSet: the experimental features a content needs.
package net.minecraft;

public final class class_7699 {
}
