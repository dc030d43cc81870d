/*
 * Holds a linked queue's producer node: reads are volatile through Unsafe at a field offset found
 * once, while setProducerNode is a plain write.
 */
package unnamed;

import rx.internal.util.unsafe.UnsafeAccess;

import rx.internal.util.SuppressAnimalSniffer;
import rx.internal.util.atomic.LinkedQueueNode;

@SuppressAnimalSniffer
public abstract class ProducerNodeQueue<E> extends BaseQueue<E> {
	/**
	 * The offset is looked up by the field name, so renaming producerNode breaks it.
	 */
	public static final long producerNodeOffset = UnsafeAccess.addressOf(ProducerNodeQueue.class, "producerNode");
    public LinkedQueueNode<E> producerNode;

    // volatile read of producerNode through its field offset
    @SuppressWarnings("unchecked")
	public final LinkedQueueNode<E> getProducerNode() {
        return (LinkedQueueNode<E>) UnsafeAccess.UNSAFE.getObjectVolatile(this, producerNodeOffset);
    }
    public final void setProducerNode(LinkedQueueNode<E> node) {
        this.producerNode = node;
    }
}
