/*
 * Forms the base for a screen that lists options with one of them selected; subclasses supply the
 * options, the currently selected data and the selection callback. onBindView calls initData and
 * looks up the status view, refresh layout and list, then setupList creates the items, the adapter
 * and the tap handler. initViews later fills items with spacers around each option and marks the
 * option whose data is the selected object. Taps pass through the SingleSelectOptionViewBinder
 * listener, which moves the selection flags and reports the new choice through onOptionSelected.
 */
package com.lanvovo.dashi.login.info;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.login.info.item.SingleSelectOptionViewBinder;
import com.lanvovo.dashi.login.info.model.SingleSelectOptionModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiStackFragment;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.empty.SmallSpace;
import com.talvavan.lingjidashi.base.lib.list.empty.SmallSpaceViewBinder;
import com.talvavan.lingjidashi.base.lib.list.empty.Space;
import com.talvavan.lingjidashi.base.lib.list.empty.SpaceDividerViewBinder;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;

import me.drakeet.multitype.Items;

public abstract class BaseSingleOptionFragment extends BaseLingJiStackFragment {
    /**
     * Index into items, spacers included, last passed to the tap handler; a tap at that same index
     * is ignored.
     */
    private int selectedPosition;
    private Items items;
    private RAdapter adapter;
    private StatusView statusView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    public abstract void initData();

    public abstract void initTopBar(TopBar topBar);

    public abstract List<SingleSelectOptionModel> getOptions();

    public abstract Object getSelectedData();

    public abstract void onOptionSelected(SingleSelectOptionModel optionModel);

    private void setupList() {
        // Retry shows the loading state and reruns the selection pass, whose result switches the
        // status view back to content or to error.
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusView.showLoading();
                updateSelectionState();
            }
        });
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);

        items = new Items();
        adapter = new RAdapter(items);
        adapter.register(SingleSelectOptionModel.class, new SingleSelectOptionViewBinder(this, new SingleSelectOptionViewBinder.OnOptionSelectListener() {
            @Override
            public void onPositionSelected(int position) {
                // position is an index into items, which holds a Space first and a SmallSpace
                // after each option, so option k sits at index 2k+1; with three options, tapping
                // the second gives position 3.
                if (position == selectedPosition) {
                    return;
                }
                selectedPosition = position;
                // Every option model is rewritten so that only the tapped one is selected, and
                // onOptionSelected fires for it alone; the type check skips spacer entries.
                for (int i = 0; i < items.size(); i++) {
                    Object item = items.get(i);
                    if (item instanceof SingleSelectOptionModel) {
                        SingleSelectOptionModel optionModel = (SingleSelectOptionModel) item;
                        if (i == position) {
                            optionModel.setSelect(true);
                            onOptionSelected(optionModel);
                        } else {
                            optionModel.setSelect(false);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }));
        adapter.register(Space.class, new SpaceDividerViewBinder());
        adapter.register(SmallSpace.class, new SmallSpaceViewBinder());
        recyclerView.setAdapter(adapter);
    }

    private void bindViews(View v) {
        statusView = v.findViewById(R.id.base_state_container);
        refreshLayout = v.findViewById(R.id.base_refresh_layout);
        recyclerView = v.findViewById(R.id.base_refresh_list);
    }

    private void updateSelectionState() {
        // Matching uses reference identity, so an option counts as selected only if its item data
        // is the very object that getSelectedData returned, not merely an equal one.
        Object selectedData = getSelectedData();
        Observable.fromIterable(items)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object itemModel) throws Exception {
                        return itemModel instanceof SingleSelectOptionModel;
                    }
                })
                .cast(SingleSelectOptionModel.class)
                .map(new Function<SingleSelectOptionModel, SingleSelectOptionModel>() {
                    @Override
                    public SingleSelectOptionModel apply(SingleSelectOptionModel optionModel) throws Exception {
                        if (optionModel.getItemData() == selectedData) {
                            optionModel.setSelect(true);
                        } else {
                            optionModel.setSelect(false);
                        }
                        return optionModel;
                    }
                })
                .all(new Predicate<SingleSelectOptionModel>() {
                    @Override
                    public boolean test(SingleSelectOptionModel singleSelectOptionModel) throws Exception {
                        return singleSelectOptionModel != null;
                    }
                })
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Exception {
                        if (success) {
                            adapter.notifyDataSetChanged();
                            statusView.showContent();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        statusView.showError();
                    }
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_layout_with_top_bar;
    }

    @Override
    public void initViews() {
        // Without a context, the list is left empty and no selection pass runs.
        if (getContext() == null) {
            return;
        }
        // items is created in setupList, so this needs onBindView to have run first; a leading
        // Space, then each option followed by a SmallSpace, gives the layout that the index
        // mapping relies on.
        items.add(new Space());
        List<SingleSelectOptionModel> options = getOptions();
        for (SingleSelectOptionModel optionModel : options) {
            items.add(optionModel);
            items.add(new SmallSpace());
        }
        adapter.notifyDataSetChanged();
        updateSelectionState();
    }

    @Override
    public void onBindView(View view) {
        // initData runs before the views are looked up, and setupList needs bindViews first
        // because it configures statusView, refreshLayout and recyclerView.
        initData();
        bindViews(view);
        setupList();
    }

    @Override
    protected void onViewPrepared(Bundle savedInstanceState, View view) {
        super.onViewPrepared(savedInstanceState, view);
        // The top bar is handed to the subclass after the base class has prepared the view.
        TopBar topBar = view.findViewById(R.id.top_bar);
        initTopBar(topBar);
    }
}
