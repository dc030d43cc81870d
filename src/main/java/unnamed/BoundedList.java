package unnamed;

/**
 * Adds no behaviour of its own. maxCapacity is passed to LimitedList unchanged, and subclasses
 * must still supply whatever LimitedList leaves abstract.
 */
public abstract class BoundedList<E> extends LimitedList<E> {
    public BoundedList(int maxCapacity) {
        super(maxCapacity);
    }
}
