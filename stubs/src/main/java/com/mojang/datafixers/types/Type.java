// Stand-in for DataFixerUpper's Type (not on Maven Central).
package com.mojang.datafixers.types;

public interface Type<A> {
}
