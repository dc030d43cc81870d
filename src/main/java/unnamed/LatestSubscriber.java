/*
 * Feeds one source of a combine-latest operation into the shared coordinator, tagging every value
 * and termination with this source's index. done stops further forwarding after completion or
 * error, and a null value passed to combine marks this source as finished.
 */
package unnamed;

import rx.internal.operators.NotificationLite;
import rx.internal.operators.OnSubscribeCombineLatest$LatestCoordinator;

public final class LatestSubscriber<T, R> extends Subscriber<T> {

    public final OnSubscribeCombineLatest$LatestCoordinator<T, R> coordinator;

    public final int index;

    public boolean done;

    public LatestSubscriber(OnSubscribeCombineLatest$LatestCoordinator<T, R> coordinator, int index) {
        this.coordinator = coordinator;
        this.index = index;
        // Requests a full buffer up front; requestMore asks for n more later.
        request(coordinator.bufferSize);
    }

    public void requestMore(long n) {
        request(n);
    }

    @Override
    public void onCompleted() {
        if (done) {
            return;
        }
        done = true;
        coordinator.combine(null, index);
    }

    @Override
    public void onError(Throwable e) {
        // An error arriving after termination goes to RxErrorHandler instead of the coordinator.
        if (done) {
            RxErrorHandler.handle(e);
            return;
        }
        coordinator.onError(e);
        done = true;
        coordinator.combine(null, index);
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        coordinator.combine(NotificationLite.g(t), index);
    }    
}
