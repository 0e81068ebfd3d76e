/*
 * A bar of sort options shown as a four-column grid list inside this FrameLayout, which reports
 * the chosen sort type and direction to one listener. Each constructor inflates the layout, finds
 * the RecyclerView, builds the adapter and the click callback, then fills four SortItems.
 * SortViewBinder draws each SortItem and passes clicks to the callback built here. That callback
 * rewrites the selected and order flags across the shared items list, notifies the listener and
 * redraws every row.
 */
package com.lanvovo.dashi.call.sort;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.call.R;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import me.drakeet.multitype.Items;

/**
 * 描述：专家排序
 */
public class SortBarView extends FrameLayout {
    private RecyclerView recyclerView;
    private RAdapter adapter;
    private Items items;
    /**
     * Holds at most one listener and may be null; clicks still update the bar while it is null,
     * but nothing is reported.
     */
    private OnSortChangeListener selectChangeListener;

    public interface OnSortChangeListener {
        /**
         * 选择改变
         *
         * @param sortType 排序对象
         * @param order 排序倒序升序
         */
        void onSelectChanged(SortEnum sortType, OrderEnum order);
    }

    public SortBarView(@NonNull Context context) {
        super(context);
        initView();
    }

    public SortBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SortBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Requires initRecyclerView to have created items and adapter first. The initial selection
     * (SYNTHESIZE, DESC) is never sent to the listener, which is still null during construction
     * anyway.
     */
    private void initItems() {
        Resources resources = getContext().getResources();
        // Only the composite option is preselected and cannot toggle direction; the other three
        // can, with PRICE starting ASC and the rest DESC.
        items.add(new SortItem(SortEnum.SYNTHESIZE, OrderEnum.DESC, resources.getString(R.string.call_sort_type_synthesize), true, false));
        items.add(new SortItem(SortEnum.STAR, OrderEnum.DESC, resources.getString(R.string.call_sort_type_good_evaluate), false, true));
        items.add(new SortItem(SortEnum.PRICE, OrderEnum.ASC, resources.getString(R.string.call_sort_type_goods_price), false, true));
        items.add(new SortItem(SortEnum.ANSWERS, OrderEnum.DESC, resources.getString(R.string.call_sort_type_answer_count), false, true));
        adapter.notifyDataSetChanged();
    }

    /**
     * 引入layout的方式
     */
    private void initView() {
        // attachToRoot is true, so the inflated views become children of this view and findViews
        // can search this.
        LayoutInflater.from(getContext()).inflate(R.layout.call_sort_bar_view, this,true);
        findViews(this);
        initRecyclerView();
        // Must follow initRecyclerView, because initItems adds to items and notifies the adapter
        // created there.
        initItems();
    }

    private void findViews(View container){
        recyclerView = container.findViewById(R.id.sort_choose_view);
    }

    /**
     * 初始化recycleView
     */
    private void initRecyclerView() {
        // Four columns match the four items, so all options sit in one row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);
        items = new Items();
        adapter = new RAdapter(items);
        SortViewBinder.OnItemSelectListener binder = new SortViewBinder.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position, boolean isSelect) {
                // Finds the index of the currently selected item; if none is selected it falls
                // back to 0, and if several are, the last one wins.
                int oldSelectPosition = 0;
                for (int i = 0; i < items.size(); i++) {
                    Object object = items.get(i);
                    if (object instanceof SortItem && ((SortItem)object).isSelected()) {
                        oldSelectPosition = i;
                    }
                }
                for (int i = 0; i < items.size(); i++) {
                    Object object = items.get(i);
                    if (object instanceof SortItem) {
                        SortItem item = (SortItem) object;
                        if (i == position) {
                            item.setSelected(true);
                            OrderEnum orderEnum = item.getOrder();
                            // Toggling happens only on a repeat click. Clicking PRICE first
                            // reports PRICE ASC, and clicking it again flips it to DESC. After
                            // another item is chosen, PRICE is reset to DESC, so the next click on
                            // it reports PRICE DESC.
                            if (oldSelectPosition == i) {
                                if (item.isTwowaySelect()) {
                                    if (OrderEnum.ASC == orderEnum) {
                                        item.setOrder(OrderEnum.DESC);
                                    } else if (OrderEnum.DESC == orderEnum) {
                                        item.setOrder(OrderEnum.ASC);
                                    }
                                }
                            }
                            // Fires on every click, even a repeat click on SYNTHESIZE, which
                            // reports the same values again.
                            if (selectChangeListener != null) {
                                selectChangeListener.onSelectChanged(item.getSortType(), item.getOrder());
                            }
                        } else {
                            item.setSelected(false);
                            // Only toggleable items are reset to DESC; the others keep whatever
                            // order they were built with.
                            if (item.isTwowaySelect()) {
                                item.setOrder(OrderEnum.DESC);
                            }
                        }
                    }
                }
                // Refreshes the whole list because up to two rows change, the new and the old
                // selection.
                adapter.notifyDataSetChanged();
            }
        };
        adapter.register(SortItem.class, new SortViewBinder(binder));
        recyclerView.setAdapter(adapter);
    }

    /**
     * set 回调
     *
     * @param callback
     */
    public void setOnSelectChangeCallback(OnSortChangeListener callback) {
        this.selectChangeListener = callback;
    }

}
