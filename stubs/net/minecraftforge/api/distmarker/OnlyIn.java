// Stand-in for Forge's side annotation; this client-only launcher strips nothing.
package net.minecraftforge.api.distmarker;

public @interface OnlyIn {
    Dist value();
}
