package unnamed;

/**
 * Lifts an operator to the current Observable2 and returns a subscriber that wraps the
 * original subscriber.
 * 
 * @param <T>
 *            the intermediate object type
 * @param <R>
 *            the final object type
 */
public final class OnSubscribeLift<T, R> implements Observable2.OnSubscribe<R> {

    public final Observable2.OnSubscribe<T> parent;

    public final Observable2.Operator<? extends R, ? super T> operator;

    public OnSubscribeLift(Observable2.OnSubscribe<T> parent, Observable2.Operator<? extends R, ? super T> operator) {
        this.parent = parent;
        this.operator = operator;
    }

    @Override
    public void call(Subscriber<? super R> o) {
        try {
            Subscriber<? super T> st = RxErrorHandler.onLift(operator)
                    .call(o);
            try {
                // new Subscriber created and being subscribed with so 'onStart' it
                st.onStart();
                parent.call(st);
            } catch (Throwable e) {
                // localized capture of errors rather than it skipping all
                // operators
                ErrorReporter.throwIfFatal(e);
                st.onError(e);
            }
        } catch (Throwable e) {
            ErrorReporter.throwIfFatal(e);
            // if the lift function failed, pass the error to the final
            // Subscriber
            o.onError(e);
        }
    }

}
