/*
 * Checks each server answer in an Rx chain. A model whose code is 200 passes on unchanged, and any
 * other model ends the stream with a LocalException. As a Function it serves map; as a transformer
 * for compose it also moves later steps to the Android main thread.
 */
package com.talvavan.lingjidashi.base.lib.http.rx;

import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

/**
 * 检查返回结果：成功（code 200）原样往下传，失败时抛出带服务端 code 与 msg 的 LocalException。
 * 可用于 map(...)；用于 compose(...) 时另把结果交到主线程（其调用方只在其后 subscribeOn）。
 */
public class HttpTransformer<T extends HttpModel> implements Function<T, T>, ObservableTransformer<T, T> {

    @Override
    public T apply(T model) throws Exception {
        if (model == null) {
            throw new LocalException("网络错误", ErrorHandler.ErrorCode.UNKNOWN_ERROR);
        }
        // Example: an answer with code 401 becomes a LocalException with code 401 and the server's
        // msg.
        if (!model.success()) {
            throw new LocalException(model.getMsg(), model.getCode());
        }
        return model;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // The check runs on the upstream thread; observeOn only affects the steps after it.
        return upstream.map(this).observeOn(AndroidSchedulers.mainThread());
    }
}
