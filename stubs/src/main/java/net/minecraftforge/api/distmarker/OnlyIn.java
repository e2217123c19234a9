// Stand-in for Forge 47's OnlyIn marker.
package net.minecraftforge.api.distmarker;

public @interface OnlyIn {
    Dist value();
}
