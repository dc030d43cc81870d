/*
 * Abstract queue base that adds nothing to AbstractQueue.
 */
package unnamed;

import java.util.AbstractQueue;

public abstract class BaseQueue<E> extends AbstractQueue<E> {

}
