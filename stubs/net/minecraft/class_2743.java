// Stand-in for Minecraft's EntityVelocityUpdateS2CPacket: an entity's velocity, told to the client.
package net.minecraft;

public class class_2743 implements class_2596<Object> {
    public class_2743(class_1297 entity) {
    }
}
