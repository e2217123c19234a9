// Stand-in for Minecraft 1.20.1's ResourceLocation.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    /**
     * Ids are not checked for valid characters, unlike Minecraft, which throws.
     */
    public ResourceLocation(String id) {
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    @Override
    public String toString() { return namespace + ":" + path; }
}
