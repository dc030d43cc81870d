/*
 * Abstract RxJava Observable that hands its OnSubscribe to the superclass and leaves
 * subscribeActual to subclasses.
 */
package unnamed;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public abstract class AbstractObservable<Item> extends Observable<Item> {
    public AbstractObservable(OnSubscribe<Item> onSubscribe) {
        super(onSubscribe);
    }

    public abstract void subscribeActual(Observer<? super Subscription> emitter);
}
