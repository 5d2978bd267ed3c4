// Stand-in for the game's start: loads the mod through fabric.mod.json, runs one server with one world and a client's player.
package standin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * Does the game's part and no more: bootstraps the vanilla registries, runs the mod's entrypoints in
 * the order the loader would, and hosts a server. Tests start the mod through {@link #startMod()}.
 */
public final class Launcher {
    /** The entrypoint kinds, in the order they run. */
    private static final List<String> KINDS = List.of("main", "client", "fabric-datagen");
    /** The game's vanilla content, which exists before any mod loads. */
    private static final List<String> VANILLA = List.of("net.minecraft.class_1802", "net.minecraft.class_2246", "net.minecraft.class_1299", "net.minecraft.class_5134", "net.minecraft.class_9334");

    private static boolean started;

    private Launcher() {}

    /** Loads the vanilla content and runs every entrypoint of fabric.mod.json once. */
    public static synchronized void startMod() {
        if (started) return;
        started = true;
        for (String name : VANILLA) load(name);
        JsonObject entrypoints = readModJson().getAsJsonObject("entrypoints");
        for (String kind : KINDS) {
            if (!entrypoints.has(kind)) continue;
            for (JsonElement entry : entrypoints.getAsJsonArray(kind)) {
                String className = entry.getAsString();
                Object instance;
                try {
                    instance = Class.forName(className).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    System.out.println("entrypoint " + kind + ": " + className + " could not be created: " + e);
                    continue;
                }
                switch (kind) {
                    case "main" -> ((ModInitializer) instance).onInitialize();
                    case "client" -> ((ClientModInitializer) instance).onInitializeClient();
                    default -> ((DataGeneratorEntrypoint) instance).onInitializeDataGenerator(new FabricDataGenerator());
                }
                System.out.println("entrypoint " + kind + ": " + className + " ran");
            }
        }
    }

    /** A new server with its one world loaded. */
    public static MinecraftServer newServer() {
        return new MinecraftServer().start();
    }

    /** Prints, per registry, how many ids stand under the mod's namespace, and which. */
    public static void printRegistered() throws IllegalAccessException {
        for (Field field : class_7923.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || !class_2378.class.isAssignableFrom(field.getType())) continue;
            class_2378<?> registry = (class_2378<?>) field.get(null);
            printIds(registry.getKey().method_29177().toString(), registry.getIds());
        }
        printIds("payload (client to server)", PayloadTypeRegistry.playC2S().ids());
        printIds("payload (server to client)", PayloadTypeRegistry.playS2C().ids());
    }

    private static void printIds(String registry, java.util.Collection<class_2960> all) {
        List<String> ids = all.stream().map(class_2960::toString).filter(id -> id.startsWith("heirloom:")).sorted().toList();
        System.out.println(registry + ": " + ids.size() + " " + ids);
    }

    public static void main(String[] args) throws IllegalAccessException {
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 100;
        startMod();
        MinecraftServer server = newServer();
        class_310 client = class_310.method_1551();
        client.join(server, "Player", true);
        for (int i = 0; i < ticks; i++) {
            server.tick();
            client.tick();
        }
        client.leave();
        System.out.println("ran " + ticks + " ticks; world time " + server.getOverworld().getTime());
        printRegistered();
    }

    private static JsonObject readModJson() {
        try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            if (in == null) throw new IllegalStateException("fabric.mod.json is not on the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void load(String className) {
        try {
            Class.forName(className, true, Launcher.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
