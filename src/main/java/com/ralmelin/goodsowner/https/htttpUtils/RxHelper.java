/*
 * Supplies RxJava transformers that run Retrofit calls on the io scheduler, and in two of them
 * unwrap BaseResult. handleResult and handleResult4 emit only data when code is 0000 and data is
 * non-null, and turn anything else into an ApiException carrying code and msg. They differ only in
 * whether results are delivered on the Android main thread. handleResult2 and handleResult3 pass
 * the item through unchanged, with the same difference between them. All four re-emit values
 * through createData.
 */
package com.ralmelin.goodsowner.https.htttpUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {
    //此类主要用做线程切换
    private static <T> Observable<T> createData(final T t) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                //建立联系
                try {
                    emitter.onNext(t);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    public static <T> ObservableTransformer<BaseResult<T>, T> handleResult() {

        ObservableTransformer<BaseResult<T>, T> tObservableTransformer = new ObservableTransformer<BaseResult<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResult<T>> upstream) {
                // subscribeOn(io) runs the HTTP call off the main thread; because observeOn comes
                // before flatMap, the code check and everything after it run on the main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Function<BaseResult<T>, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(BaseResult<T> result) {
                                // 0000 matches BaseResult.RESULT_OK. Both conditions are needed:
                                // code 0000 with data null still becomes ApiException("0000",
                                // msg).
                                if (result != null && "0000".equals(result.code)&& result.data != null) {
                                    //返回码正确且有数据
                                    return createData(result.data);
                                }
                                return Observable.error(new ApiException(result.code, result.msg));
                            }
                        });

            }
        };
        return tObservableTransformer;
    }

    /**
     * Emits whatever upstream produced without checking any code, so the subscriber must inspect
     * the reply itself; items arrive on the main thread.
     */
    public static <T> ObservableTransformer<T, T> handleResult2() {

        ObservableTransformer<T, T> tObservableTransformer = new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Function<T, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(T result) {
                                return createData(result);
                            }
                        });
            }
        };
        return tObservableTransformer;
    }

    /**
     * With no observeOn, downstream callbacks run on the io thread that made the call, so they
     * must not touch views.
     */
    public static <T> ObservableTransformer<T, T> handleResult3() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .flatMap(new Function<T, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(T result) {
                                return createData(result);
                            }
                        });
            }
        };
    }

    /**
     * Applies the same code and data check as handleResult, but results stay on the io thread.
     */
    public static <T> ObservableTransformer<BaseResult<T>, T> handleResult4() {

        ObservableTransformer<BaseResult<T>, T> tObservableTransformer = new ObservableTransformer<BaseResult<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResult<T>> upstream) {
                // 不切换回主线程
                return upstream.subscribeOn(Schedulers.io())
                        .flatMap(new Function<BaseResult<T>, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(BaseResult<T> result) {
                                if (result != null && "0000".equals(result.code)&& result.data != null) {
                                    //返回码正确且有数据
                                    return createData(result.data);
                                }
                                return Observable.error(new ApiException(result.code, result.msg));
                            }
                        });

            }
        };
        return tObservableTransformer;
    }

}
