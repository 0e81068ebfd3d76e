package com.talvavan.lingjidashi.base.lib.utils;

import io.reactivex.Kkkkkkkkkk.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2;
import io.reactivex.Kkkkkkkkkkkkkkkk.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2;

/**
 * Supplies both SchedulerTransformer constructor arguments, so a request transformer needs no
 * arguments.
 */
public class RxRequest<T> extends SchedulerTransformer<T> {

    public RxRequest() {
        super(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(),
                Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww());
    }
}
