/*
 * Abstract queue base adding only a mutable producerIndex field for subclasses.
 */
package unnamed;

import java.util.AbstractQueue;

public abstract class ProducerIndexQueue<E> extends AbstractQueue<E> {
    public long producerIndex;
}
