/*
 * Extends the room service list so the user can mark one to three services as room
 * recommendations, or pick one service or one activity to hand back to the calling Activity.
 * recommendServerIds is seeded from serverId the first time the cards are sorted. After that,
 * onSetRecommend changes it and updateRecommendList sends it to the server. On success,
 * updateRecommendList rebuilds items with the recommended cards first. Tapping a card submits at
 * once. Choosing an activity goes through RecommendActivityCallback to onActivitySelected, which
 * sets the result and finishes.
 */
package com.lanvovo.dashi.live.room.ui.fragment;

import com.lanvovo.dashi.live.LiveRoomApi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.ui.dialog.confirm.SingleConfirmDialog;
import com.lanvovo.dashi.live.room.ui.fragment.recommend.item.RecommendActivityViewBinder;
import com.lanvovo.dashi.consultservice.viewbinder.ServerItemViewBinder;
import com.lanvovo.dashi.livestream.model.IMActivityModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * <p>
 * 描述：房间内推荐咨询服务页面。
 * </p>
 */
public class RoomRecommendServerFragment extends RoomServerFragment {
    private static final String CLASS_NAME = RoomRecommendServerFragment.class.getName();
    /**
     * 推荐的服务位
     */
    List<String> recommendServerIds = new ArrayList<>();
    @Autowired(name = "extra_server_id")
    String serverId;

    @Autowired(name = "extra_room_id")
    String roomId;
    private SingleConfirmDialog defaultDialog = null;
    private ServerItemViewBinder serverCardBinder;

    @Override
    protected void registerViewBinders() {
        serverCardBinder = new ServerItemViewBinder(new ServerItemViewBinder.OnServerItemListener() {
            // Keeps the recommended count between one and three. With three ids, checking another
            // only shows a toast, and so does unchecking when one or none is left; in both cases
            // nothing changes. Example: ids [a,b,c] and isCheck true gives size 3 >= 3, so the
            // call returns early. Otherwise the card's flag flips, the id is added or removed, and
            // the whole list is pushed to the server.
            @Override
            public void onSetRecommend(IMServerCardModel model, boolean isCheck) {
                //最多选取3个推荐位
                if (recommendServerIds.size() >= 3 && isCheck) {
                    ToastUtils.showToast(getActivity(), R.string.consultservice_choose_tips);
                    return;
                } else if (recommendServerIds.size() <= 1 && !isCheck) {
                    ToastUtils.showToast(getActivity(), R.string.consultservice_choose_least_tips);
                    return;
                }
                String serverId = model.getId();
                // The flag is flipped rather than set from isCheck, so it stays in step only while
                // the binder reports isCheck as the opposite of the card's current flag.
                model.setDefaultRecommend(!model.isDefaultRecommend());
                if (isCheck) {
                    recommendServerIds.add(serverId);
                } else {
                    // remove(Object) drops only the first equal id.
                    recommendServerIds.remove(serverId);
                }
                updateRecommendList();
            }

            @Override
            public void onHelpClick() {
                showDefaultDialog();
            }

            // Single choice: any earlier card is unselected and dropped first, so exactly one card
            // is held when submitSelectedServers runs, and it passes both of that method's checks.
            @Override
            public void onItemClick(int index, IMServerCardModel cardModel) {
                if (!selectedServerCards.isEmpty()) {
                    selectedServerCards.get(0).setSelect(false);
                    selectedServerCards.clear();
                }
                cardModel.setSelect(true);
                selectedServerCards.add(cardModel);
                submitSelectedServers();
            }
        });
        // Rows are told apart by model class. super is not called, so the base ServerCardBinder is
        // never registered here.
        adapter.register(IMActivityModel.class, new RecommendActivityViewBinder(new RecommendActivityCallback(this)));
        adapter.register(IMServerCardModel.class, serverCardBinder);
    }

