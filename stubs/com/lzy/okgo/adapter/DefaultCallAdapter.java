// Stand-in for OkGo's DefaultCallAdapter (OkGo is not served): the call itself.
package com.lzy.okgo.adapter;

public class DefaultCallAdapter<T> implements CallAdapter<T, Call<T>> {
    @Override
    public Call<T> adapt(Call<T> call) {
        return call;
    }
}
