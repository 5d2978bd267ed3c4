// Stand-in for Minecraft's Entity: position, rotation, flags, tags and name.
package net.minecraft;

import java.util.UUID;
import java.util.HashSet;
import java.util.Set;

public abstract class class_1297 {
    public double method_5707(class_243 pos) { return method_5649(pos.field_1352, pos.field_1351, pos.field_1350); }

    private final java.util.UUID uuid = java.util.UUID.randomUUID();
    private boolean removed;
    boolean sneaking;
    boolean sprinting;
    boolean touchingWater;
    boolean inLava;

    public java.util.UUID method_5667() { return uuid; }

    public class_1299<?> method_5864() { return type; }

    public boolean method_5805() { return !removed; }

    /** Removes the entity from its world. */
    public void method_31472() {
        removed = true;
        world.getEntities().remove(this);
    }

    public boolean method_5715() { return sneaking; }
    public boolean method_5624() { return sprinting; }
    public boolean method_5799() { return touchingWater; }
    public boolean method_5771() { return inLava; }
    public int method_31478() { return method_24515().method_10264(); }

    /** Sets the movement flags the game would read from the player's input and surroundings. */
    public void setFlags(boolean sneaking, boolean sprinting, boolean touchingWater, boolean inLava) {
        this.sneaking = sneaking;
        this.sprinting = sprinting;
        this.touchingWater = touchingWater;
        this.inLava = inLava;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(method_23317()), (int) Math.floor(method_23318()), (int) Math.floor(method_23321()));
    }

    private final class_1299<?> type;
    private final class_1937 world;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private boolean invulnerable;
    private final Set<String> commandTags = new HashSet<>();
    private class_2561 customName;
    private boolean customNameVisible;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1937 method_73183() { return world; }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public float method_36454() { return yaw; }

    public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean isInvulnerable() { return invulnerable; }

    /** The stand-in runs no physics, so there is no gravity to turn off. */
    public void method_5875(boolean noGravity) {}

    public boolean method_5780(String tag) { return commandTags.add(tag); }

    public void method_5665(class_2561 name) { this.customName = name; }

    public void method_5880(boolean visible) { this.customNameVisible = visible; }

    private class_243 velocity = new class_243(0, 0, 0);
    private int frozenTicks;

    private int fireTicks;
    /** Set when the velocity changed and the client must be told. */
    public boolean field_64356;

    /** The stand-in has no vehicles, so nothing rides. */
    public boolean method_5765() { return false; }
    public double method_23320() { return y + type.height * 0.85; }
    public double method_23323(double heightScale) { return y + type.height * heightScale; }
    public class_243 method_73189() { return new class_243(x, y, z); }
    public double method_5858(class_1297 other) { return method_5649(other.x, other.y, other.z); }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public int method_20802() { return fireTicks; }
    public void method_20803(int fireTicks) { this.fireTicks = fireTicks; }
    /** The stack this entity was shot or thrown from; none by default. */
    public class_1799 method_59958() { return null; }

    /** The unit vector of its look, from its pitch and yaw in degrees. */
    public class_243 method_5828(float tickDelta) {
        double p = Math.toRadians(pitch);
        double yw = Math.toRadians(-yaw);
        return new class_243(Math.sin(yw) * Math.cos(p), -Math.sin(p), Math.cos(yw) * Math.cos(p));
    }

    /** Deals damage from whichever side the entity lives on; the stand-in's entities live on the server. */
    public boolean method_64420(class_1282 source, float amount) {
        return this instanceof class_1309 living && method_73183() instanceof class_3218 world && living.method_64397(world, source, amount);
    }

    public class_243 method_18798() { return velocity; }

    /** Its motion this tick; the stand-in moves entities by their velocity alone. */
    public class_243 method_60478() { return velocity; }

    public void method_18800(double x, double y, double z) { this.velocity = new class_243(x, y, z); }

    /** Its type's size, centred on x and z, from its feet up. */
    public class_238 method_5829() {
        double half = type.width / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    /** One game tick of the entity; the stand-in moves nothing on its own. */
    public void method_5773() {
    }

    public boolean method_31481() { return removed; }

    public Set<String> method_5752() { return commandTags; }

    public int method_32312() { return frozenTicks; }

    public void method_32317(int frozenTicks) { this.frozenTicks = frozenTicks; }

    /** Frozen this long, an entity takes freezing damage. */
    public int method_32315() { return 140; }
}
