/*
 * Shows the post-call evaluation screen: call length and cost, a star rating, a comment panel and,
 * for short calls or after a successful submit, a banner list. The vocPkg argument picks one of
 * two paths on EvaluateRepository: getEvaluate followed by submitEvaluateResult, or
 * getEvaluateTags followed by submitEvaluate. The rating listener stores the chosen score. The
 * panel's submit callback packs score, text and room id into one reused CommitEvaluateModel before
 * sending. Every result arrives through a callback that changes text and visibility on views
 * looked up in onBindView.
 */
package com.lanvovo.dashi.call.evaluate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.call.R;
import com.lanvovo.dashi.call.CallApi;
import com.lanvovo.dashi.call.CallRouter2;
import com.lanvovo.dashi.call.model.CommitEvaluateModel;
import com.lanvovo.dashi.call.model.EvaluateModel;
import com.lanvovo.dashi.call.model.EvaluateTagsModel;
import com.lanvovo.dashi.call.viewbinder.CallEndBannerViewBinder;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.view.RatingBarView;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;
import com.talvavan.lingjidashi.base.lib.view.dialog.MarketEvaluateDialog;

import java.util.List;

import me.drakeet.multitype.Items;

import oms.mmc.listener.SingleClickListener;

/**
 * desc   : 评价页
 */
public class EvaluateFragment extends BaseLingJiFragment {

    /**
     * Shared bundle key, also read by EvaluateActivity from the intent extras, so both sides must
     * use this constant.
     */
    public static String VOC_ROOM_ID = "vocRoomid";
    private ConstraintLayout mGroupTag;
    private RatingBarView mRatingBar;
    private CommitEvaluateModel mCommitModel;

    private String mVocRoomId;

    /**
     * Last star count from the rating listener; stays 0 if the user submits without rating.
     */
    private int score;
    private boolean vocPkg;
    /**
     * Set only in bindTagsModel; supplies the teacher id and the SVIP amount shown on screen.
     */
    private EvaluateTagsModel.VocModel vocModel;

    private EvaluateRepository dataRepository;

    private EvaluatePanel commentInputView;
    private View mCloseView;
    private TextView tv_comment_success_tip;
    private TextView mTextConnectTime;
    private TextView mTextConnectIngot;
    private TextView mTextConnectFinish;
    private LinearLayout ll_banner_container;
    private RecyclerView rv_banner;
    /**
     * Backing list of mArticleAdapter; banner results replace its contents in place.
     */
    private Items mArticleData;
    private RAdapter mArticleAdapter;
    private TextView tv_SVip_discount;
    private ConstraintLayout group_first_show;
    private TextView tv_call_connect_tip;

    @Override
    public void initParams() {
        // Expects arguments set by newInstance, since getArguments() is dereferenced without a
        // null check.
        dataRepository = new EvaluateRepository(getHostActivity(), getLifecycleOwner());
        mVocRoomId = getArguments().getString(VOC_ROOM_ID);
        vocPkg = getArguments().getBoolean("extra_im_call_from_vocpkg");
        String vocPkgLog = "vocPkg = " + vocPkg;
        mCommitModel = new CommitEvaluateModel();
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.call_evaluate_layout;
    }

    @Override
    public void onFirstVisible() {
        showTipDialog();
    }

