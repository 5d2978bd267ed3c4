// Stand-in for Minecraft's LootTable: only its builder, which records the pools added to it (the stand-in rolls no loot).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_52 {
    private class_52() {}

    /** Stand-in for LootTable.Builder. */
    public static final class class_53 {
        private final List<class_55.class_56> pools = new ArrayList<>();

        public class_53 method_336(class_55.class_56 pool) {
            pools.add(pool);
            return this;
        }

        public List<class_55.class_56> pools() { return pools; }
    }
}
