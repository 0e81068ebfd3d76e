// Stand-in for OkRx2's ObservableResponse (not served): an Observable that runs the call when subscribed
// (on the subscribing thread) and emits the whole OkGo Response; a failed call ends in onError.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.RequestErrorHandler;

import io.reactivex.Observable;

public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {

    @Override
    public Observable<Response<T>> adapt(Call<T> call) {
        return Observable.create(emitter -> {
            Call<T> running = call.clone();
            emitter.setCancellable(running::cancel);
            Response<T> response;
            try {
                response = running.execute();
            } catch (Exception e) {
                Response<T> failed = Response.error(false, null, null, e);
                RequestErrorHandler.getInstance().report(failed, e);
                emitter.tryOnError(e);
                return;
            }
            if (emitter.isDisposed()) return;
            if (!response.isSuccessful()) {
                RequestErrorHandler.getInstance().report(response, response.getException());
                emitter.tryOnError(response.getException());
                return;
            }
            emitter.onNext(response);
            emitter.onComplete();
        });
    }
}
