// Stand-in for Minecraft's ClientPlayNetworkHandler: the client's end of its connection, for its player on the server.
package net.minecraft;

public record class_634(class_3222 player) {
}
