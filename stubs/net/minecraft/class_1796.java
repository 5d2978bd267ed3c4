// Stand-in for Minecraft's ItemCooldownManager: the items a player must wait to use again, by item.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, Integer> cooldowns = new HashMap<>();

    public void method_62835(class_1799 stack, int duration) { cooldowns.put(stack.method_7909(), duration); }

    public boolean method_7904(class_1799 stack) { return cooldowns.getOrDefault(stack.method_7909(), 0) > 0; }
}
