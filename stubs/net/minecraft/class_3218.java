// Stand-in for Minecraft's ServerWorld: the server's world.
package net.minecraft;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public MinecraftServer method_8503() { return server; }

    public java.util.List<class_3222> method_18456() { return server.method_3760().method_14571(); }

    private final MinecraftServer server;

    public class_3218(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    /** Particles are not drawn by the stand-in; the count the game would send is returned. */
    public int method_65096(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return count;
    }

    /** The nearest player within maxDistance of the point (any distance when it is negative), or null. */
    public class_1657 method_18459(double x, double y, double z, double maxDistance, boolean ignoreCreative) {
        class_1657 closest = null;
        double best = maxDistance < 0 ? Double.MAX_VALUE : maxDistance * maxDistance;
        for (class_1657 player : server.method_3760().method_14571()) {
            if (ignoreCreative && player.method_31549().field_7477) continue;
            double d = player.method_5649(x, y, z);
            if (d <= best) {
                best = d;
                closest = player;
            }
        }
        return closest;
    }

    public class_1657 method_18470(UUID uuid) {
        return server.method_3760().method_14571().stream().filter(p -> p.method_5667().equals(uuid)).findFirst().orElse(null);
    }
}
