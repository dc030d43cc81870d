/*
 * Chain node holding a short value and shift, which write passes to a ByteSink through writeBits.
 */
package unnamed;

public final class ShiftedBits extends ByteChain {

  public final short value;
  public final short shift;

  public ShiftedBits(ByteChain head, int value, int shift) {
    super(head);
    this.value = (short)value;
    this.shift = (short)shift;
  }

  @Override
  public void write(ByteSink out,byte[] header) {
    out.writeBits(value,shift);
  }

  public String toString() {
    // Shows the low shift bits of value with leading zeros by setting bit shift and dropping that
    // first digit: value 5 with shift 4 gives 10101, shown as <0101>.
    return '<' + Integer.toBinaryString(value & (1 << shift)-1 | 1 << shift | 1 << shift).substring(1) + '>';
  }
}
