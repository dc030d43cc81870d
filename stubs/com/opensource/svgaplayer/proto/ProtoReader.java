// Stand-in for the SVGA player (com.opensource.svgaplayer; JitPack only): a reader of the protobuf
// wire format in which SVGA 2.x files store their MovieEntity (the real player uses Wire-generated
// classes for this).
package com.opensource.svgaplayer.proto;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class ProtoReader {
    public static final int VARINT = 0;
    public static final int FIXED64 = 1;
    public static final int LENGTH_DELIMITED = 2;
    public static final int FIXED32 = 5;

    private final byte[] data;
    private int pos;
    private final int limit;
    private int lastTag;

    public ProtoReader(byte[] data) {
        this(data, 0, data.length);
    }

    public ProtoReader(byte[] data, int offset, int length) {
        this.data = data;
        this.pos = offset;
        this.limit = offset + length;
    }

    /**
     * The next field number, or -1 at the end of the message.
     */
    public int nextField() throws IOException {
        if (pos >= limit) {
            return -1;
        }
        lastTag = (int) readVarint();
        return lastTag >>> 3;
    }

    public int wireType() {
        return lastTag & 7;
    }

    public long readVarint() throws IOException {
        long result = 0;
        int shift = 0;
        while (shift < 64) {
            if (pos >= limit) {
                throw new IOException("truncated varint");
            }
            byte b = data[pos++];
            result |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
            shift += 7;
        }
        throw new IOException("malformed varint");
    }

    public int readInt() throws IOException {
        return (int) readVarint();
    }

    public float readFloat() throws IOException {
        if (wireType() != FIXED32) {
            throw new IOException("not a float field");
        }
        return Float.intBitsToFloat(readFixed32());
    }

    private int readFixed32() throws IOException {
        if (pos + 4 > limit) {
            throw new IOException("truncated fixed32");
        }
        int value = (data[pos] & 0xff) | (data[pos + 1] & 0xff) << 8 | (data[pos + 2] & 0xff) << 16 | (data[pos + 3] & 0xff) << 24;
        pos += 4;
        return value;
    }

    public byte[] readBytes() throws IOException {
        int length = (int) readVarint();
        if (length < 0 || pos + length > limit) {
            throw new IOException("truncated field");
        }
        byte[] out = new byte[length];
        System.arraycopy(data, pos, out, 0, length);
        pos += length;
        return out;
    }

    public String readString() throws IOException {
        return new String(readBytes(), StandardCharsets.UTF_8);
    }

    /**
     * A reader over the embedded message of the current length-delimited field.
     */
    public ProtoReader readMessage() throws IOException {
        int length = (int) readVarint();
        if (length < 0 || pos + length > limit) {
            throw new IOException("truncated message");
        }
        ProtoReader reader = new ProtoReader(data, pos, length);
        pos += length;
        return reader;
    }

    public void skip() throws IOException {
        switch (wireType()) {
            case VARINT:
                readVarint();
                break;
            case FIXED64:
                pos += 8;
                break;
            case LENGTH_DELIMITED:
                pos += (int) readVarint();
                break;
            case FIXED32:
                pos += 4;
                break;
            default:
                throw new IOException("unknown wire type " + wireType());
        }
        if (pos > limit) {
            throw new IOException("truncated field");
        }
    }
}
