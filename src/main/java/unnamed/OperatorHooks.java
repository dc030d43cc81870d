package unnamed;

/** Deprecated hooks that return their arguments unchanged. */
public abstract class OperatorHooks {

    /**
     * Subclasses override these methods to wrap or replace their input. The base versions return
     * it unchanged, so a null input also gives null back.
     */
    @Deprecated
    public <T> ObservableBase.OnSubscribe<T> identitySingle(ObservableBase.OnSubscribe<T> onSubscribe) {
        return onSubscribe;
    }

    @Deprecated
    public <T, R> ObservableBase.Operator<? extends R, ? super T> identityOperator(
            ObservableBase.Operator<? extends R, ? super T> operator) {
        return operator;
    }

    @Deprecated
    public <T> Throwable identityError(Throwable throwable) {
        return throwable;
    }

    @Deprecated
    public <T> Item identitySubscription(Item item) {
        return item;
    }

    @Deprecated
    public <T> ObservableBase.OnSubscribe<T> identityWithSource(
            ObservableBase<? extends T> observable, ObservableBase.OnSubscribe<T> onSubscribe) {
        return onSubscribe;
    }
}
