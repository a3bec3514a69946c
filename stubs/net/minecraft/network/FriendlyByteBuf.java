// Stand-in for Minecraft's packet buffer, over a byte buffer with its own read position.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.util.UUID;

public class FriendlyByteBuf {
    /**
     * Holds at most 256 bytes, unlike Minecraft's, whose Netty buffer grows.
     */
    private final ByteBuffer buffer = ByteBuffer.allocate(256);
    private int readerIndex;

    public void m_130077_(UUID id) {
        buffer.putLong(id.getMostSignificantBits()).putLong(id.getLeastSignificantBits());
    }

    public UUID m_130259_() {
        UUID id = new UUID(buffer.getLong(readerIndex), buffer.getLong(readerIndex + 8));
        readerIndex += 16;
        return id;
    }

    public void writeBoolean(boolean value) {
        buffer.put((byte) (value ? 1 : 0));
    }

    public boolean readBoolean() {
        return buffer.get(readerIndex++) != 0;
    }
}
