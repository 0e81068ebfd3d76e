/*
 * Shows a fans group's members in a refreshable list under a top bar. newInstance stores the group
 * id and a join flag as arguments, and initData reads them back with the user-center service. The
 * base list fragment then calls bindAdapter and loadData. loadData requests members, updates the
 * inherited page count and, when the flag is set, drops hosts before handing the list to
 * setListData. The join flag picks the title, controls host filtering and is passed to each row
 * binder.
 */
package com.lanvovo.dashi.association_enter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanvovo.dashi.association_enter.item.FansUserViewBinder;
import com.lanvovo.dashi.association_enter.model.FansGroupUserModel;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.HttpResultUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import java.util.List;

public class FansListFragment extends BaseRvFragment {
    private static final String TAG = FansListFragment.class.getName();

    private String groupId;
    private boolean joinGroup;

    private TopBar topBar;
    private UCenterService uCenterService;

    @Override
    public void initData() {
        // Expects the arguments set by newInstance; getArguments() returns null when the fragment
        // is created without them, so this call would fail.
        groupId = getArguments().getString("extra_id");
        joinGroup = getArguments().getBoolean("key_is_join_group");
        uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
    }


    public static FansListFragment newInstance(String id, boolean joinGroup) {
        FansListFragment fragment = new FansListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_id", id);
        bundle.putBoolean("key_is_join_group", joinGroup);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_layout_with_top_bar;
    }

    private void onBackClick(View view) {
        closePage();
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        findView(R.id.base_container).setBackgroundColor(Color.TRANSPARENT);
        // The state container takes the primary text color as its background, while the base
        // container behind the list stays transparent.
        findView(R.id.base_state_container).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.base_text_color_primary));
        topBar = findView(R.id.top_bar);
        // The two titles depend only on the flag known at bind time; loadData may set the host
        // title again after a response.
        if (joinGroup) {
            topBar.setTitleRes(R.string.live_fans_group_member);
        } else {
            topBar.setTitleRes(R.string.live_fans_group_member_host);
        }
        topBar.setTitleSize(18);
        topBar.setBackgroundResource(R.drawable.base_solid_white_shape_l13t13_with_divider);
        topBar.getBackView().setOnClickListener(this::onBackClick);
    }

    @Override
    protected void bindAdapter(RAdapter adapter) {
        // Each member row is rendered by FansUserViewBinder, which also receives the user-center
        // service and the join flag.
        adapter.register(FansGroupUserModel.class, new FansUserViewBinder(getHostActivity(), uCenterService, joinGroup));
    }

    @Override
    protected void loadData() {
        // Uses the host activity both as the request context and as the lifecycle that disposes
        // the request.
        AssociationEnterApi.getGroupMembers(getHostActivity(), TAG, groupId)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getHostActivity()))
                .subscribe(new HttpObserver<HttpModel<HttpListModel<FansGroupUserModel>>>() {
                    @Override
                    public void onNext(HttpModel<HttpListModel<FansGroupUserModel>> model) {
                        // Failed responses change nothing, so the list keeps its previous
                        // contents.
                        if (HttpResultUtils.isSuccess(model)) {
                            // The pager may be absent; then totalPages keeps its earlier value.
                            Pager pager = model.getData().getPager();
                            if (pager != null) {
                                totalPages = pager.getTotalPage();
                            }
                            List<FansGroupUserModel> list = model.getData().getList();
                            if (joinGroup) {
                                // For a joined viewer the list is filtered in place before
                                // display, so hosts never reach setListData.
                                removeHostMembers(list);
                            } else {
                                // When the flag is false, the host title is set again after each
                                // successful load.
                                topBar.setTitleRes(R.string.live_fans_group_member_host);
                            }
                            setListData(list);
                        }
                    }
                });
    }

    /**
     * Walks backwards so removing index i does not shift elements not yet checked. For example,
     * with [host, host, member], i=2 keeps the member, i=1 removes a host, and i=0 removes the
     * other, leaving [member]; a forward walk would skip the second host.
     */
    private void removeHostMembers(List<FansGroupUserModel> list) {
        for (int i = list.size() - 1; i >= 0; i--) {
            FansGroupUserModel user = list.get(i);
            if (user.isHost()) {
                list.remove(i);
            }
        }
    }

}
