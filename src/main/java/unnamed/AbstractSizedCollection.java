package unnamed;

public abstract class AbstractSizedCollection<E> extends SizedCollection<E> {
    /**
     * Only forwards the size limit to SizedCollection and adds nothing else.
     */
    public AbstractSizedCollection(int maxCollectionSize) {
        super(maxCollectionSize);
    }
}
