// Stand-in for Minecraft's HandledScreens: the screen each screen handler type opens on the client.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    private class_3929() {}

    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        PROVIDERS.put(type, provider);
    }

    /** Opens the screen of the handler's type; the stand-in's screen works on the server's handler itself. */
    @SuppressWarnings("unchecked")
    static <M extends class_1703> void open(class_310 client, M handler, class_2561 title) {
        var provider = (class_3930<M, ?>) PROVIDERS.get(handler.method_17358());
        if (provider == null || client.field_1724 == null) return;
        client.method_1507(provider.create(handler, client.field_1724.method_31548(), title));
    }

    /** Stand-in for HandledScreens.Provider. */
    @FunctionalInterface
    public interface class_3930<T extends class_1703, U extends class_437> {
        U create(T handler, class_1661 playerInventory, class_2561 title);
    }
}
