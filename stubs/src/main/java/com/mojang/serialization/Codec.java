// Stand-in for DataFixerUpper's Codec (not on Maven Central); nothing here encodes.
package com.mojang.serialization;

public interface Codec<A> {
}
