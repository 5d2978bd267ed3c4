// Stand-in for Minecraft's SimpleParticleType: a particle known by its id alone.
package net.minecraft;

public record class_2400(class_2960 id) implements class_2394 {
}
