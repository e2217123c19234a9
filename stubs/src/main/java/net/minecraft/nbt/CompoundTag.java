// Stand-in for Minecraft 1.20.1's CompoundTag: named values, numbers read back as any numeric type.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new HashMap<>();

    public void m_128344_(String key, byte value) { tags.put(key, value); }

    public void m_128365_(String key, Tag value) { tags.put(key, value); }

    public void m_128379_(String key, boolean value) { tags.put(key, (byte) (value ? 1 : 0)); }

    public void m_128385_(String key, int[] value) { tags.put(key, value.clone()); }

    public void m_128405_(String key, int value) { tags.put(key, value); }

    public void m_128350_(String key, float value) { tags.put(key, value); }

    public int m_128451_(String key) { return tags.get(key) instanceof Number n ? n.intValue() : 0; }

    public float m_128457_(String key) { return tags.get(key) instanceof Number n ? n.floatValue() : 0; }

    public byte getByte(String key) { return tags.get(key) instanceof Number n ? n.byteValue() : 0; }

    public boolean m_128471_(String key) { return getByte(key) != 0; }

    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }

    /**
     * Takes no element type here, while the real getList does and gives an empty list when the
     * stored elements' type differs.
     */
    public ListTag getList(String key) { return tags.get(key) instanceof ListTag t ? t : new ListTag(); }

    public boolean contains(String key) { return tags.containsKey(key); }
}
