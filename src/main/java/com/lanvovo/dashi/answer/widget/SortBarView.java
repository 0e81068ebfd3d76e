/*
 * Shows a one-row bar of four sort cells (synthesize, rating, price, answer count) in a
 * RecyclerView grid backed by a list of SortModel items, with exactly one choice meant to be
 * active at a time. A tap runs the select listener, which selects the tapped cell, deselects all
 * the others and resets their order to DESC. It then reports the tapped cell's sort and order to
 * the callback and rebinds the cells. A two-way cell tapped while already current flips between
 * ASC and DESC.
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
 * description：排序控件
 */
public class SortBarView extends FrameLayout {
    private RecyclerView recyclerView;
    private RAdapter adapter;
    private Items items;

    /**
     * Null until setOnSelectChangeCallback is called; taps made earlier update the models but are
     * not reported.
     */
    private SortChangeListener callback;

    public interface SortChangeListener{
        void onSortChanged(SortEnum sortEnum, OrderEnum orderEnum);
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
     * The add order sets each cell's position in the grid and the index the select listener
     * compares against.
     */
    private void loadSortItems(){
        Resources res = getContext().getResources();
        items.add(new SortModel(
                SortEnum.SYNTHESIZE,
                OrderEnum.DESC,
                res.getString(R.string.answer_sort_type_synthesize),true,false));
        items.add(new SortModel(
                SortEnum.STAR,
                OrderEnum.DESC,
                res.getString(R.string.answer_sort_type_good_evaluate),false,true));
        items.add(new SortModel(
                SortEnum.PRICE,
                OrderEnum.DESC,
                res.getString(R.string.answer_sort_type_goods_price),false,true));
        items.add(new SortModel(
                SortEnum.ANSWERS,
                OrderEnum.DESC,
                res.getString(R.string.answer_sort_type_answer_count),false,true));
        adapter.notifyDataSetChanged();
    }

    /**
     * Inflation and findViews must run before initRecyclerView, which must create the items list
     * and adapter before loadSortItems fills them.
     */
    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.answer_ask_sort_bar_view,this, true);
        findViews(this);
        initRecyclerView();
        loadSortItems();

    }

    private void findViews(View layout) {
        recyclerView = layout.findViewById(R.id.sort_choose_view);
    }

    private void initRecyclerView(){
        // Four columns fit the four sort cells in one row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),4));
        items = new Items();
        adapter = new RAdapter(items);
        SortViewBinder.OnSelectListener listener = new SortViewBinder.OnSelectListener() {
            @Override
            public void onSelect(int pos, boolean isSortSelect) {
                // This ends up as the last selected cell found by the scan, or 0 if none is
                // selected; every cell, including the last one, takes part.
                int preSelectPosition = 0;
                for (int i = 0; i < items.size(); i++) {
                    Object object = items.get(i);
                    if (object instanceof SortModel) {
                        SortModel model = (SortModel) object;
                        if (model.isSelect()) {
                            preSelectPosition = i;
                        }
                    }
                }
                for (int i = 0; i < items.size(); i++) {
                    Object object = items.get(i);
                    if (object instanceof SortModel) {
                        SortModel model = (SortModel) object;
                        if (i == pos) {
                            model.setSelect(true);
                            OrderEnum order = model.getOrderEnum();
                            // Example: with price (2) current, tapping it again flips DESC to ASC
                            // and reports PRICE with ASC, while tapping answer count (3) instead
                            // selects it without flipping and reports ANSWERS with DESC.
                            if (preSelectPosition == i && model.isTwowaySelect()) {
                                if (OrderEnum.ASC == order) {
                                    model.setOrderEnum(OrderEnum.DESC);
                                } else if (OrderEnum.DESC == order) {
                                    model.setOrderEnum(OrderEnum.ASC);
                                }
                            }
                            // The callback fires on every tap, even a repeat tap on the one-way
                            // synthesize cell, so the same values can be reported again.
                            if (null != callback){
                                callback.onSortChanged(model.getSortEnum(), model.getOrderEnum());
                            }
                        } else {
                            // Every cell other than the tapped one is deselected, which keeps a
                            // single active choice.
                            model.setSelect(false);
                            if (model.isTwowaySelect()) {
                                // Only two-way cells are reset, so a cell chosen again later
                                // starts from DESC.
                                model.setOrderEnum(OrderEnum.DESC);
                            }
                        }
                    }
                }
                // A full rebind is used because a single tap can change the selected flag and
                // order on every model.
                adapter.notifyDataSetChanged();
            }
        };
        adapter.register(SortModel.class,new SortViewBinder(listener));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Replaces any earlier listener; null turns reporting off.
     */
    public void setOnSelectChangeCallback(SortChangeListener sortChangeListener){
        this.callback = sortChangeListener;
    }
}
