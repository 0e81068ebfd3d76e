// Stand-in for OkGo's CallAdapter (OkGo is not served): turns a call into another form (for example an
// Observable).
package com.lzy.okgo.adapter;

public interface CallAdapter<T, R> {
    R adapt(Call<T> call);
}
