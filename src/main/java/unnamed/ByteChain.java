/*
 * Nodes of an immutable chain, each linked to its parent; the append methods put a new child on
 * the current node, ROOT starts every chain with a null parent, and subclasses write to a
 * ByteSink.
 */
package unnamed;

public abstract class ByteChain {

    public static final ByteChain ROOT = new ShiftedBits(null, 0, 0); // shared root
    public final ByteChain parent;

    public ByteChain(ByteChain parent) {
        this.parent = parent;
    }

    public final ByteChain appendRange(int shift, int mask) {
        return new ShiftedBits(this, shift, mask);
    }

    public final ByteChain appendRepeat(int shift, int repeat) {
        return new RepeatNode(this, shift, repeat);
    }

    public final ByteChain getParent() {
        return parent;
    }

    public abstract void write(ByteSink sink, byte[] keys);

}
