// Stand-in for Minecraft's World: keeps block states and entities by position, and its time; one per side.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public abstract class class_1937 implements class_4538 {
    /** True when nothing but air stands above the position. */
    public boolean method_8311(class_2338 pos) {
        for (Map.Entry<class_2338, class_2680> e : blocks.entrySet()) {
            class_2338 p = e.getKey();
            if (p.method_10263() == pos.method_10263() && p.method_10260() == pos.method_10260()
                    && p.method_10264() > pos.method_10264() && !e.getValue().method_26215()) return false;
        }
        return true;
    }

    /** The stand-in's weather is always clear. */
    public boolean method_8546() { return false; }

    /** The biome everywhere in the stand-in's world. */
    public class_6880<class_1959> method_23753(class_2338 pos) {
        class_5321<class_1959> key = class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("minecraft", "plains"));
        return new class_6880<>() {
            @Override public class_1959 comp_349() { return null; }
            @Override public java.util.Optional<class_5321<class_1959>> method_40230() { return java.util.Optional.of(key); }
        };
    }

    /** Breaks the block: it becomes air. */
    public boolean method_22352(class_2338 pos, boolean drop) {
        if (method_8320(pos).method_26215()) return false;
        setBlockState(pos, class_2246.field_10124.getDefaultState());
        return true;
    }

    /** The entity with this id in the world, or null. */
    public class_1297 method_66347(java.util.UUID id) {
        for (class_1297 entity : entities) if (entity.method_5667().equals(id)) return entity;
        return null;
    }

    private final Map<class_5321<?>, class_2378<?>> dynamicRegistries = new HashMap<>();

    /** The data-driven registries; each starts empty, as no data pack is loaded. */
    @SuppressWarnings("unchecked")
    public class_5455 method_30349() {
        return new class_5455() {
            @Override public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
                return (class_2378<E>) dynamicRegistries.computeIfAbsent(key, k -> new class_2378<>((class_5321) k));
            }
        };
    }

    private final boolean isClient;

    /** The world time, in ticks. */
    public long method_75260() { return time; }

    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private long time;

    protected class_1937(boolean isClient) {
        this.isClient = isClient;
    }

    @Override public boolean method_8608() { return isClient; }

    @Override public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.getDefaultState());
    }

    /** Places a block; a block with an entity gets a fresh one, and the old entity goes. */
    public void setBlockState(class_2338 pos, class_2680 state) {
        class_2680 old = blocks.put(pos, state);
        class_2586 oldEntity = blockEntities.remove(pos);
        if (oldEntity != null) oldEntity.method_11012();
        if (old != null && old.getBlock() != state.getBlock() && this instanceof class_3218 server) {
            old.getBlock().method_66388(old, server, pos, false);
        }
        if (state.getBlock() instanceof class_2237 provider) {
            class_2586 blockEntity = provider.method_10123(pos, state);
            blockEntity.setWorld(this);
            blockEntities.put(pos, blockEntity);
        }
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /** Sounds are not played by the stand-in. */
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    /** Breaks the block to air; the stand-in has no loot tables, so nothing drops. */
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {
        if (method_8320(pos).method_26215()) return false;
        setBlockState(pos, class_2246.field_10124.getDefaultState());
        return true;
    }

    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        return true;
    }

    public List<class_1297> getEntities() { return entities; }

    public long getTime() { return time; }

    /** One game tick: the world's time advances by one. */
    public void tick() {
        time++;
        for (class_2586 blockEntity : List.copyOf(blockEntities.values())) tickBlockEntity(blockEntity);
        for (class_1297 entity : List.copyOf(entities)) {
            if (!entity.method_31481()) entity.method_5773();
        }
        entities.removeIf(class_1297::method_31481);
    }

    private final Set<class_2338> powered = new HashSet<>();
    private final class_5819 random = class_5819.method_43049(0L);
    private final class_8109 damageSources = new class_8109();

    /** Its block's ticker, if the block gives one for the entity's type. */
    @SuppressWarnings("unchecked")
    private <T extends class_2586> void tickBlockEntity(class_2586 blockEntity) {
        class_2338 pos = blockEntity.field_11867;
        class_2680 state = method_8320(pos);
        if (method_8321(pos) != blockEntity || !(state.getBlock() instanceof class_2237 provider)) return;
        class_5558<T> ticker = provider.method_31645(this, state, (class_2591<T>) blockEntity.method_11017());
        if (ticker != null) ticker.tick(this, pos, state, (T) blockEntity);
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        setBlockState(pos, state);
        return true;
    }

    public int method_31607() { return -64; }

    public class_5819 method_8409() { return random; }

    public class_8109 method_48963() { return damageSources; }

    /** Sounds are not played by the stand-in. */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    /** The live entities of the class whose boxes overlap the box and that pass the test. */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> test) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && !entity.method_31481() && entity.method_5829().method_994(box) && test.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public boolean method_49803(class_2338 pos) { return powered.contains(pos); }

    /** A redstone signal reaches the position, or stops. */
    public void setPowered(class_2338 pos, boolean on) {
        if (on) powered.add(pos); else powered.remove(pos);
    }
}
