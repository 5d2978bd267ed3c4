// Stand-in for Minecraft's HandSwingC2SPacket: the client's player swung a hand.
package net.minecraft;

public class class_2879 implements class_2596<Object> {
    public class_2879(class_1268 hand) {
    }
}
