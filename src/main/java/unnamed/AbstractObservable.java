package unnamed;

public abstract class AbstractObservable<Item> extends Observable2<Item> {
    public AbstractObservable(OnSubscribe<Item> onSubscribe) {
        super(onSubscribe);
    }

    /**
     * Subclasses implement this; the OnSubscribe is only passed to the superclass constructor.
     */
    public abstract void subscribeActual(Observer<? super Subscription> emitter);
}
