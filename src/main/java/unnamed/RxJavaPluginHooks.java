/*
 * No-op hook base: each deprecated method returns its argument unchanged, so a subclass overrides
 * only the RxJava hooks it needs to intercept.
 */
package unnamed;

import rx.Observable;

import rx.annotations.Experimental;

@Experimental 
public abstract class RxJavaPluginHooks {

    @Deprecated
    public Observable.OnSubscribe hookOnSubscribeStart(Observable.OnSubscribe onSubscribe){
        return onSubscribe;
    }

    @Deprecated
    public Throwable hookOnError(Throwable e) {
        return e;
    }

    @Deprecated
    public Observable.OnSubscribe hookOnSubscribeCreate(Observable observable, Observable.OnSubscribe onSubscribe) {
        return onSubscribe;
    }

}