    @Override
    public void onBindView(View bindView) {
        setContainerId(R.id.container);
        mTextConnectFinish = bindView.findViewById(R.id.call_connect_finish);
        tv_comment_success_tip = bindView.findViewById(R.id.tv_comment_success_tip);

        group_first_show = bindView.findViewById(R.id.group_first_show);
        mGroupTag = bindView.findViewById(R.id.group_tag);
        mRatingBar = bindView.findViewById(R.id.call_ratingbarview);
        mTextConnectTime = bindView.findViewById(R.id.call_connect_time_lengh_value);
        mTextConnectIngot = bindView.findViewById(R.id.call_connect_ingot);
        mCloseView = bindView.findViewById(R.id.close);
        ll_banner_container = bindView.findViewById(R.id.ll_banner_container);
        rv_banner = bindView.findViewById(R.id.rv_banner);
        tv_call_connect_tip = bindView.findViewById(R.id.call_connect_tip);
        tv_SVip_discount = bindView.findViewById(R.id.tv_svip_discount);
        mCloseView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                finishPage();
            }
        });

        ConstraintLayout viewById = bindView.findViewById(R.id.container);
        viewById.setBackgroundResource(R.drawable.call_bg);

        // The teacher id is read once, when the panel is built, before this method issues its data
        // request below.
        commentInputView = new EvaluatePanel(getTeacherId(), bindView, this::submitComment);

        mRatingBar.setOnRatingListener((ratingView, score) -> onRatingChanged(ratingView, score));
        // Starts the bar with no stars selected.
        mRatingBar.updateStars(0, false);

        // The same flag decides the submit call in submitComment, so loading and submitting stay
        // on one path.
        if (vocPkg) {
            dataRepository.getEvaluate(mVocRoomId, this::bindEvaluateModel);
        } else {
            dataRepository.getEvaluateTags(mVocRoomId, this::bindTagsModel);
        }

        rv_banner.setLayoutManager(new LinearLayoutManager(getContext()));
        mArticleData = new Items();
        mArticleAdapter = new RAdapter(mArticleData);
        // Only BannerModel.Banner items have a binder, so mArticleData must hold nothing else.
        mArticleAdapter.register(BannerModel.Banner.class, new CallEndBannerViewBinder(getHostActivity()));
        rv_banner.setAdapter(mArticleAdapter);
    }

    private void bindEvaluateModel(EvaluateModel model) {
        // A null result ends the page after a toast instead of showing an empty screen.
        if (model == null) {
            ToastUtils.showTextToast(getHostActivity(), getString(R.string.call_evaluate_have));
            finishPage();
            return;
        }
        // Whole minutes only, with seconds dropped: a duration of 330 gives 5 and shows "5:00",
        // and 59 shows "0:00".
        mTextConnectTime.setText((int) (model.getVoc().getDuration() / 60) + ":00");
        mTextConnectIngot.setText(getString(R.string.call_connect_money, model.getVoc().getOrderPrice()));
        // vocModel is only filled by the tag request, which this path does not make
        if (vocModel != null) {
            tv_SVip_discount.setText(getString(R.string.call_svip_return_ingot, vocModel.getsVipGivingAmount()));
        }

        // Below 300 the rating bar and its tip are hidden, but this path shows no banners.
        if (model.getVoc().getDuration() < 300L) {
            findView(R.id.call_ratingbarview).setVisibility(View.INVISIBLE);
            findView(R.id.call_connect_tip).setVisibility(View.INVISIBLE);
        }
    }

    private void bindTagsModel(EvaluateTagsModel model) {
        if (model == null) {
            return;
        }
        vocModel = model.getVoc();
        if (vocModel == null) {
            return;
        }

        String sVipGivingAmount = vocModel.getsVipGivingAmount();
        // The discount line is shown only when the amount is non-empty and parses above zero; "0"
        // or "" hides it.
        if (!TextUtils.isEmpty(sVipGivingAmount) && Double.parseDouble(sVipGivingAmount) > 0) {
            tv_SVip_discount.setVisibility(View.VISIBLE);
        } else {
            tv_SVip_discount.setVisibility(View.GONE);
        }

        // Length is the gap between the two timestamps, scaled by 1000 for the mm:ss formatter; a
        // 125 gap is passed as 125000.
        long duration = vocModel.getCloseCalledAt() - vocModel.getCalledAt();
        mTextConnectTime.setText(TimeFormatUtils.formatDate("mm:ss", duration * 1000));
        mTextConnectIngot.setText(getString(R.string.call_connect_ingot, vocModel.getVocTotalPrice()));

        tv_SVip_discount.setText(getString(R.string.call_svip_return_ingot, vocModel.getsVipGivingAmount()));
        // Short calls under 300 cannot be rated; banners are shown in place of the rating bar.
        if (vocModel.getCloseCalledAt() - vocModel.getCalledAt() < 300L) {
            ll_banner_container.setVisibility(View.VISIBLE);
            findView(R.id.call_ratingbarview).setVisibility(View.INVISIBLE);
            findView(R.id.call_connect_tip).setVisibility(View.INVISIBLE);
            loadBanners();
        } else {
            ll_banner_container.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the request on the IO scheduler and delivers on the main thread, disposed with the host
     * activity. Called for short calls and after a successful submit.
     */
    private void loadBanners() {
        CallApi.getCallEndBanners(getHostActivity(), getClass().getName())
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.autoDispose(getHostActivity()))
                .subscribe(this::onBannersLoaded, this::onBannerLoadError);
    }

    /**
     * Any load error hides the banner area instead of leaving it empty.
     */
    private void onBannerLoadError(Throwable throwable) throws Exception {
        ll_banner_container.setVisibility(View.GONE);
    }

    private void onBannersLoaded(HttpModel<List<BannerModel.Banner>> model) throws Exception {
        // A null model, a failed response or an empty list all hide the banner area.
        if (model == null || !model.success() || model.getData() == null || ListStringUtils.isListEmpty(model.getData())) {
            ll_banner_container.setVisibility(View.GONE);
            return;
        }
        ll_banner_container.setVisibility(ll_banner_container.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        List<BannerModel.Banner> data = model.getData();
        // Replaces earlier banners so a second load, e.g. after submitting, does not duplicate
        // them.
        mArticleData.clear();
        mArticleData.addAll(data);
        mArticleAdapter.notifyDataSetChanged();
    }

    /**
     * Returns "" until bindTagsModel has run; on the vocPkg path it stays "".
     */
    private String getTeacherId() {
        return vocModel != null ? vocModel.getTeacherId() : "";
    }

    /**
     * Reports every rating change, not just the first, and hides an open comment panel.
     */
    private void onRatingChanged(RatingBarView ratingView, int score) {
        CallRouter2.reportTeacherRating(getTeacherId());
        if (!commentInputView.isHidden()) {
            commentInputView.hide();
        }
        this.score = score;
    }

    /**
     * The commit model is reused, so each submit overwrites score, content and room id from the
     * previous attempt.
     */
    private void submitComment(String content) {
        EventTracker.sendEventNoParams("chat_room_call_end_input",
                "\u54a8\u8be2\u5ba4_\u901a\u8bdd_\u901a\u8bdd\u7ed3\u675f_\u8bc4\u4ef7\u8f93\u5165\u6846");
        CallRouter2.reportTeacherSubmit(getTeacherId());
        mCommitModel.setScore(score);
        mCommitModel.setContent(content);
        mCommitModel.setVocRoomid(mVocRoomId);
        if (vocPkg) {
            dataRepository.submitEvaluateResult(mCommitModel, this::onSubmitResult);
        } else {
            dataRepository.submitEvaluate(mCommitModel, this::onSubmitResult);
        }
    }

    /**
     * Only 1 counts as success; any other value leaves the form in place and shows a failure
     * toast.
     */
    private void onSubmitResult(int result) {
        if (result == 1) {
            EventTracker.sendEventNoParams("chat_room_call_end_refer",
                    "\u54a8\u8be2\u5ba4_\u901a\u8bdd_\u901a\u8bdd\u7ed3\u675f_\u8bc4\u4ef7\u63d0\u4ea4");
            // Tells listeners of this action to reload their question data after a successful
            // evaluation.
            BroadcastHelper.sendAction("action_refresh_question_data");
            ll_banner_container.setVisibility(View.VISIBLE);
            tv_comment_success_tip.setVisibility(View.VISIBLE);
            mTextConnectFinish.setText(getResources().getString(R.string.call_evaluate_success));
            // Collapses the rating and tag sections so the form cannot be sent again from this
            // screen.
            group_first_show.setVisibility(View.GONE);
            mGroupTag.setVisibility(View.GONE);
            mRatingBar.setVisibility(View.GONE);
            tv_call_connect_tip.setVisibility(View.GONE);
            // The area is made visible first; an empty or failed banner load hides it again.
            loadBanners();
        } else {
            ToastUtils.showToast(getContext(), R.string.call_evaluate_fail);
        }
    }

    private void showTipDialog() {
        // The market evaluation prompt is skipped on the call-package path, whatever the store
        // says.
        if (KeyValueStore.shouldShowEvaluateTip() && !vocPkg) {
            new MarketEvaluateDialog(getHostActivity(), getLifecycleOwner()).show();
        }
    }

    /**
     * Stores the arguments under the keys initParams reads back.
     */
    public static EvaluateFragment newInstance(String vocRoomid, boolean vocPkg) {
        Bundle bundle = new Bundle();
        bundle.putString(VOC_ROOM_ID, vocRoomid);
        bundle.putBoolean("extra_im_call_from_vocpkg", vocPkg);
        EvaluateFragment fragment = new EvaluateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
