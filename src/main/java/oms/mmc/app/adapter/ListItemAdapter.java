/*
 * Adds no behaviour of its own; rows come from SimpleItemAdapter's getView through the given
 * factory.
 */
package oms.mmc.app.adapter;

import android.view.LayoutInflater;

/**
 * 封装了自定义ListView项的创建和UI绑定的访问接口,充当一个适配器
 */

public class ListItemAdapter<T> extends SimpleItemAdapter<T> {

    public ListItemAdapter(LayoutInflater inflater, ItemViewFactory<T> factory) {
        super(inflater, factory);
    }
}
