// Stand-in for DataFixerUpper's MapCodec: names how a block's settings are saved; the stand-in saves nothing.
package com.mojang.serialization;

public interface MapCodec<A> {
}
