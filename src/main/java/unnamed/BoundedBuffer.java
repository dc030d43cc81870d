package unnamed;

public abstract class BoundedBuffer<E> extends ArrayBuffer<E> {

    /**
     * The size is handed to ArrayBuffer unchanged.
     */
    public BoundedBuffer(int size) {
        super(size);
    }

}
