package com.lanvovo.dashi.livestream.transform;

import io.reactivex.Observable;

/**
 * BaseMapper用于将事件进行转换处理
 * <p>
 *
 */

public abstract class BaseObservableMapper<IN, OUT>
        extends BaseMapper<Observable<IN>, Observable<OUT>> {

}
