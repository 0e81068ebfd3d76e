/*
 * Lists the fans groups of the uid passed as key_uid, one page at a time, through the base list
 * fragment's paging. A tap builds a GroupInfo from the row and hands it to a FansGroupEntry, which
 * chooses between the chat room and the join flow. When the user joins, the fragment routes to the
 * room through AssociationService and reloads the list; when the user leaves, it only reloads.
 * onDestroyView releases the requests and the entry's IM listener.
 */
package com.lanvovo.dashi.association_enter;

import android.os.Bundle;
import android.view.View;

import com.lanvovo.dashi.association_enter.item.FansGroupItemViewBinder;
import com.lanvovo.dashi.association_enter.model.FansGroupItemModel;
import com.lanvovo.dashi.livestream.model.GroupInfo;
import com.lanvovo.dashi.service.association.AssociationService;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The fans groups of one user (key_uid), paged; a tap enters a joined group's chat room or
 * offers to join.
 */
public class FansGroupListFragment extends BaseRvFragment {
    /**
     * Argument key for the uid whose groups are listed; a fragment made without that argument
     * sends a null uid.
     */
    private static final String KEY_UID = "key_uid";
    private static final int PAGE_SIZE = 20;

    private String uid;
    private FansGroupEntry fansGroupEntry;
    private AssociationService associationService;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static FansGroupListFragment newInstance(Bundle args) {
        FansGroupListFragment fragment = new FansGroupListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The list, and the gift drawer a paid join opens (FansGroupEntry's reward drawer looks it up
     * in this page's view).
     */
    @Override
    public int getLayoutId() {
        return R.layout.association_enter_fans_group_list_fragment;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        uid = getArguments() != null ? getArguments().getString(KEY_UID) : null;
        // The service may be missing: onGroupJoined checks it before routing, and FansGroupEntry
        // receives it as it is.
        associationService = ServiceRouter.getService("/associations/main");
        fansGroupEntry = new FansGroupEntry(view, this, new FansGroupEntry.FansJoinCallback() {
            @Override
            public void onGroupJoined(String groupId, String imGroupId) {
                if (associationService != null) {
                    associationService.routerFansGroupChatRoom(groupId, imGroupId);
                }
                // Reloads so the tapped row shows the joined state.
                refreshData();
            }

            @Override
            public void onGroupQuit() {
                refreshData();
            }
        }, associationService);
    }

    @Override
    protected void bindAdapter(RAdapter adapter) {
        adapter.register(FansGroupItemModel.class, new FansGroupItemViewBinder(getActivity(), this::enterGroup));
    }

    @Override
    protected void loadData() {
        // Asks for the ALL type at currentPage with PAGE_SIZE rows. An error is handed to
        // handleListResponse as a null response rather than thrown.
        disposables.add(AssociationEnterApi.getGroupItems(getContext(), getClass().getName(),
                FansGroupShowTypeEnum.ALL.getType(), uid, currentPage, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleListResponse, throwable -> handleListResponse(null)));
    }

    private void enterGroup(FansGroupItemModel model) {
        GroupInfo groupInfo = new GroupInfo();
        groupInfo.setId(model.getId());
        groupInfo.setImGroupId(model.getImGroupId());
        groupInfo.setIsJoin(model.join());
        // A row with no teacher passes an empty teacher id rather than null.
        String teacherId = model.getTeacher() != null ? model.getTeacher().getUid() : "";
        // Every tap from this list is reported with the group source.
        fansGroupEntry.enterGroup(groupInfo, teacherId, AssociationRouter.SOURCE_GROUP);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
        if (fansGroupEntry != null) {
            // Stops the entry listening to IM messages, since the view it was built on is gone.
            fansGroupEntry.unregisterImListener();
        }
    }
}
