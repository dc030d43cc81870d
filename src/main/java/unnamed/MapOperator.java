/*
 * RxJava 1 map operator: each subscription wraps the downstream subscriber in a MapSubscriber,
 * which turns each value with the mapper and forwards a terminal error at most once.
 */
package unnamed;

import rx.Observable;
import rx.Producer;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;

import rx.exceptions.OnErrorThrowable;

public final class MapOperator<T, R> implements Observable.OnSubscribe<R> {
	public final Func1<? super T, ? extends R> mapper;
	public final Observable<T> source;
	
	public MapOperator(Observable<T> source, Func1<? super T, ? extends R> mapper) {
		this.source = source;
		this.mapper = mapper;
	}
	
	@Override
	public void call(Subscriber<? super R> t) {
		MapSubscriber<T, R> parent = new MapSubscriber<T, R>(t, mapper);
		// Adding the wrapper to the downstream subscriber means unsubscribing downstream also
		// unsubscribes from the source.
		t.add(parent);
		source.unsafeSubscribe(parent);
	}
	
	public static final class MapSubscriber<T, R> extends Subscriber<T> {
		public final Subscriber<? super R> actual;
		
		public final Func1<? super T, ? extends R> mapper;
		
		public boolean done;
		
		public MapSubscriber(Subscriber<? super R> actual, Func1<? super T, ? extends R> mapper) {
			super();
			this.actual = actual;
			this.mapper = mapper;
		}
		
		@Override
		public void setProducer(Producer producer) {
			// Map is one-to-one, so downstream requests go straight to the upstream producer.
			actual.setProducer(producer);
		}
		
		@Override
		public void onNext(T t) {
			R v;
			try {
				v = mapper.call(t);
			} catch (Throwable e) {
				// Fatal errors are rethrown; others stop the upstream and are reported with the
				// failing value attached.
				Exceptions.throwIfFatal(e);
				unsubscribe();
				onError(OnErrorThrowable.addValueAsLastCause(e, t));
				return;
			}
			
			actual.onNext(v);
		}
		
		@Override
		public void onError(Throwable e) {
			// After a terminal error, later errors go to the global RxJavaHooks handler and
			// completion is ignored.
			if (done) {
				RxJavaHooks.onError(e);
			} else {
				done = true;
				actual.onError(e);
			}
		}
		@Override
		public void onCompleted() {
			if (done) {
				return;
			}

			actual.onCompleted();
		}
	}
	
}
