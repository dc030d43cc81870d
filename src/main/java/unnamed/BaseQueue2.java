package unnamed;

import java.util.AbstractQueue;

/**
 * 对ExtendedQueue 进行实现，要真正使用，还需继承此队列方便使用
 */
public abstract class BaseQueue2<E> extends AbstractQueue<E> implements ExtendedQueue<E> {
}
