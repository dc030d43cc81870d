/*
 * Abstract base holding read and write offsets, an element array and a size count.
 */
package unnamed;

public abstract class AbstractCircularBuffer<E> extends ProducerIndexQueue<E> {
    public long readOffset;
    public long writeOffset;
    public E[] elements;
    public int size;
}
