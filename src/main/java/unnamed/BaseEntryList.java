/*
 * Abstract subclass of ProducerNodeQueue that adds no members of its own.
 */
package unnamed;

public abstract class BaseEntryList<E> extends ProducerNodeQueue<E> {
}
