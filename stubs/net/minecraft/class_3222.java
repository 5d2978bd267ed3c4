// Stand-in for Minecraft's ServerPlayerEntity: a player on the server.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    final java.util.List<class_3213> bossBars = new java.util.ArrayList<>();

    /** The boss bars the player's screen shows. */
    public java.util.List<class_3213> bossBars() { return bossBars; }

    public class_3218 method_51469() { return (class_3218) method_73183(); }

    private final MinecraftServer server;
    /** The player's connection, set when it joins. */
    public class_3244 field_13987;

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, name);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    /** Opens the handler on the server, then the screen on the player's client, if one is attached. */
    @Override public java.util.OptionalInt method_17355(class_3908 factory) {
        java.util.OptionalInt syncId = super.method_17355(factory);
        if (syncId.isPresent() && field_13987 != null && field_13987.client != null) field_13987.client.onOpenScreen(field_7512, factory.method_5476());
        return syncId;
    }

    /** The player breaks the block at pos: it becomes air, then the break listeners run. */
    public void breakBlock(class_2338 pos) {
        class_3218 world = (class_3218) method_73183();
        class_2680 state = world.method_8320(pos);
        class_2586 blockEntity = world.method_8321(pos);
        world.setBlockState(pos, class_2246.field_10124.getDefaultState());
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, this, pos, state, blockEntity);
    }

    /** The player's blow with what it holds. */
    public class_1282 attackSource() {
        return new class_1282(this, method_6047());
    }

    /** The player attacks an entity: the attack listeners run, and if all pass a living target takes the blow. */
    public void attack(class_1297 target) {
        class_1269 result = AttackEntityCallback.EVENT.invoker().interact(this, method_73183(), class_1268.field_5808, target, null);
        if (result == class_1269.field_5811 && target instanceof class_1309 living && !target.isInvulnerable()) {
            living.method_64397(method_51469(), attackSource(), 1.0f);
        }
    }
}
