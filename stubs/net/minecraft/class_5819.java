// Stand-in for Minecraft's Random.
package net.minecraft;

/**
 * Offers only three of the game's draws, each passed straight to a seeded java.util.Random.
 */
public interface class_5819 {
    static class_5819 method_43049(long seed) {
        java.util.Random random = new java.util.Random(seed);
        return new class_5819() {
            @Override public int method_43048(int bound) { return random.nextInt(bound); }
            @Override public float method_43057() { return random.nextFloat(); }
            @Override public double method_43058() { return random.nextDouble(); }
        };
    }

    int method_43048(int bound);

    float method_43057();

    double method_43058();
}
