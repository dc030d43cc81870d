package unnamed;

import rx.internal.util.unsafe.ConcurrentSequencedCircularArrayQueue;

public abstract class AbstractSizedCollection<E> extends ConcurrentSequencedCircularArrayQueue<E> {
    /**
     * Only forwards the size limit to ConcurrentSequencedCircularArrayQueue and adds nothing else.
     */
    public AbstractSizedCollection(int maxCollectionSize) {
        super(maxCollectionSize);
    }
}
