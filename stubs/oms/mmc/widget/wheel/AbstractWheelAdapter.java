// Stand-in for the maker's wheel adapter (not served): item texts and count for a WheelView, with the item
// layout and text view ids callers choose, and a change notice the wheel listens to.
package oms.mmc.widget.wheel;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheelAdapter {

    /** Told when the items change. */
    public interface DataObserver {
        void onChanged();
    }

    protected final Context context;
    private int itemResource;
    private int itemTextResource;
    private final List<DataObserver> observers = new ArrayList<>();

    protected AbstractWheelAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    public int getItemResource() {
        return itemResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public int getItemTextResource() {
        return itemTextResource;
    }

    public void registerDataObserver(DataObserver observer) {
        observers.add(observer);
    }

    public void unregisterDataObserver(DataObserver observer) {
        observers.remove(observer);
    }

    public void notifyDataChangedEvent() {
        for (DataObserver observer : new ArrayList<>(observers)) {
            observer.onChanged();
        }
    }
}
