/*
 * Builds each list row through an ItemViewFactory, creating a new view only when the recycled one
 * lacks this adapter's holder tag.
 */
package oms.mmc.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import oms.mmc.R;

/**
 * 封装了简单ListView项的默认实现
 */
public class SimpleItemAdapter<T> extends BaseItemAdapter<T> {

    public SimpleItemAdapter(LayoutInflater inflater, ItemViewFactory<T> factory) {
        super(inflater, factory);
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A recycled view is reused only if it carries a ViewHolder under tag_holder_default;
        // otherwise a fresh view is created and tagged. So updateItem runs only on reused rows,
        // while bindView runs on every row.
        if (convertView != null
                && convertView.getTag(R.id.tag_holder_default) instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag(R.id.tag_holder_default);
            factory.updateItem(convertView, getItem(pos));
        } else {
            viewHolder = new ViewHolder();
            convertView = factory.createView(inflater, pos, getItem(pos));
            viewHolder.view = convertView;
            convertView.setTag(R.id.tag_holder_default, viewHolder);
        }
        factory.bindView(viewHolder.view, pos, getItem(pos));
        return convertView;
    }

    private static class ViewHolder {
        public View view;
    }
}
