// Stand-in for Minecraft 1.20.1's FriendlyByteBuf: a byte buffer written, then read back in order.
package net.minecraft.network;

import java.nio.ByteBuffer;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final ByteBuffer buffer = ByteBuffer.allocate(1024);
    private int readerIndex;

    private int take(int bytes) {
        if (readerIndex + bytes > buffer.position()) throw new IndexOutOfBoundsException("read past the written bytes");
        readerIndex += bytes;
        return readerIndex - bytes;
    }

    public FriendlyByteBuf writeInt(int value) { buffer.putInt(value); return this; }

    public int readInt() { return buffer.getInt(take(4)); }

    public FriendlyByteBuf writeDouble(double value) { buffer.putDouble(value); return this; }

    public double readDouble() { return buffer.getDouble(take(8)); }

    /**
     * Writes three ints here; the real buffer packs the position into one long.
     */
    public FriendlyByteBuf m_130064_(BlockPos pos) { return writeInt(pos.m_123341_()).writeInt(pos.m_123342_()).writeInt(pos.m_123343_()); }

    public BlockPos m_130135_() { return new BlockPos(readInt(), readInt(), readInt()); }
}
