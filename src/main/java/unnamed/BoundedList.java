package unnamed;

import rx.internal.util.unsafe.ConcurrentCircularArrayQueue;

/**
 * Adds no behaviour of its own. maxCapacity is passed to ConcurrentCircularArrayQueue unchanged, and subclasses
 * must still supply whatever ConcurrentCircularArrayQueue leaves abstract.
 */
public abstract class BoundedList<E> extends ConcurrentCircularArrayQueue<E> {
    public BoundedList(int maxCapacity) {
        super(maxCapacity);
    }
}
