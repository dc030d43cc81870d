package unnamed;

import rx.internal.util.unsafe.ConcurrentCircularArrayQueue;

public abstract class BoundedBuffer<E> extends ConcurrentCircularArrayQueue<E> {

    /**
     * The size is handed to ConcurrentCircularArrayQueue unchanged.
     */
    public BoundedBuffer(int size) {
        super(size);
    }

}