    @Override
    protected void setupTopBar(TopBar topBar) {
        // Without a roomId no send action is added. super is not called, so the base
        // confirm_recommend view is left as the layout defines it.
        if (!TextUtils.isEmpty(roomId)) {
            topBar.addRightText(R.string.base_send, R.id.topbar_item_right_more)
                    .setOnClickListener(new LoginClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            submitSelection();
                        }
                    });
        }
    }

    /**
     * Checks for an empty selection before submitting; submitSelectedServers makes the same check
     * again.
     */
    private void submitSelection() {
        if (selectedServerCards.isEmpty()) {
            ToastUtils.showToast(getActivity(), R.string.consultservice_choose);
        } else {
            submitSelectedServers();
        }
    }

    @Override
    public void onBindView(View view) {
        // super sets up the top bar, including the setupTopBar hook, and only then is the bar
        // hidden.
        super.onBindView(view);
        view.findViewById(R.id.top_bar).setVisibility(View.GONE);
    }

    @Override
    protected List<IMServerCardModel> sortRecommendedFirst(List<IMServerCardModel> serverCardModels) {
        List<IMServerCardModel> haveRecommendServers = new ArrayList<>();
        // serverId seeds the ids only while the list is empty, so later sorts keep the ids edited
        // in onSetRecommend. The loop runs backwards, so removing a blank entry does not skip the
        // element that shifts into its slot.
        if (recommendServerIds.isEmpty() && !TextUtils.isEmpty(serverId)) {
            recommendServerIds = ListStringUtils.splitToList(serverId);
            for (int i = recommendServerIds.size() - 1; i >= 0; i--) {
                if (TextUtils.isEmpty(recommendServerIds.get(i))) {
                    recommendServerIds.remove(recommendServerIds.get(i));
                }
            }
        }
        // Matching cards are flagged and collected in card-list order. Example: cards [A,B,C] with
        // ids [C,A] collect [A,C].
        for (IMServerCardModel cardModel : serverCardModels) {
            for (String serverId : recommendServerIds) {
                if (cardModel.getId().equals(serverId)) {
                    cardModel.setDefaultRecommend(true);
                    haveRecommendServers.add(cardModel);
                }
            }
        }
        // Moves the matches to the front in place, so [A,B,C] becomes [A,C,B]. removeAll returns
        // false when nothing matched, and then the list comes back unchanged.
        if (serverCardModels.removeAll(haveRecommendServers)) {
            serverCardModels.addAll(0, haveRecommendServers);
        }
        return serverCardModels;
    }

    /**
     * 自定义推荐位弹窗
     */
    private void showDefaultDialog() {
        // The dialog is built once and reused on later help clicks.
        if (defaultDialog == null) {
            defaultDialog = new SingleConfirmDialog(getContext(), getRequestTag());
            defaultDialog.setContentWithDefaultConfirm(getContext(), getString(R.string.consultservice_set_as_recommend_default),
                    getString(R.string.live_room_tips_recommend_service));
            defaultDialog.setConfirmListener(this::dismissDefaultDialog);
        }
        defaultDialog.show();
    }

    /**
     * 关闭自定义
     */
    private void dismissDefaultDialog() {
        defaultDialog.dismiss();
    }

    /**
     * 更新当前房间对应的推荐详情列表
     */
    private void updateRecommendList() {
        // Sends the ids for roomId joined with commas. The local flag and id list have already
        // changed before this request.
        LiveRoomApi.setRecommendServer(getContext(), CLASS_NAME, roomId, ListStringUtils.joinWithComma(recommendServerIds))
                .compose(SchedulerUtils.mainThread())
                .as(AutoDisposeUtils.bindLifecycle(getRequestTag()))
                .subscribe(new HttpObserver<HttpModel>(getActivity(), getRequestTag()) {
                    @Override
                    public void onNext(HttpModel httpModel) {
                        super.onNext(httpModel);
                        // The copy is taken before items is cleared, so the sort reads the rows as
                        // they were shown. The raw List lets the copy pass as a list of cards.
                        final List cloneList = new ArrayList<>(adapter.getItems());
                        items.clear();
                        items.addAll(sortRecommendedFirst(cloneList));
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Returns the activity as extra_recommend_activity with RESULT_OK and finishes; getActivity()
     * must be non-null here.
     */
    private Unit returnActivityResult(IMActivityModel activityModel) {
        Intent intent = new Intent();
        intent.putExtra("extra_recommend_activity", activityModel);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
        return null;
    }

    /**
     * The bundle carries extra_server_id and extra_room_id for the injector, and extra_id for the
     * base initArguments.
     */
    public static RoomRecommendServerFragment newInstance2(Bundle bundle) {
        RoomRecommendServerFragment roomRecommendServerFragment = new RoomRecommendServerFragment();
        roomRecommendServerFragment.setArguments(bundle);
        return roomRecommendServerFragment;
    }

    /**
     * Called by RecommendActivityCallback; returns null as its Unit result.
     */
    public Unit onActivitySelected(IMActivityModel imActivityModel) {
        returnActivityResult(imActivityModel);
        return null;
    }
}
