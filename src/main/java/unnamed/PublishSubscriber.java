/*
 * Subscriber subtype that also implements Item, declaring dispatch and producer-removal hooks for
 * OperatorPublish inner producers.
 */
package unnamed;

import rx.internal.operators.OperatorPublish;

public final class PublishSubscriber<T> extends Subscriber<T> implements Item {

    public void dispatch() {
        throw null;
    }

    public void removeProducer(OperatorPublish.InnerProducer<T> producer) {
        throw null;
    }
}
