/*
 * Shows a one-row sort bar of four cells (synthesize, active, price and a trailing filter) as a
 * RecyclerView grid backed by a list of SortModel items. Tapping a cell runs the select listener,
 * which updates the selected flags and sort order on the models, reports the tapped cell's sort
 * and order to the callback, and then rebinds the cells. The last cell (filter) sits outside the
 * one-of-many selection: tapping it selects only itself, and tapping another cell leaves it as it
 * is. A cell that allows two directions flips between ASC and DESC when tapped while it is already
 * the current choice.
 */
package com.lanvovo.dashi.answer.widget;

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

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.category.item.SortViewBinder;
import com.lanvovo.dashi.answer.category.model.SortModel;
import com.lanvovo.dashi.service.answer.enums.SortEnum;
import com.lanvovo.dashi.service.base.OrderEnum;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import me.drakeet.multitype.Items;

/**
 * description：服务列表排序栏
 */
public class ServiceCategorySortBarView extends FrameLayout {
    private RecyclerView recyclerView;
    private RAdapter adapter;
    private Items items;

    /**
     * Stays null until setOnSelectChangeCallback is called; taps before that still change the
     * models but are reported to no one.
     */
    private SortChangeListener callback;

    public ServiceCategorySortBarView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ServiceCategorySortBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ServiceCategorySortBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The add order fixes the positions the selection logic relies on, and the filter must stay
     * last because the listener treats lastIndex as the filter.
     */
    private void loadSortItems() {
        Resources res = getContext().getResources();
        items.add(new SortModel(
                SortEnum.SYNTHESIZE,
                OrderEnum.DESC,
                res.getString(R.string.answer_sort_type_synthesize), true, false));
        items.add(new SortModel(
                SortEnum.ACTIVE,
                OrderEnum.DESC,
                res.getString(R.string.answer_active_txt), false, true));
        items.add(new SortModel(
                SortEnum.PRICE,
                OrderEnum.DESC,
                res.getString(R.string.answer_sort_type_goods_price), false, true));

        //筛选
        items.add(new SortModel(
                SortEnum.FILTER,
                OrderEnum.DESC,
                res.getString(R.string.answer_filter_txt), false, true));

        adapter.notifyDataSetChanged();
    }

    /**
     * The order is required: findViews needs the inflated layout, and loadSortItems needs the
     * items list and adapter that initRecyclerView creates.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.answer_ask_sort_bar_view, this, true);
        findViews(this);
        initRecyclerView();
        loadSortItems();

    }

    private void findViews(View layout) {
        recyclerView = layout.findViewById(R.id.sort_choose_view);
    }

    private void initRecyclerView() {
        // Four columns, so all four sort cells sit in one row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        items = new Items();
        adapter = new RAdapter(items);
        SortViewBinder.OnSelectListener listener = new SortViewBinder.OnSelectListener() {
            @Override
            public void onSelect(int position, boolean isSortSelect) {
                // With the four loaded items lastIndex is 3, the filter cell.
                int lastIndex = items.size() - 1;
                // This holds the last selected non-filter cell found by the scan below, or 0 when
                // none is selected; the filter is skipped, so it can never count as the previous
                // choice.
                int preSelectPosition = 0;
                for (int i = 0; i < items.size(); i++) {
                    Object object = items.get(i);
                    if (object instanceof SortModel) {
                        SortModel model = (SortModel) object;
                        if (model.isSelect() && i != lastIndex) {
                            preSelectPosition = i;
                        }
                    }
                }
                for (int i = 0; i < items.size(); i++) {
                    Object object = items.get(i);
                    if (object instanceof SortModel) {
                        SortModel model = (SortModel) object;
                        // Example: synthesize is selected and price (2) is tapped, so
                        // preSelectPosition is 0 and price is selected without flipping, reporting
                        // PRICE with DESC; tapping price again gives preSelectPosition 2, flips it
                        // to ASC and reports PRICE with ASC.
                        if (i == position) {
                            model.setSelect(true);
                            OrderEnum orderEnum = model.getOrderEnum();
                            // A filter tap never flips order, because preSelectPosition never
                            // equals lastIndex.
                            if (preSelectPosition == i && model.isTwowaySelect()) {
                                if (OrderEnum.ASC == orderEnum) {
                                    model.setOrderEnum(OrderEnum.DESC);
                                } else if (OrderEnum.DESC == orderEnum) {
                                    model.setOrderEnum(OrderEnum.ASC);
                                }
                            }
                            // The callback fires for every tap, including a repeat tap on a
                            // one-way cell, so listeners may receive the same sort and order
                            // twice.
                            if (null != callback){
                                callback.onSortChanged(model.getSortEnum(), model.getOrderEnum());
                            }
                        } else if (position != lastIndex && i != lastIndex) {
                            // 最后一项（筛选）不参与互斥选中
                            model.setSelect(false);
                            if (model.isTwowaySelect()) {
                                // Resetting to DESC means a cell always starts from DESC when it
                                // is chosen again later.
                                model.setOrderEnum(OrderEnum.DESC);
                            }
                        }
                    }
                }
                // Rebinds every cell, because one tap can change the selected flag and order of
                // several models.
                adapter.notifyDataSetChanged();
            }
        };
        adapter.register(SortModel.class, new SortViewBinder(listener));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 用户选择Sort的操作的回调
     */
    public interface SortChangeListener {
        void onSortChanged(SortEnum sortEnum, OrderEnum orderEnum);
    }

    /**
     * 设置回调监听
     * @param sortChangeListener callback
     */
    public void setOnSelectChangeCallback(SortChangeListener sortChangeListener){
        // Replaces any earlier listener; passing null turns reporting off.
        this.callback = sortChangeListener;
    }
}
