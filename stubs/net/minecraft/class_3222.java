// Stand-in for Minecraft's ServerPlayerEntity: a player on the server.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, name);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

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
}
