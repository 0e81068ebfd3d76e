// Stand-in for the maker's list adapter base (not served): a BaseAdapter over a list of items whose
// views an ItemViewFactory makes; subclasses build getView from the inflater and factory.
package oms.mmc.app.adapter;

import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseItemAdapter<T> extends BaseAdapter {

    protected final LayoutInflater inflater;
    protected final ItemViewFactory<T> factory;
    private final List<T> items = new ArrayList<>();

    public BaseItemAdapter(LayoutInflater inflater, ItemViewFactory<T> factory) {
        this.inflater = inflater;
        this.factory = factory;
    }

    public void setData(Collection<? extends T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> data) {
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
