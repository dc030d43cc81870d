package unnamed;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.plugins.RxJavaHooks;

/**
 * Lifts an operator to the current Observable and returns a subscriber that wraps the
 * original subscriber.
 * 
 * @param <T>
 *            the intermediate object type
 * @param <R>
 *            the final object type
 */
public final class OnSubscribeLift<T, R> implements Observable.OnSubscribe<R> {

    public final Observable.OnSubscribe<T> parent;

    public final Observable.Operator<? extends R, ? super T> operator;

    public OnSubscribeLift(Observable.OnSubscribe<T> parent, Observable.Operator<? extends R, ? super T> operator) {
        this.parent = parent;
        this.operator = operator;
    }

    @Override
    public void call(Subscriber<? super R> o) {
        try {
            Subscriber<? super T> st = RxJavaHooks.onObservableLift(operator)
                    .call(o);
            try {
                // new Subscriber created and being subscribed with so 'onStart' it
                st.onStart();
                parent.call(st);
            } catch (Throwable e) {
                // localized capture of errors rather than it skipping all
                // operators
                Exceptions.throwIfFatal(e);
                st.onError(e);
            }
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            // if the lift function failed, pass the error to the final
            // Subscriber
            o.onError(e);
        }
    }

}
