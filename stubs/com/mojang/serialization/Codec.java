// Stand-in for DataFixerUpper's Codec: names how a value is saved; the stand-in keeps values as they are.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<String> STRING = new Codec<>() {};
    Codec<Integer> INT = new Codec<>() {};
    Codec<Long> LONG = new Codec<>() {};

    /** A list of values of this codec. */
    default Codec<java.util.List<A>> listOf() {
        return new Codec<>() {};
    }
}
