/*
 * Abstract circular-buffer base that adds nothing to AbstractCircularBuffer.
 */
package unnamed;

public abstract class BaseList2<E> extends AbstractCircularBuffer<E> {

}
