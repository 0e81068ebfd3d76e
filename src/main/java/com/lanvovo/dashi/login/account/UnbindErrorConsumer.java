/*
 * Error handler for the unbind request: any failure shows the network-error state on the activity
 * held by its UnbindListener.
 */
package com.lanvovo.dashi.login.account;

import io.reactivex.functions.Consumer;

class UnbindErrorConsumer implements Consumer<Throwable> {


    final UnbindListener listener;

    UnbindErrorConsumer(final UnbindListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        listener.activity.showNetError();
    }
}
