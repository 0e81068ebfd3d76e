/*
 * Splits a list row's life into creating a new view, binding an item to it, and updating a reused
 * view.
 */
package oms.mmc.app.adapter;

import android.view.LayoutInflater;
import android.view.View;

/**
 * 封装了自定义ListView项的创建和UI绑定的访问接口,通过此接口可以实现自定义ListView项的独立开发
 */
public interface ItemViewFactory<T> {

    View createView(LayoutInflater inflater, int pos, T item);

    void bindView(View convertView, int pos, T item);

    void updateItem(View convertView, T item);
}
