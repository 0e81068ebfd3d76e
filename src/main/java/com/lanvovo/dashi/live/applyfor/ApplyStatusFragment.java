/*
 * Shows where a live-broadcast application stands and offers the next step for it. onInitData
 * reads the record from the arguments and fills the shared top and footer view models. onBindView
 * finds the timeline views, and initContent writes the timeline for a waiting, refused or approved
 * status, locks editing where needed and sets up the commit button. A refused application is sent
 * back as an update by resubmitApply; an approved one goes through checkCurrentLive, which clears
 * any current live, reloads the live info and starts the broadcast. Both requests show the upload
 * loading dialog while they run and finish the host activity on success.
 */
package com.lanvovo.dashi.live.applyfor;

import com.lanvovo.dashi.live.LiveRoomApi;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.lanvovo.dashi.live.LiveApplication;
import com.lanvovo.dashi.live.LiveApplyManager;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.applyfor.model.ApplyForLiveModel;
import com.lanvovo.dashi.live.applyfor.model.ApplyResult;
import com.lanvovo.dashi.live.enums.ApplyLiveStatus;
import com.lanvovo.dashi.livestream.model.IMGoodsModel;
import com.lanvovo.dashi.service.fm.FMService;
import com.lanvovo.dashi.service.home.FMLiveCurrentModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.LiveCurrentModel;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseCardBottomModel;
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseCardTopModel;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import oms.mmc.util.TimeFormatter;

/**
 * <pre>
 *     desc   : 申请成功(处理等待审核、申请失败、审核通过三种情况)
 * </pre>
 */
public class ApplyStatusFragment extends ApplyLiveFragment {
    /**
     * Passed as the request tag to both LiveRoomApi calls in this fragment.
     */
    private static final String TAG2 = "ApplyStatusFragment";

    private View reviewEndLineView;
    private TextView justCommitView;
    private TextView underReviewView;
    private TextView reviewEndView;
    private TextView refuseTipView;
    /**
     * Record read from the arguments in onInitData; while it is null, onBindView binds no views
     * and initContent finishes the host activity.
     */
    private LiveInfoModel liveInfo;


    /**
     * The record travels as a Serializable argument so that it can be read back after the fragment
     * is recreated.
     */
    public static ApplyStatusFragment newInstance(LiveInfoModel liveInfo) {
        ApplyStatusFragment fragment = new ApplyStatusFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in onInitData.
        bundle.putSerializable("extra_live_info", liveInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 发起重新申请
     *
     */
    private void onSubmitSubscribe(Disposable d) throws Exception {
        // Shows the loading dialog when the update request is subscribed; onSubmitComplete and
        // onSubmitError both hide it, so a finished or failed request closes it.
        uploadClient.showLoading();
    }

    /**
     * 发起重新申请
     */
    private void onSubmitComplete() throws Exception {
        uploadClient.hideLoading();
    }

    /**
     * 发起重新申请
     */
    private void onSubmitError(Throwable e) throws Exception {
        uploadClient.hideLoading();
    }

    /**
     * 查询直播信息
     *
     */
    private void onLoadSubscribe(Disposable d) throws Exception {
        // Same loading pattern as the update request: shown on subscribe, hidden by onLoadComplete
        // or onLoadError.
        uploadClient.showLoading();
    }

    /**
     * 查询直播信息
     */
    private void onLoadComplete() throws Exception {
        uploadClient.hideLoading();
    }

    /**
     * 查询直播信息
     */
    private void onLoadError(Throwable e) throws Exception {
        uploadClient.hideLoading();
    }


    /**
     * 重新申请直播
     *
     */
    private void resubmitApply() {
        // A null result from buildApplyModel stops the resubmit before any request is sent.
        ApplyForLiveModel applyForLiveModel = buildApplyModel();
        if (applyForLiveModel == null) {
            return;
        }
        // Giving the built model the existing record's id makes submitLiveUpdate change the
        // refused application instead of creating a new one.
        applyForLiveModel.setId(liveInfo.getId());
        LiveRoomApi.submitLiveUpdate(getHostActivity(), TAG2, applyForLiveModel)
                .compose(SchedulerUtils.ioToMain())
                .doOnSubscribe(this::onSubmitSubscribe)
                .doOnComplete(this::onSubmitComplete)
                .doOnError(this::onSubmitError)
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleProvider()))
                .subscribe(new HttpObserver<HttpModel<ApplyResult>>() {
                    @Override
                    public void onNext(HttpModel<ApplyResult> model) {
                        // Only a successful response shows the server's message and closes the
                        // activity; any other response leaves the page open.
                        if (BaseClient.checkSuccess(model)) {
                            ToastUtils.showToast(getHostActivity(),model.getData().getMsg());
                            getHostActivity().finish();
                        }
                    }
                });

    }

