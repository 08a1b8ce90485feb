// Stand-in for the app framework's background helper: doBackground runs on RxJava's io scheduler,
// and each value it emits, null included, reaches accept on the main thread.
package stark.common.basic.utils;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Cancellable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RxUtil {

    public interface Callback<T> {
        void doBackground(ObservableEmitter<T> emitter);

        void accept(T t);
    }

    public static <T> void create(Callback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        ObservableEmitter<T> emitter = new ObservableEmitter<T>() {
            @Override
            public void onNext(T t) {
                // Unlike the emitter of RxJava's Observable.create, which turns a null value into
                // a NullPointerException error and drops values sent after onComplete, this one
                // posts every value to accept.
                main.post(() -> callback.accept(t));
            }

            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public boolean tryOnError(Throwable t) {
                return false;
            }

            @Override
            public void setDisposable(Disposable d) {
            }

            @Override
            public void setCancellable(Cancellable c) {
            }

            @Override
            public boolean isDisposed() {
                return false;
            }

            @Override
            public ObservableEmitter<T> serialize() {
                return this;
            }
        };
        Schedulers.io().scheduleDirect(() -> callback.doBackground(emitter));
    }
}
