/*
 * Immutable pair of a success flag and a byte array; the array reference is stored as given, not
 * copied.
 */
package unnamed;

public final class ByteResult {
    public final byte[] data;
    public final boolean success;

    public ByteResult(boolean success, byte[] data) {
        this.success = success;
        this.data = data;
    }

    public boolean getSuccess() {
        return success;
    }

    public byte[] getData() {
        return data;
    }
}