    /**
     * 获取最新的直播信息并开播
     *
     */
    private void fetchLiveInfo(boolean resumeLive) {
        // Loads a fresh copy by liveId, so the broadcast starts from server data and not from the
        // arguments.
        LiveRoomApi.fetchLiveInfo(getHostActivity(), TAG2, liveInfo.getLiveId())
                .compose(SchedulerUtils.ioToMain())
                .doOnSubscribe(this::onLoadSubscribe)
                .doOnComplete(this::onLoadComplete)
                .doOnError(this::onLoadError)
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleProvider()))
                .subscribe(new HttpObserver<HttpModel<LiveInfoModel>>() {
                    @Override
                    public void onNext(HttpModel<LiveInfoModel> model) {
                        if (BaseClient.checkSuccess(model)) {
                            LiveInfoModel liveInfoModel = model.getData();
                            // The server copy's video flag is overwritten with the one from the
                            // opening record, and resumeLive tells checkAndGoLive whether this
                            // live is the one already in progress.
                            liveInfoModel.setIsVideo(liveInfo.getIsVideo());
                            liveInfoModel.setResumeLive(resumeLive);
                            LiveApplyManager.checkAndGoLive(getHostActivity(), liveInfoModel);
                            getHostActivity().finish();
                        }
                    }
                });
    }

    /**
     * Chooses how to start the approved live. With no current live it fetches with resumeLive
     * false. With a current live that has a different id, it first leaves that live's IM group and
     * then fetches with false. With the same id, it fetches with true.
     */
    private void checkCurrentLive() {
        HomeService homeService = (HomeService) RouterHelper.ServiceRouter.getService("/homes/main");
        // If the home service cannot be found, nothing happens and the tap has no effect.
        if (homeService != null) {
            LiveCurrentModel liveCurrentModel = homeService.getCurrentLive();
            if (liveCurrentModel != null) {
                // A current FM live is exited before the id check, so it is exited even when its
                // id matches this record.
                if (liveCurrentModel instanceof FMLiveCurrentModel) {
                    // 退出正在进行的 FM 直播
                    FMService fmService = (FMService) RouterHelper.ServiceRouter.getService("/fms/main");
                    if (fmService != null) {
                        fmService.exitFMLive(getContext());
                    }
                }
                if (!liveCurrentModel.getId().equals(liveInfo.getId())) {
                    LiveApplication.leaveImGroup(liveCurrentModel.getImGroupId()).as(AutoDisposeUtils.bindLifecycle(getLifecycleProvider())).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean s) throws Exception {
                            // The fetch starts only after leaveImGroup emits, so the old group is
                            // left before the new live opens.
                            fetchLiveInfo(false);
                        }
                    });
                } else {
                    fetchLiveInfo(true);
                }
            } else {
                fetchLiveInfo(false);
            }
        }
    }


    @Override
    public void onInitData() {
        super.onInitData();
        LiveInfoModel liveInfoModel = (LiveInfoModel) getArguments().getSerializable("extra_live_info");
        liveInfo = liveInfoModel;
        if (liveInfo != null) {
            // Start time is in seconds; multiplying by a long literal gives milliseconds in long
            // arithmetic. For example, 1,600,000,000 becomes 1,600,000,000,000.
            long startTime = liveInfo.getStartTime() * 1000L;
            calendar.setTimeInMillis(startTime);
            topViewModel.setLiveInfo(liveInfo);
            footerViewModel.setLiveInfo(liveInfo);

            topViewModel.setLiveTheme(liveInfo.getTitle());
            String liveTime = TimeFormatter.format(startTime, getString(R.string.live_room_up_apply_mdt));
            topViewModel.setLiveTime(liveTime);
            topViewModel.setIsPaidCall(liveInfo.getIsPaidCall());
            topViewModel.setIsVideo(liveInfo.isVideoLive() ? 1 : 0);

            // The goods model is always set on the top view model; its fields stay unset when
            // there is no recommended goods.
            IMGoodsModel imGoodsModel = new IMGoodsModel();
            if (liveInfo.getRecommendGoods() != null) {
                imGoodsModel.setId(liveInfo.getRecommendGoods().getId());
                imGoodsModel.setImage(liveInfo.getRecommendGoods().getImage());
                imGoodsModel.setTitle(liveInfo.getRecommendGoods().getTitle());
            }
            topViewModel.setImGoodsModel(imGoodsModel);
            List<LiveInfoModel.RecommendServerModel> recommendServerModel = liveInfo.getRecommendServer();
            // Names and ids are joined with commas. Entries named A and B build "A,B,", and the
            // last comma is then removed to give "A,B".
            if (recommendServerModel != null && !recommendServerModel.isEmpty()) {
                StringBuilder serviceNames = new StringBuilder();
                StringBuilder serviceIds = new StringBuilder();
                for (LiveInfoModel.RecommendServerModel model : recommendServerModel) {
                    serviceNames.append(model.getName().concat(","));
                    serviceIds.append(model.getId().concat(","));
                }
                // The list is not empty here, so each builder ends with at least one comma and
                // removing the last character is safe.
                serviceNames.deleteCharAt(serviceNames.length() - 1);
                serviceIds.deleteCharAt(serviceIds.length() - 1);
                topViewModel.setServiceRecommend(serviceNames.toString());
                topViewModel.setServiceRecommendId(serviceIds.toString());
            } else {
                // With no recommended service, only placeholder text is set and the recommendation
                // id is left untouched.
                topViewModel.setServiceRecommend(getString(R.string.live_room_foreshow_none));
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.live_apply_status_layout;
    }

    @Override
    public void initContent() {
        // Without a record there is nothing to show, so the activity is closed before any view is
        // used.
        if (liveInfo == null) {
            getHostActivity().finish();
            return;
        }

        int status = liveInfo.getStatus();
        // Set for the waiting and approved states; it locks both view models further down.
        boolean noEdit = false;
        //    申请成功分为,等待审核、申请失败、审核通过（申请成功）

        String timeFormat = getString(R.string.live_room_up_apply_mdt2);
        int colorTimeHint = getResources().getColor(R.color.base_txt_color_hint);


        // The first two timeline rows always show the creation time, whatever the status.
        SpanStringBuilder justCommitStr = new SpanStringBuilder();
        justCommitStr.append(getString(R.string.live_apply_for_commit_success2));
        justCommitStr.append("\n");
        String justCommitTime = TimeFormatter.format(liveInfo.getCreatedAt() * 1000L, timeFormat);
        justCommitStr.appendSpans(justCommitTime,
                new ForegroundColorSpan(colorTimeHint),
                new RelativeSizeSpan(0.7f));
        justCommitView.setText(justCommitStr);

        SpanStringBuilder underReviewStr = new SpanStringBuilder();
        underReviewStr.append(getString(R.string.live_apply_for_audit_ing));
        underReviewStr.append("\n");
        underReviewStr.appendSpans(TimeFormatter.format(liveInfo.getCreatedAt() * 1000L, timeFormat),
                new ForegroundColorSpan(colorTimeHint),
                new RelativeSizeSpan(0.7f));
        underReviewView.setText(underReviewStr);

        // Waiting for review: the last row repeats the creation time in the tip colour, because no
        // review time exists yet.
        if (ApplyLiveStatus.WAIT_CHECK.getCode() == status) {
            int colorTip = getResources().getColor(R.color.live_color_d6);
            SpanStringBuilder applyCommonFailStr = new SpanStringBuilder();
            applyCommonFailStr.appendSpan(getString(R.string.live_apply_for_audit_result), new ForegroundColorSpan(colorTip));
            applyCommonFailStr.append("\n");
            applyCommonFailStr.appendSpans(TimeFormatter.format(liveInfo.getCreatedAt() * 1000L, timeFormat),
                    new ForegroundColorSpan(colorTip),
                    new RelativeSizeSpan(0.7f));
            reviewEndView.setText(applyCommonFailStr);

            Drawable drawable = getResources().getDrawable(R.drawable.live_audit_result_state);
            reviewEndView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            noEdit = true;

            // With the button gone, its click handler cannot run in this state.
            commitButton.setVisibility(View.GONE);
        } else if (ApplyLiveStatus.REFUSE.getCode() == status) {
            SpanStringBuilder applyFailStr = new SpanStringBuilder();
            applyFailStr.append(getString(R.string.live_apply_for_audit_fail));
            applyFailStr.append("\n");
            applyFailStr.appendSpans(TimeFormatter.format(liveInfo.getVerifyTime() * 1000L, timeFormat),
                    new ForegroundColorSpan(colorTimeHint),
                    new RelativeSizeSpan(0.7f));
            reviewEndView.setText(applyFailStr);

            Drawable drawable = getResources().getDrawable(R.drawable.live_audit_fail);
            reviewEndView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

            int color = getResources().getColor(R.color.base_color_accent);
            reviewEndLineView.setBackgroundColor(color);

            commitButton.setText(R.string.live_apply_for_status_recommit);

            refuseTipView.setVisibility(View.VISIBLE);
            // The refusal cause is appended directly to the tip text.
            String refuseTipStr = getString(R.string.live_apply_for_audit_fail_tip) + liveInfo.getRejectCause();
            refuseTipView.setText(refuseTipStr);


        } else if (ApplyLiveStatus.APPLY_PASS.getCode() == status) {
//            申请成功
            SpanStringBuilder applySuccessStr = new SpanStringBuilder();
            // Approved: the review time is shown, and the button is relabelled to start the live.
            applySuccessStr.append(getString(R.string.live_apply_for_audit_success));
            applySuccessStr.append("\n");
            applySuccessStr.appendSpans(TimeFormatter.format(liveInfo.getVerifyTime() * 1000L, timeFormat),
                    new ForegroundColorSpan(colorTimeHint),
                    new RelativeSizeSpan(0.7f));
            reviewEndView.setText(applySuccessStr);

            Drawable drawable = getResources().getDrawable(R.drawable.live_audit_success);
            reviewEndView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            int color = getResources().getColor(R.color.base_color_accent);
            reviewEndLineView.setBackgroundColor(color);
            commitButton.setText(R.string.live_apply_for_apply_for_begin);
            noEdit = true;
        }

        // Locks editing and passes the paid-call price on as the last adjusted price.
        if (noEdit) {
            topViewModel.setNoEdit(true);
            footerViewModel.setNoEdit(true);
            if (liveInfo != null) {
                topViewModel.setLastAdjustOnlinePrice(liveInfo.getPaidCallPrice());
            }
        }

        // Card order matters to the adapter: card top, top model, card bottom, footer model.
        items.add(new BaseCardTopModel());
        items.add(topViewModel);
        items.add(new BaseCardBottomModel());
        items.add(footerViewModel);
        adapter.setItems(items);


        // The status is captured when the listener is created. Only refused and approved records
        // react to a tap; any other status does nothing.
        commitButton.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                if (ApplyLiveStatus.REFUSE.getCode() == status) {
                    resubmitApply();
                } else if (ApplyLiveStatus.APPLY_PASS.getCode() == status) {
                    checkCurrentLive();
                }
            }
        });

    }


    @Override
    public void onBindView(View rootView) {
        super.onBindView(rootView);
        // Same null guard as initContent; the view fields stay unset without a record.
        if (liveInfo == null) {
            return;
        }
        justCommitView = rootView.findViewById(R.id.apply_just_commit);

        underReviewView = rootView.findViewById(R.id.apply_under_review);

        reviewEndLineView = rootView.findViewById(R.id.apply_review_end_line);
        reviewEndView = rootView.findViewById(R.id.apply_review_end);

        refuseTipView = rootView.findViewById(R.id.refuse_tip);
        // Hidden by default; only the refused branch shows it.
        refuseTipView.setVisibility(View.GONE);

    }


}
