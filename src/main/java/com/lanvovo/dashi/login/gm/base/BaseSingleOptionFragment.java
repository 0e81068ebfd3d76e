/*
 * Builds a single-choice option list in which subclasses supply the options, the current
 * selection, the top bar and a callback for a new choice. onBindView reads parameters, finds the
 * views and creates an adapter over a shared Items list. showData fills that list, and loadOptions
 * then flags the option matching the selection. Taps go through the option binder's listener,
 * which moves the flag and reports the new model. The status view shows content when flagging
 * finishes, an error if it fails, and reruns flagging on retry.
 */
package com.lanvovo.dashi.login.gm.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.login.gm.R;
import com.lanvovo.dashi.login.gm.info.item.SingleSelectOptionViewBinder;
import com.lanvovo.dashi.login.gm.model.SingleSelectOptionModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiStackFragment;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.empty.SmallSpace;
import com.talvavan.lingjidashi.base.lib.list.empty.SmallSpaceViewBinder;
import com.talvavan.lingjidashi.base.lib.list.empty.Space;
import com.talvavan.lingjidashi.base.lib.list.empty.Mapper;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;

import java.util.List;

import me.drakeet.multitype.Items;

public abstract class BaseSingleOptionFragment extends BaseLingJiStackFragment {

    private SmartRefreshLayout refreshLayout;

    private StatusView stateView;

    private RecyclerView recyclerView;

    private RAdapter adapter;

    private Items items;

    /**
     * Adapter position of the chosen option; it starts at 0, the leading Space slot, so any option
     * tap differs from it. loadOptions flags the preselected option without updating this field.
     */
    private int selectedPosition;

    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_layout_with_top_bar;
    }

    @Override
    public void onBindView(View rootView) {
        // Parameters come first so subclass state is ready, and the views must be found before
        // setUpList uses them.
        initParams();
        bindViews(rootView);
        setUpList();
    }

    private void bindViews(View rootView) {
        stateView = rootView.findViewById(R.id.base_state_container);
        refreshLayout = rootView.findViewById(R.id.base_refresh_layout);
        recyclerView = rootView.findViewById(R.id.base_refresh_list);
    }

    @Override
    protected void onViewInit(Bundle savedInstanceState, View rootView) {
        super.onViewInit(savedInstanceState, rootView);
        // Subclasses customize the bar taken from the shared layout.
        initTopBar(rootView.findViewById(R.id.top_bar));
    }

    public abstract void initTopBar(TopBar topBar);

    @Override
    public void showData() {
        // Skips filling when the fragment is not attached.
        if (getContext() == null) {
            return;
        }
        // With three options A, B and C, items becomes Space, A, SmallSpace, B, SmallSpace, C,
        // SmallSpace, so the options sit at positions 1, 3 and 5.
        items.add(new Space());
        for (SingleSelectOptionModel item : getOptions()) {
            items.add(item);
            items.add(new SmallSpace());
        }

        adapter.notifyDataSetChanged();
        // Selection flags are set only after the rows exist, and loadOptions notifies the adapter
        // again when it finishes.
        loadOptions();
    }

    /**
     * Flags each option model whose item data is the same reference as getSelectedData(), and
     * clears the rest. The check is identity, not equals, so a subclass must return the instance
     * the matching model holds. all() emits true once the pass completes, also when there are no
     * options. The subscription is bound to the fragment lifecycle.
     */
    private void loadOptions() {
        Object selectedData = getSelectedData();
        Observable.fromIterable(items)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object item) throws Exception {
                        return item instanceof SingleSelectOptionModel;
                    }
                })
                .cast(SingleSelectOptionModel.class)
                .map(new Function<SingleSelectOptionModel, SingleSelectOptionModel>() {
                    @Override
                    public SingleSelectOptionModel apply(SingleSelectOptionModel model) throws Exception {
                        if (model.getItemData() == selectedData) {
                            model.setSelect(true);
                        } else {
                            model.setSelect(false);
                        }
                        return model;
                    }
                })
                .all(new Predicate<SingleSelectOptionModel>() {
                    @Override
                    public boolean test(SingleSelectOptionModel model) throws Exception {
                        return model != null;
                    }
                })
                .as(RxLifecycle.bindToLifecycle(this))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean loadSuccess) throws Exception {
                        if (loadSuccess) {
                            adapter.notifyDataSetChanged();
                            // Switches the status view from loading or error to the list.
                            stateView.showContent();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any exception thrown during the pass ends up here, including one from
                        // getItemData or setSelect.
                        stateView.showError();
                    }
                });
    }

    public abstract Object getSelectedData();

    public abstract List<SingleSelectOptionModel> getOptions();

    private void setUpList() {
        // Retry reruns only the flagging pass, not showData, so items is not refilled.
        stateView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateView.showLoading();
                loadOptions();
            }
        });
        // Pull-to-refresh and load-more are turned off, so this container serves only as the
        // list's layout.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        items = new Items();
        adapter = new RAdapter(items);
        adapter.register(SingleSelectOptionModel.class,
                new SingleSelectOptionViewBinder(this, new SingleSelectOptionViewBinder.OnOptionSelectListener() {
                    @Override
                    public void onSelected(int position) {
                        // A repeated tap on the current option does nothing, so onOptionSelected
                        // fires only on a change.
                        if (position == selectedPosition) {
                            return;
                        }
                        selectedPosition = position;
                        // Skips non-option rows, flags and reports the tapped option, and clears
                        // every other option.
                        for (int i = 0; i < items.size(); i++) {
                            Object item = items.get(i);
                            if (item instanceof SingleSelectOptionModel) {
                                SingleSelectOptionModel model = (SingleSelectOptionModel) item;
                                if (i == position) {
                                    model.setSelect(true);
                                    onOptionSelected(model);
                                } else {
                                    model.setSelect(false);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }));
        // Space rows are bound by Mapper and SmallSpace rows by their own binder.
        adapter.register(Space.class, new Mapper());
        adapter.register(SmallSpace.class, new SmallSpaceViewBinder());
        recyclerView.setAdapter(adapter);
    }

    public abstract void onOptionSelected(SingleSelectOptionModel model);

    public abstract void initParams();
}
