// Stand-in for Minecraft's LootPool: only its builder, which records its rolls and entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the game's builder, rolls starts null rather than at one roll, and there is no build
 * step.
 */
public final class class_55 {
    private class_55() {}

    public static class_56 method_347() {
        return new class_56();
    }

    /** Stand-in for LootPool.Builder. */
    public static final class class_56 {
        private class_5658 rolls;
        private final List<class_79.class_80<?>> entries = new ArrayList<>();

        public class_56 method_352(class_5658 rolls) {
            this.rolls = rolls;
            return this;
        }

        public class_56 method_351(class_79.class_80<?> entry) {
            entries.add(entry);
            return this;
        }

        public class_5658 rolls() { return rolls; }

        public List<class_79.class_80<?>> entries() { return entries; }
    }
}
