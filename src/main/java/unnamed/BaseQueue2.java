package unnamed;

import rx.internal.util.unsafe.MessagePassingQueue;

import java.util.AbstractQueue;

/**
 * 对MessagePassingQueue 进行实现，要真正使用，还需继承此队列方便使用
 */
public abstract class BaseQueue2<E> extends AbstractQueue<E> implements MessagePassingQueue<E> {
}
