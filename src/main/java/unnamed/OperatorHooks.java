/*
 * A subclass overrides only the hooks it needs, and every method it leaves alone passes its object
 * through. identityWithSource ignores its observable argument, and the type parameter T is unused
 * in identityError and identitySubscription.
 */
package unnamed;

import rx.Observable;
import rx.Subscription;

/** Deprecated hooks that return their arguments unchanged. */
public abstract class OperatorHooks {

    @Deprecated
    public <T> Observable.OnSubscribe<T> identitySingle(Observable.OnSubscribe<T> onSubscribe) {
        return onSubscribe;
    }

    @Deprecated
    public <T, R> Observable.Operator<? extends R, ? super T> identityOperator(
            Observable.Operator<? extends R, ? super T> operator) {
        return operator;
    }

    @Deprecated
    public <T> Throwable identityError(Throwable throwable) {
        return throwable;
    }

    @Deprecated
    public <T> Subscription identitySubscription(Subscription item) {
        return item;
    }

    @Deprecated
    public <T> Observable.OnSubscribe<T> identityWithSource(
            Observable<? extends T> observable, Observable.OnSubscribe<T> onSubscribe) {
        return onSubscribe;
    }
}
