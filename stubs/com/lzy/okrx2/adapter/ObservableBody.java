// Stand-in for OkRx2's ObservableBody (not served): an Observable that runs the call when subscribed
// (on the subscribing thread) and emits the converted body; a failed call, or a null body, ends in
// onError and is reported to RequestErrorHandler.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.RequestErrorHandler;

import io.reactivex.Observable;

public class ObservableBody<T> implements CallAdapter<T, Observable<T>> {

    @Override
    public Observable<T> adapt(Call<T> call) {
        return new ObservableResponse<T>().adapt(call).flatMap(response -> {
            if (response.body() == null) {
                NullPointerException e = new NullPointerException("The response body converted to null");
                RequestErrorHandler.getInstance().report(response, e);
                return Observable.<T>error(e);
            }
            return Observable.just(response.body());
        });
    }
}
