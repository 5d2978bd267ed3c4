// Stand-in for Minecraft's PlayerEntity: a player with an inventory and the screen it has open.
package net.minecraft;

import java.util.List;
import java.util.ArrayList;
import java.util.OptionalInt;

public abstract class class_1657 extends class_1309 {
    private class_2561 lastMessage;

    /** Shows a message; the stand-in keeps the last one so a run can read it. */
    public void method_7353(class_2561 message, boolean overlay) {
        lastMessage = message;
        messages.add(message.getString());
    }

    public class_2561 lastMessage() { return lastMessage; }

    private final class_1656 abilities = new class_1656();
    public int field_7520;

    public class_1656 method_31549() { return abilities; }

    public void method_7316(int levels) { field_7520 = Math.max(0, field_7520 + levels); }

    /** Drops the stack at the player's feet as an item entity; null for an empty stack. */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        class_1542 item = new class_1542(method_73183(), method_23317(), method_23318(), method_23321(), stack);
        method_73183().method_8649(item);
        return item;
    }

    private final String name;
    private final class_1661 inventory = new class_1661(this);
    /** The handler of the open screen, or null. */
    public class_1703 field_7512;
    private int nextSyncId;

    protected class_1657(class_1937 world, String name) {
        super(class_1299.field_6097, world);
        this.name = name;
    }

    public class_1661 method_31548() { return inventory; }

    @Override public class_1799 method_6118(class_1304 slot) {
        return inventory.method_5438(slot == class_1304.field_6173 ? inventory.selectedSlot : slot.inventorySlot);
    }

    /** Opens the factory's screen: its handler becomes the open one. */
    public OptionalInt method_17355(class_3908 factory) {
        if (factory == null) return OptionalInt.empty();
        nextSyncId = nextSyncId % 100 + 1;
        field_7512 = factory.createMenu(nextSyncId, inventory, this);
        return field_7512 == null ? OptionalInt.empty() : OptionalInt.of(nextSyncId);
    }

    private final List<String> messages = new ArrayList<>();

    private final class_1702 hungerManager = new class_1702();
    private final class_1796 itemCooldownManager = new class_1796();

    public class_1702 method_7344() { return hungerManager; }

    /** Tires the player; the stand-in turns no exhaustion into lost food. */
    public void method_7322(float exhaustion) {}

    public class_1796 method_7357() { return itemCooldownManager; }

    /** How fast the player mines the block: the main-hand stack's speed on it. */
    public float method_7351(class_2680 state) { return method_6047().method_7924(state); }

    /** The texts of the messages shown so far, in order. */
    public List<String> getMessages() { return messages; }

    /** How far the bar is towards the next level, 0 to 1. */
    public float field_7510;

    /** Points from this level to the next, on the game's curve. */
    public int method_7349() {
        return field_7520 >= 30 ? 112 + (field_7520 - 30) * 9 : field_7520 >= 15 ? 37 + (field_7520 - 15) * 5 : 7 + field_7520 * 2;
    }

    /** Adds (or with a negative count takes) experience points, moving through levels as the bar fills or empties. */
    public void method_7255(int points) {
        field_7510 += (float) points / method_7349();
        while (field_7510 < 0) {
            float left = field_7510 * method_7349();
            if (field_7520 > 0) {
                method_7316(-1);
                field_7510 = 1 + left / method_7349();
            } else {
                field_7510 = 0;
            }
        }
        while (field_7510 >= 1) {
            field_7510 = (field_7510 - 1) * method_7349();
            method_7316(1);
            field_7510 /= method_7349();
        }
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        inventory.method_5447(hand == class_1268.field_5808 ? inventory.selectedSlot : class_1304.field_6171.inventorySlot, stack);
    }
}
