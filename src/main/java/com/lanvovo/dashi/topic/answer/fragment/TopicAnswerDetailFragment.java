/*
 * Shows one topic answer or article with its comments and actions. onInitData reads the id from
 * the arguments and wires TopicAnswerClient callbacks to handlers, onBindView registers one view
 * binder per row class, and handleDetailResult rebuilds the shared items list from the detail,
 * comment and optional teacher-card responses. Menu, like bar, comment bar and top bar actions go
 * through answerClient, whose callbacks update answer, items and the comment bar. Receivers
 * registered in onCreate and removed in onDestroy apply follow, like, edit, add and delete
 * broadcasts, and the top bar author views fade in as the list scrolls.
 */
package com.lanvovo.dashi.topic.answer.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.gcssloop.widget.RCImageView;
import com.lanvovo.dashi.comment.CommentEditBottomFragment;
import com.lanvovo.dashi.comment.CommentUIHelper;
import com.lanvovo.dashi.comment.model.CommentEditBottomModel;
import com.lanvovo.dashi.comment.model.CommentListModel;
import com.lanvovo.dashi.comment.model.CommentModel;
import com.lanvovo.dashi.comment.model.CommentReplyModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.UserFollowHelper;
import com.lanvovo.dashi.service.login.UserFollowSourceEnum;
import com.lanvovo.dashi.service.topic.TopicService;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.share.ShareManager;
import com.lanvovo.dashi.share.api.Platform;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.TopicStatistics;
import com.lanvovo.dashi.topic.answer.TopicAnswerClient;
import com.lanvovo.dashi.topic.answer.model.RecommendModel;
import com.lanvovo.dashi.topic.answer.model.TopicAnswerDetailModel;
import com.lanvovo.dashi.topic.answer.viewbinder.AnswerAuthorViewBinder;
import com.lanvovo.dashi.topic.answer.viewbinder.AnswerAllViewBinder;
import com.lanvovo.dashi.topic.answer.viewbinder.AnswerRecommendViewBinder;
import com.lanvovo.dashi.topic.model.TopicDetailModel;
import com.lanvovo.dashi.topic.topicdetail.model.TopicErrorTipModel;
import com.lanvovo.dashi.topic.topicdetail.model.TopicGoodsModel;
import com.lanvovo.dashi.topic.topicdetail.model.TopicInviteModel;
import com.lanvovo.dashi.topic.topicdetail.model.TopicLikeBarModel;
import com.lanvovo.dashi.topic.topicdetail.model.TopicRecommendInfoModel;
import com.lanvovo.dashi.topic.topicdetail.model.TopicSectionTitleModel;
import com.lanvovo.dashi.topic.topicdetail.model.TopicSeeDisscussModel;
import com.lanvovo.dashi.topic.topicdetail.model.TopicTeacherCardModel;
import com.lanvovo.dashi.topic.topicdetail.model.TopicTeacherModel;
import com.lanvovo.dashi.topic.topicdetail.viewbinder.TopicAnswerErrorTipViewBinder;
import com.lanvovo.dashi.topic.topicdetail.viewbinder.TopicAnswerInviteViewBinder;
import com.lanvovo.dashi.topic.topicdetail.viewbinder.TopicGoodsViewBinder;
import com.lanvovo.dashi.topic.topicdetail.viewbinder.TopicLikeBarViewBinder;
import com.lanvovo.dashi.topic.topicdetail.viewbinder.TopicRecommendTeacherViewBinder;
import com.lanvovo.dashi.topic.topicdetail.viewbinder.TopicSectionTitleViewBinder;
import com.lanvovo.dashi.topic.topicdetail.viewbinder.TopicTeacherCardViewBinder;
import com.lanvovo.dashi.topic.topicdetail.viewbinder.TopicTeacherServiceViewBinder;
import com.lanvovo.dashi.topic.topicdetail.viewbinder.TopicTitleViewBinder;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.FragmentClickListener;
import com.talvavan.lingjidashi.base.lib.account.UserManager;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseCardBottomModel;
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseCardTopModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.empty.Space;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.talvavan.lingjidashi.base.lib.view.share.ShareExtra;
import com.talvavan.lingjidashi.base.lib.view.share.ShareHelper;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import me.drakeet.multitype.Items;

/**
 * Implements View.OnClickListener for the more-menu and next buttons, and
 * CommentEditBottomFragment.BottomEvent so the comment bar's publish, like and share events reach
 * this fragment.
 */
public class TopicAnswerDetailFragment extends BaseLingJiFragment implements View.OnClickListener, CommentEditBottomFragment.BottomEvent {
    /**
     * Passed as the first argument to answerClient request calls such as loadComments, likeAnswer
     * and deleteAnswer.
     */
    private static final String TAG = "TopicAnswerDetailFragment";

    private static final int MAX_ITEM_COUNT = 5;

    /**
     * Created in onInitData with answerId; onBindView calls bindList and showEditBottom on it and
     * onDestroy releases it, so it must exist before onBindView runs.
     */
    private CommentUIHelper presenter;
    /**
     * Backing list of the adapter. handleDetailResult clears and refills it, and rows are
     * refreshed by finding the same model instances with indexOf before notifyItemChanged.
     */
    private Items items = new Items();
    private RAdapter adapter;

    /**
     * Both the more view and its popup are reused: the view is created once in initTopBar and the
     * popup on the first showMoreMenu call.
     */
    private View moreMenuView;
    private PopupMenu moreMenu;

    private TextView nextButton;
    /**
     * Read from the arguments. When true, a loaded answer that is not yet liked gets a like
     * request right after handleDetailResult, and the like callback also raises the like bar's
     * count.
     */
    private boolean fromLikeCountClick;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        EventTracker.onPageStart("话题模块-观点详情页-uv");
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        EventTracker.onPageEnd("话题模块-观点详情页-uv");
        // Uses the argument id rather than answer, which stays null until a detail loads.
        TopicStatistics.answerViewEnd(answerId);
    }

    /**
     * Built from the detail by toAnswerItem and null until the first successful load. onClick
     * returns early while it is null; other handlers read it directly and rely on a loaded detail.
     */
    private TopicAllItemModel answer;
    /**
     * Argument id used for requests, statistics and the delete match; answer.getId() is the id the
     * server returned.
     */
    private String answerId;
    private String contentTagName;
    private String title;
    /**
     * Only read in showMoreMenu, where it gates the article-delete item together with the
     * logged-in user being the author.
     */
    private boolean isArticle;

    /**
     * Set by the ARouter injector from the /answers/main route; onFollowClick checks it for null.
     */
    @Autowired(name = "/answers/main")
    AnswerService answerService;

    private TopicDetailModel topicDetail;
    private User author;
    /**
     * Like bar row in items; a new instance replaces it on every successful load, so an older
     * reference no longer matches items.indexOf.
     */
    TopicLikeBarModel bottomBarModel;
    /**
     * The add and delete receivers touch it only when it is non-null.
     */
    private TopicSeeDisscussModel discussModel;
    /**
     * Set only when a load returns a third response; updateTeacherCardOptions reads it without a
     * null check and so assumes that card was loaded.
     */
    TopicTeacherCardModel teacherCard;

    private TopicAnswerClient answerClient;

    /**
     * Switches between loading, error and content states around each load.
     */
    private StatusView statusView;

    /**
     * The avatar, name and follow views are created in code by initTopBar, start at alpha 0 and
     * fade in as the list scrolls; followTipsView comes from the layout.
     */
    private RCImageView avatarView;
    private TextView userNameView;
    private TextView followButton;
    private TextView followTipsView;

    @Autowired(name = "/topics/main")
    TopicService topicService;

    /**
     * Seeded from the answer after each load, then raised by onCommentPublished and written back
     * into answer.
     */
    private int commentCount = 0;

    /**
     * Expects the keys read in onInitData. Only this factory can carry extra_from_click_like_count.
     */
    public static TopicAnswerDetailFragment newInstance(Bundle args) {
        TopicAnswerDetailFragment fragment = new TopicAnswerDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The keys must match those read in onInitData. This path never sets the from-like-count flag,
     * so it stays false.
     */
    public static TopicAnswerDetailFragment newInstanceWithId(String answerId,boolean isArticle) {
        Bundle args = new Bundle();
        args.putString("extra_topic_answer_id", answerId);
        args.putBoolean("extra_is_article", isArticle);
        TopicAnswerDetailFragment fragment = new TopicAnswerDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onInitData() {
        super.onInitData();
        Bundle args = getArguments();
        // With no arguments the fields keep their defaults: answerId null and both flags false.
        if (args != null) {
            answerId = args.getString("extra_topic_answer_id", "");
            isArticle = args.getBoolean("extra_is_article", false);
            fromLikeCountClick = args.getBoolean("extra_from_click_like_count", false);
        }
        answerClient = new TopicAnswerClient(getHostActivity());
        answerClient.setListUI(this::handleDetailResult);
        answerClient.setCollectUI(this::toggleCollectState);
        answerClient.setLikeUI(this::handleLikeSuccess);
        answerClient.setTooSimpleUI(this::tooSimple);

        answerClient.setDeleteUI(this::onAnswerDeleted);
        answerClient.setFollowUI(this::follow);
        answerClient.setTeacherCardUI(this::updateTeacherCardOptions);
        presenter = new CommentUIHelper(this, answerId);
    }

    /**
     * Copies the new options into the existing card instance and refreshes only the row found for
     * that instance in items.
     */
    private void updateTeacherCardOptions(HttpModel<TopicTeacherCardModel> tHttpModel) {
        int index = items.indexOf(teacherCard);
        teacherCard.setOptions(tHttpModel.getData().getOptions());
        adapter.notifyItemChanged(index);
    }

    /**
     * As the collect callback it reads the state before the toggle to pick the toast, then flips
     * answer's flag and rebuilds the comment bar. Only a new collect is reported to statistics,
     * with the answer id passed twice.
     */
    private void toggleCollectState() {
        //当前为收藏状态，则取消收藏
        int msgTipId;
        if (answer.isCollect()) {
            msgTipId = R.string.topic_answer_collect_cancel_success_tip;
        } else {
            TopicStatistics.answerCollectSuccess(answer.getId(), answer.getId());
            msgTipId = R.string.topic_answer_collect_success_tip;
        }
        answer.setCollect(!answer.isCollect());
        ToastUtils.show(getHostActivity(), msgTipId);
        updateCommentBar();
    }

    /**
     * Flips the cai flag first and picks the toast from the new value, the reverse of
     * toggleCollectState; e.g. cai false becomes true, records the statistic and shows the
     * unlike-success tip. Unlike collect, it does not rebuild the comment bar.
     */
    private void tooSimple() {
        answer.setCai(!answer.isCai());
        int msgTipId;
        if (!answer.isCai()) {
            msgTipId = R.string.topic_answer_unlike_cancel_success_tip;
        } else {
            TopicStatistics.answerOperateSuccess(answer.getId(), answer.getId());
            msgTipId = R.string.topic_answer_unlike_success_tip;
        }
        ToastUtils.show(getHostActivity(), msgTipId);
    }

    /**
     * As the like callback it sees answer.isLiked() before any flip, so true means the user just
     * unliked. It never flips answer itself: the broadcast at the end carries the negated state,
     * and likeReceiver, registered for that action, applies the flip and the count change.
     */
    private void handleLikeSuccess(int number) {
        int msgTipId;
        if (answer.isLiked()) {
            msgTipId = R.string.topic_answer_like_cancel_success_tip;

        } else {
            // The follow tip shows only for an unfollowed teacher's answer while the top bar
            // avatar is visible, and hides itself after 3000 ms.
            if (!answer.getUser().isFollow() && answer.isTeacherPublish()) {
                if (avatarView.getVisibility() == View.VISIBLE) {
                    followTipsView.setVisibility(View.VISIBLE);
                    followTipsView.postDelayed(this::hideFollowTips, 3000);
                }
            }
            TopicStatistics.answerOperateSuccess(answer.getId(), answer.getId());
            msgTipId = R.string.topic_answer_like_success_tip;
            // With the from-like-count entry the like bar row is updated here too, adding one to
            // its string count; e.g. "12" becomes "13".
            if (fromLikeCountClick && bottomBarModel != null) {
                bottomBarModel.setLike(true);
                bottomBarModel.setLikeCount(String.valueOf(Integer.parseInt(bottomBarModel.getLikeCount()) + 1));
                int position = items.indexOf(bottomBarModel);
                adapter.notifyItemChanged(position);
            }

        }
        // The same id key is put twice; the later put with answerId is the value receivers read.
        Intent intent = new Intent();
        intent.putExtra("extra_topic_answer_id", answer.getId());
        intent.putExtra("extra_topic_answer_like", !answer.isLiked());
        intent.putExtra("extra_topic_answer_id", answerId);
        intent.putExtra("extra_like_count", number);
        BroadcastHelper.sendBroadcast("action_topic_answer_like_success", intent);
        ToastUtils.show(getHostActivity(), msgTipId);
    }

    private void handleDetailResult(List<HttpModel<? extends Serializable>> response) {

        // Fewer than two responses or a failed detail counts as a load error; e.g. a single
        // successful response still shows the error state. Only codes 1207 and 1208 show the
        // server message.
        if (response == null || response.isEmpty() || response.size() < 2 || response.get(0) == null || !response.get(0).success()) {
            if (response != null && response.size() > 0) {
                HttpModel<? extends Serializable> httpModel = response.get(0);
                // For a failed response, only these two codes show the server message. Any other
                // code shows the generic error state.
                if (httpModel.getCode() == 1207 || httpModel.getCode() == 1208) {
                    statusView.showErrorMsg(httpModel.getMsg());
                } else {
                    statusView.showError();
                }
            } else {
                statusView.showError();
            }
            return;
        }

        // Content is shown before the second check, which can switch back to the error state when
        // the comment response failed.
        statusView.showContent();

        HttpModel<? extends Serializable> detailResponse = response.get(0);
        HttpModel<? extends Serializable> commentResponse = response.get(1);

        if (detailResponse == null || !detailResponse.success() || commentResponse == null || !commentResponse.success()) {
            statusView.showError();
            return;
        }
        try {
            TopicAnswerDetailModel topicAnswerDetailModel = (TopicAnswerDetailModel) detailResponse.getData();
            title = topicAnswerDetailModel.getTitle();
            contentTagName = topicAnswerDetailModel.getContentTagName();
            topicDetail = topicAnswerDetailModel.getTopic();
            // answer is built before the statistics and isLastAnswer, which read its id and
            // nextId.
            answer = toAnswerItem(topicAnswerDetailModel);
            HashMap<String, String> map = new HashMap<>();
            map.put("event_id", answer.getId());
            EventTracker.onEventWithParams("article_list_click", "文章_点击", map);
            reportDetailLoaded(topicAnswerDetailModel);
            // The next button is hidden when there is no next id; nothing in this class makes it
            // visible again.
            if (isLastAnswer()) {
                nextButton.setVisibility(View.GONE);
            }

            commentCount = answer.getCommentCount();

            // Row order built here: card top, title string, card top, author if it has an id,
            // answer, optional teacher card block, like bar, card bottom, spacer, recommendations,
            // spacer and card top, before presenter.showComments receives the comment list.
            items.clear();
            items.add(new BaseCardTopModel());
            items.add(topicAnswerDetailModel.getTitle());
            items.add(new BaseCardTopModel());

            author = topicAnswerDetailModel.getUser();

            // An author without an id hides the top bar author views and gets no author row;
            // bindAuthor still loads avatar and name whenever author is non-null.
            if (author == null || TextUtils.isEmpty(author.getId())) {
                avatarView.setVisibility(View.GONE);
                userNameView.setVisibility(View.GONE);
                followButton.setVisibility(View.GONE);
            } else {
                // The detail's user type is copied onto the author before it becomes the author
                // row.
                author.setUserType(topicAnswerDetailModel.getUserType());
                items.add(author);
            }
            bindAuthor();
            items.add(answer);

            // A third response means a teacher card; the author's score and answer count are
            // copied onto it when an author exists.
            if (response.size() == 3) {
                teacherCard = (TopicTeacherCardModel) response.get(2).getData();
                if (author != null) {
                    teacherCard.setScore(author.getScore());
                    teacherCard.setAnswerCount(author.getAnswerCount());
                }
                items.add(new BaseCardTopModel());
                items.add(teacherCard);
                items.add(new BaseCardBottomModel());
            }

            bottomBarModel = new TopicLikeBarModel();
            // userType 1 marks the like bar as teacher-published.
            bottomBarModel.setTeacherPublish(answer.getUserType() == 1);
            bottomBarModel.setCai(topicAnswerDetailModel.isCai());
            bottomBarModel.setLike(topicAnswerDetailModel.isIsLike());
            bottomBarModel.setLikeCount(String.valueOf(topicAnswerDetailModel.getLikeTotal()));
            bottomBarModel.setTargetId(topicAnswerDetailModel.getId());
            items.add(bottomBarModel);
            items.add(new BaseCardBottomModel());
            items.add(new Space());

            addRecommendItems(topicAnswerDetailModel);

            items.add(new Space());

            items.add(new BaseCardTopModel());

            CommentListModel commentListModel = (CommentListModel) commentResponse.getData();
            presenter.showComments(commentListModel);

            updateCommentBar();

        } catch (Exception e) {
            statusView.showError();
            return;
        }

        // Runs after the try so the list is already built; it likes only when not yet liked, with
        // toggle type 1. It runs on each successful load while the flag stays true.
        if (fromLikeCountClick && answerClient != null && !answer.isLiked()) {
            answerClient.likeAnswer(TAG, answerId, 1);
        }

    }

    /**
     * Converts every recommendation with the converter chosen by recommendType: 1 gives teacher
     * rows, 2 service cards and 3 goods rows, each after a section title framed by card tops. Any
     * other type, or a null or empty list, adds nothing.
     */
    private void addRecommendItems(TopicAnswerDetailModel topicAnswerDetailModel) {
        List<TopicRecommendInfoModel> recommendContent = topicAnswerDetailModel.getRecommendContent();
        if (recommendContent != null && recommendContent.size() > 0) {
            int type = topicAnswerDetailModel.getRecommendType();
            if (type == 1) {
                List<TopicTeacherModel> teacherList = new ArrayList<>();
                for (TopicRecommendInfoModel topicRecommendInfoModel : recommendContent) {
                    teacherList.add(topicRecommendInfoModel.toTopicTeacherModel());
                }
                items.add(new BaseCardTopModel());
                items.add(new TopicSectionTitleModel(getString(R.string.topic_answer_recommend_teacher)));
                items.add(new BaseCardTopModel());
                items.addAll(teacherList);
            } else if (type == 2) {
                List<IMServerCardModel> teacherServiceList = new ArrayList<>();
                for (TopicRecommendInfoModel topicRecommendInfoModel : recommendContent) {
                    teacherServiceList.add(topicRecommendInfoModel.toIMServerCardModel());
                }
                items.add(new BaseCardTopModel());
                items.add(new TopicSectionTitleModel(getString(R.string.topic_answer_recommend_teacher_service)));
                items.add(new BaseCardTopModel());
                items.addAll(teacherServiceList);
            } else if (type == 3) {
                List<TopicGoodsModel> goodsList = new ArrayList<>();
                for (TopicRecommendInfoModel topicRecommendInfoModel : recommendContent) {
                    goodsList.add(topicRecommendInfoModel.toTopicGoodsModel());
                }
                items.add(new BaseCardTopModel());
                items.add(new TopicSectionTitleModel(getString(R.string.topic_answer_recommend_goods)));
                items.add(new BaseCardTopModel());
                items.addAll(goodsList);
            }
        }
    }

    /**
     * Swallowing exceptions here keeps a failed history record out of handleDetailResult's catch,
     * which would show the error state.
     */
    private void reportDetailLoaded(TopicAnswerDetailModel topicAnswerDetailModel) {
        try {
            answerClient.recordReplyHistory(topicAnswerDetailModel);
        } catch (Exception e) {
        }
    }

    /**
     * Builds a fresh bar model from answer on every call, so callers change answer's fields first
     * and then call this.
     */
    private void updateCommentBar() {
        CommentEditBottomModel commentEditBottomModel = new CommentEditBottomModel();
        commentEditBottomModel.setCurrentReply(false);
        commentEditBottomModel.setLiked(answer.isLiked());
        commentEditBottomModel.setLikeCount(answer.getLikeCount());
        commentEditBottomModel.setCommentCount(answer.getCommentCount());
        commentEditBottomModel.setTargetId(answer.getId());
        commentEditBottomModel.setCollect(answer.isCollect());
        commentEditBottomModel.setId(answer.getId());
        presenter.updateEditBottom(commentEditBottomModel);
    }

    /**
     * Copies the detail fields into the list model that AnswerContentViewBinder renders, and the
     * next answer's id for the next button.
     */
    private TopicAllItemModel toAnswerItem(TopicAnswerDetailModel model) {
        TopicAllItemModel answer = new TopicAllItemModel();
        answer.setShowRelaxTool(model.isWarmHeart());
        answer.setContent(model.getContent());
        answer.setCollect(model.isIsCollect());
        answer.setCommentCount(model.getCommentTotal());
        // The cover list is cast to ArrayList; if the detail holds another list type the cast
        // throws and handleDetailResult's catch shows the error state.
        answer.setCover((ArrayList<String>) model.getCover());
        answer.setCreateTime(model.getCreatedAt());
        answer.setDescription(model.getDescription());
        answer.setFollowCount(model.getFollowTotal());
        answer.setId(model.getId());
        answer.setLikeCount(model.getLikeTotal());
        answer.setLiked(model.isIsLike());
        answer.setStatus(model.getStatus());
        answer.setTitle(model.getTitle());
        answer.setTopicId(model.getId());
        answer.setUser(model.getUser());
        answer.setCaiTotal(model.getCaiTotal());
        answer.setCai(model.isCai());
        answer.setFollow(model.isFollow());
        answer.setFollow(model.isFollow());
        answer.setCollect(model.isIsCollect());
        answer.setCollectTotal(model.getCollectTotal());
        answer.setShareUrl(model.getShareUrl());
        answer.setUserType(model.getUserType());
        answer.setTagId(model.getTagId());
        answer.setMePublish(model.isMePublish());

        answer.setXcxShareUrl(model.getXcxShareUrl());
        answer.setNextId(model.getNextId());

        return answer;
    }

    /**
     * An empty id and the string "0" both mean no next answer; e.g. nextId "0" hides the next
     * button and makes its click do nothing.
     */
    private boolean isLastAnswer() {
        return TextUtils.isEmpty(answer.getNextId()) || "0".equals(answer.getNextId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.topic_answer_detail_fragment;
    }

    /**
     * Adds the more button, avatar, name and follow views to the top bar, all transparent at
     * first, then attaches the scroll listener that fades them in.
     */
    private void initTopBar(View rootView) {
        TopBar topBar = rootView.findViewById(R.id.top_bar);

        topBar.getBackView().setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                if (getHostActivity() != null) {
                    getHostActivity().finish();
                }
            }
        });

        // The returned view is kept so onClick can match the more button by identity.
        moreMenuView = topBar.addRightImage(R.drawable.base_topview_more_black, R.id.topic_topbar_item_right_more);
        moreMenuView.setOnClickListener(this);

        avatarView = new RCImageView(getContext());
        RelativeLayout.LayoutParams avatarViewParams = new RelativeLayout.LayoutParams(dpToPx(33), dpToPx(33));
        avatarView.setLayoutParams(avatarViewParams);
        avatarView.setImageResource(R.drawable.base_avatar_round);
        avatarView.setRoundAsCircle(true);
        topBar.addLeftView(avatarView, R.id.topic_topbar_item_left_avatar);

        userNameView = new TextView(getContext());
        RelativeLayout.LayoutParams nameViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        nameViewParams.setMarginStart(dpToPx(10));
        nameViewParams.setMarginEnd(dpToPx(25));
        userNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        userNameView.getPaint().setFakeBoldText(true);
        userNameView.setTextColor(getResources().getColor(R.color.base_text_color_black));
        userNameView.setLayoutParams(nameViewParams);
        userNameView.setMaxLines(1);
        userNameView.setEllipsize(TextUtils.TruncateAt.END);
        topBar.addLeftView(userNameView, R.id.topic_topbar_item_left_name);

        followButton = new TextView(getContext());
        RelativeLayout.LayoutParams followButtonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        followButton.setText(getString(R.string.base_follow));
        followButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        followButton.getPaint().setFakeBoldText(true);
        followButton.setTextColor(getResources().getColor(R.color.base_orange));
        followButton.setLayoutParams(followButtonParams);
        followButton.setVisibility(View.GONE);
        topBar.appendLeftView(followButton, R.id.topic_topbar_item_left_follow);

        avatarView.setAlpha(0f);
        userNameView.setAlpha(0f);
        followButton.setAlpha(0f);

        avatarView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                UCenterService uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
                if (uCenterService != null && author != null) {
                    uCenterService.goUCenter(author.getId(), OrderSourceEnum.LJDS_POINT_DETAIL.getSource(), null);
                }
            }
        });

        // The button's text chooses the action: the follow label starts a follow, and any other
        // label, which updateFollowButton sets for a followed teacher, opens a consulting room for
        // the author.
        followButton.setOnClickListener(new FragmentClickListener() {

            @Override
            public void onFragmentClick(View view) {
                final String activeTypeText = followButton.getText().toString();
                if (getResources().getString(R.string.base_follow).equals(activeTypeText)) {
                    onFollowClick();
                } else {
                    answerService.routerFreeConsultingRoomAutoCreate(getHostActivity(), author.getId(), null);
                }
            }

        });

        initScrollListener(rootView);
    }

    void hideFollowTips() {
        followTipsView.setVisibility(View.GONE);
    }

    /**
     * As the follow callback it does not touch views itself; it reports the follow and broadcasts
     * the new state, which this fragment's followReceiver applies.
     */
    private void follow() {
        if (author == null) {
            return;
        }
        UserFollowHelper.reportFollow(UserFollowSourceEnum.VIEW, author.getId());
        Intent intent = new Intent();
        intent.putExtra("extra_user_id", author.getId());
        intent.putExtra("extra_user_is_follow", true);
        BroadcastHelper.sendBroadcast("action_modify_follow_user_state", intent);
    }

    /**
     * scrollOffset sums dy over all scrolls and alpha is that offset over three avatar heights;
     * e.g. with a 99 px avatar the divisor is 297, so 148 px gives about 0.5. Before the avatar is
     * laid out its height is 0 and alpha stays 0; values above 1 are passed on as they are.
     */
    private void initScrollListener(View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.topic_answer_detail_list);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;
                int heightRemain = avatarView.getHeight() * 3;
                float alpha = 0;

                if (scrollOffset != 0 && heightRemain != 0) {
                    alpha = scrollOffset * 1.0f / heightRemain;
                }

                updateTopBarAlpha(alpha);
            }
        });
    }

    /**
     * Alpha 0 hides all three views. Any other alpha shows avatar and name only for an author with
     * an id, and the follow button only when that author is a teacher.
     */
    private void updateTopBarAlpha(float alpha) {
        // Refreshes the follow label before the views may become visible.
        updateFollowButton();
        avatarView.setAlpha(alpha);
        followButton.setAlpha(alpha);
        userNameView.setAlpha(alpha);
        if (alpha == 0f) {
            avatarView.setVisibility(View.GONE);
            followButton.setVisibility(View.GONE);
            userNameView.setVisibility(View.GONE);
        } else {
            if (author != null && !TextUtils.isEmpty(author.getId())) {
                avatarView.setVisibility(View.VISIBLE);
                if (author.isTeacher()) {
                    followButton.setVisibility(View.VISIBLE);
                }
                userNameView.setVisibility(View.VISIBLE);
            }
        }
    }

    private int dpToPx(int dp) {
        return DensityUtils.dp2px(getContext(), dp);
    }

    /**
     * A followed teacher gets the private-consult label and anything else the follow label; the
     * follow button's click handler decides its action from this text.
     */
    private void updateFollowButton() {
        if (author == null) {
            return;
        }
        if (author.isFollow() && author.isTeacher()) {
            followButton.setText(getResources().getString(R.string.base_private_consult_txt));
        } else {
            followButton.setText(getResources().getString(R.string.base_follow));
        }
    }


    /**
     * The popup is inflated once, but each call re-applies titles and visibility from the current
     * answer, so collect and ownership changes show on the next open.
     */
    @SuppressLint("RestrictedApi")
    private void showMoreMenu() {
        if (moreMenuView != null && moreMenu == null) {
            moreMenu = new PopupMenu(getHostActivity(), moreMenuView);
            moreMenu.inflate(R.menu.topic_answer_detail_menu);
        }

        // Force the popup menu to show item icons
        try {
            // Reads PopupMenu's private mPopup field to reach its MenuPopupHelper; if that fails
            // the exception is ignored and the menu shows without icons.
            Field field = moreMenu.getClass().getDeclaredField("mPopup");
            field.setAccessible(true);
            MenuPopupHelper helper = (MenuPopupHelper) field.get(moreMenu);
            helper.setForceShowIcon(true);
        } catch (Exception e) {

        }


        moreMenu.setOnMenuItemClickListener(this::onMoreMenuItemClick);
        Menu menu = moreMenu.getMenu();
        menu.findItem(R.id.topic_menu_collect)
                .setTitle(
                        answer.isCollect() ?
                                R.string.topic_menu_answer_collect_cancel :
                                R.string.topic_menu_answer_collect
                )
                .setVisible(false);

        // Edit and delete show only for the viewer's own answer; article delete also needs
        // isArticle and the logged-in user id to equal the answer author's id.
        menu.findItem(R.id.topic_menu_answer_edit).setVisible(answer.isMePublish());
        menu.findItem(R.id.topic_menu_answer_delete).setVisible(answer.isMePublish());
        if(answer != null && answer.getUser() != null && UserManager.getUserId().equals(answer.getUser().getId()) && isArticle){
            menu.findItem(R.id.topic_menu_article_delete).setVisible(true);
        }else{
            menu.findItem(R.id.topic_menu_article_delete).setVisible(false);
        }
        moreMenu.show();
    }

    /**
     * Any item tapped while the token is empty goes to login instead; every path returns true to
     * mark the click handled.
     */
    private boolean onMoreMenuItemClick(MenuItem menuItem) {
        if (TextUtils.isEmpty(UserManager.getToken())) {
            toLogin();
            return true;
        }
        int id = menuItem.getItemId();
        if (id == R.id.topic_menu_collect) {
            TopicStatistics.clickCollectMenu(getHostActivity(), answerId);
            reportCollectAction();
        } else if (id == R.id.topic_menu_answer_edit) {
            editAnswerAgain();
        } else if (id == R.id.topic_menu_answer_delete) {
            reportDeleteAction();
        } else if(id == R.id.topic_menu_article_delete) {
            reportArticleDeleteAction();
        } else if (id == R.id.topic_menu_answer_report) {
            TopicStatistics.clickReportMenu(getHostActivity(), answerId);
            TopicStatistics.answerReport(author.getId(), answerId, UserManager.getUserId());
            answerClient.openReportPage(TAG, answer.getId(), answerId);
        }
        return true;
    }

    /**
     * Requests the opposite of the current state, 1 when not collected and 0 when collected;
     * answer's flag changes only in toggleCollectState, the collect callback.
     */
    private void reportCollectAction() {
        if (answer.isCollect()) {
            TopicStatistics.answerCancelCollect(answerId, UserManager.getUserType() + "");
        } else {
            TopicStatistics.answerCollect(answerId, UserManager.getUserType() + "");
        }
        answerClient.collectAnswer(TAG, answerId, toToggleType(answer.isCollect()));
    }

    /**
     * Success arrives in onAnswerDeleted, wired as the delete callback in onInitData.
     */
    private void reportDeleteAction() {
        answerClient.deleteAnswer(TAG, answerId);
    }

    private void reportArticleDeleteAction(){
        answerClient.removeAnswer(TAG, answerId);
        //文章删除
        EventTracker.trackEvent("my_article_delete","我的-文章-删除");
    }

    /**
     * Needs a loaded author and a login. An author already followed gets a free consulting room
     * instead; otherwise followTeacher is sent and its callback runs follow().
     */
    private void onFollowClick() {

        if (author == null) {
            return;
        }

        if (!isLogin()) {
            toLogin();
            return;
        }

        if (author.isFollow()) {
            if (answerService != null) {
                TopicStatistics.answerConsult(author.getId(), answerId, UserManager.getUserType() + "");
                answerService.routerFreeConsultingRoomAutoCreate(getHostContext(), author.getId(), null);
            }
        } else {
            TopicStatistics.clickFollow(getHostActivity(), author.getId());
            TopicStatistics.answerFollow(author.getId(), answerId);
            answerClient.followTeacher(TAG, author.getId());

        }
    }

    /**
     * getAnswerId is null until a detail has loaded.
     */
    private void routeToEdit() {
        if (topicService != null) {
            topicService.routerTopicAnswerEdit(getAnswerId(), answer.getTitle());
        }
    }

    private void editAnswerAgain() {
        if (topicService != null) {
            topicService.routerTopicAnswerEditAgain(answerId, answer.getTitle(), answer.getContent());
        }
    }

    /**
     * Sends the answer id under the extra_topic_id key to the invite route.
     */
    private void inviteTeacher() {
        Bundle bundle = new Bundle();
        bundle.putString("extra_topic_id", getAnswerId());
        ServiceRouter.navigate("/topic/invite_teacher", bundle);
    }

    /**
     * Broadcasts the deletion before finishing; deleteReceiver in this fragment also receives it
     * and finishes when the id matches answerId.
     */
    private void onAnswerDeleted() {
        Intent intent = new Intent();
        intent.putExtra("extra_topic_answer_id", answer.getId());
        BroadcastHelper.sendBroadcast("action_topic_answer_delete_success", intent);
        ToastUtils.show(getHostActivity(), R.string.topic_answer_delete_success_tip);
        getHostActivity().finish();
    }

    /**
     * Only reloads the detail through the client. The result arrives in handleDetailResult, which
     * clears and rebuilds items. The base calls it when the page first shows, which loads the detail.
     */
    @Override
    public void retryLoad() {
        statusView.showLoading();
        // Requests page 1; the list callback set in onInitData hands the responses to
        // handleDetailResult.
        answerClient.loadComments(TAG, answerId, 1);
    }

    private void onRetryClick(View v) {
        statusView.showLoading();
        retryLoad();
    }

    /**
     * Runs for any non-null author, including one whose row was skipped for a missing id, and sets
     * the follow label to match.
     */
    private void bindAuthor() {
        if (author == null) {
            return;
        }
        mmc.image.ImageLoader2.getInstance()
                .loadImage(getHostActivity(), author.getAvatar(), avatarView, -1);
        userNameView.setText(author.getNickname());

        updateFollowButton();
    }

    public void onDismiss() {

    }

    /**
     * Raises the local count and writes it into answer; the comment bar shows it only after the
     * next updateCommentBar call.
     */
    @Override
    public void onCommentPublished(CommentModel commentModel) {

        TopicStatistics.commentSuccess(getHostActivity(), answerId);
        commentCount++;
        answer.setCommentCount(commentCount);
        com.talvavan.lingjidashi.base.lib.base.CommentFlag.setCommented(true);
        com.talvavan.lingjidashi.base.lib.view.dialog.CommentSuccessDialog.show(getHostActivity());

    }

    @Override
    public void onLikeClick() {
        TopicStatistics.clickLike(getHostActivity(), answerId);
        toggleLike();
    }

    /**
     * Does nothing before author is loaded; otherwise records the like or unlike statistic and
     * sends 0 to unlike or 1 to like from the current state.
     */
    private void toggleLike() {

        if (author == null) {
            return;
        }

        if (answer.isLiked()) {
            TopicStatistics.answerCancelLike(author.getId(),
                    answerId, UserManager.getUserType() + "");
        } else {
            TopicStatistics.answerLike(author.getId(),
                    answerId, UserManager.getUserType() + "");
        }

        answerClient.likeAnswer(TAG, answerId, toToggleType(answer.isLiked()));
    }

    /**
     * Maps the current state to the request: true gives 0 to turn it off, false gives 1 to turn it
     * on.
     */
    private int toToggleType(boolean isLiked) {
        return isLiked ? 0 : 1;
    }

    @Override
    public void onReplyPublished(CommentReplyModel commentReplyModel) {

    }

    public void onCollectClick() {
        reportCollectAction();
    }

    @Override
    public void onShareClick() {
        TopicStatistics.clickShare(getHostActivity(), answerId);
        TopicStatistics.answerShare(answerId, String.valueOf(UserManager.getUserType()));

        final String shareUrl = answer.getShareUrl();
        ShareExtra.Params params = new ShareExtra.Params();
        params.setContentType("article");
        params.setContentId(answerId);
        String image = answer.getCover().size() > 0 ? answer.getCover().get(0) : "http://";

        ShareHelper.share(getHostActivity(), shareUrl, answer.getTitle(), answer.getDescription(),
                image, params,
                platform -> TopicStatistics.sharePlatform(platform.name()));
    }

    /**
     * Records the statistic and reloads through retryLoad, which rebuilds the whole list.
     */
    public void onRefresh() {
        TopicStatistics.clickRefresh(getHostActivity(), answerId);
        retryLoad();
    }

    public String getContentTagName() {
        return contentTagName;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the server's id once a detail has loaded, null before.
     */
    public String getAnswerId() {
        if (answer != null) {
            return answer.getId();
        } else {
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to ShareManager so share platforms launched from this screen get their
        // results.
        ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Total vertical scroll summed from onScrolled dy values; rebuilding items does not reset it.
     */
    private int scrollOffset = 0;

    @Override
    public void onBindView(View rootView) {
        initTopBar(rootView);
        statusView = rootView.findViewById(R.id.topic_answer_detail_state);
        RecyclerView recyclerView = rootView.findViewById(R.id.topic_answer_detail_list);
        nextButton = rootView.findViewById(R.id.topic_answer_detail_next);
        followTipsView = rootView.findViewById(R.id.follow_tips);
        statusView.setOnRetryClickListener(this::onRetryClick);
        statusView.setOnRequestBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!oms.mmc.util.ActivityUtils.isFinishing(getHostActivity())) {
                    getHostActivity().finish();
                }
            }
        });
        nextButton.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));

        adapter = new RAdapter(items);
        adapter.register(BaseCardTopModel.class, new com.talvavan.lingjidashi.base.lib.base.card.CardTopViewBinder());
        adapter.register(BaseCardBottomModel.class, new com.talvavan.lingjidashi.base.lib.base.card.CardBottomViewBinder());
        adapter.register(String.class, new TopicTitleViewBinder());
        adapter.register(TopicSectionTitleModel.class, new TopicSectionTitleViewBinder());
        adapter.register(TopicSeeDisscussModel.class, new com.lanvovo.dashi.topic.topicdetail.viewbinder.TopicSeeDiscussViewBinder());
        adapter.register(TopicErrorTipModel.class, new TopicAnswerErrorTipViewBinder());
        adapter.register(TopicInviteModel.class,
                new TopicAnswerInviteViewBinder(new com.talvavan.lingjidashi.base.lib.ViewClickUtil.TypeClickHelper.OnTypeClickListener() {
                    @Override
                    public void onTypeClick(int state) {
                        // An answer with status 5 ignores both actions; state 1 invites a teacher
                        // and any other state opens the editor.
                        if (answer.getStatus() == 5) {
                            return;
                        }
                        if (state == 1) {
                            inviteTeacher();
                        } else {
                            routeToEdit();
                        }
                    }
                }));
        adapter.register(com.talvavan.lingjidashi.base.lib.list.empty.Space.class, new com.talvavan.lingjidashi.base.lib.list.empty.SpaceDividerViewBinder());
        // Author rows use onFollowClick, the same login and follow checks as the top bar button.
        adapter.register(User.class, new AnswerAuthorViewBinder(getHostActivity(), this::onFollowClick));
        adapter.register(TopicAllItemModel.class, new AnswerAllViewBinder(getHostActivity()));
        adapter.register(RecommendModel.class, new AnswerRecommendViewBinder(getHostActivity(), this));
        adapter.register(TopicGoodsModel.class, new TopicGoodsViewBinder(this::answerClickAction));
        adapter.register(TopicTeacherModel.class, new TopicRecommendTeacherViewBinder(answerId));
        adapter.register(IMServerCardModel.class, new TopicTeacherServiceViewBinder(this::followAuthorAction));
        adapter.register(TopicLikeBarModel.class, new TopicLikeBarViewBinder(new TopicLikeBarViewBinder.OnLikeBarClickListener() {
            @Override
            public void onCaiClick(String targetId) {
                toggleDislike();
            }

            @Override
            public void onPraiseClick(String targetId) {
                toggleLike();
            }
        }));
        adapter.register(TopicTeacherCardModel.class, new TopicTeacherCardViewBinder(answerId, this::unfollowAuthorAction, true));
        // Hands the list, adapter and shared items to the comment helper before the adapter is
        // attached.
        presenter.bindList(recyclerView, adapter, items, false);

        recyclerView.setAdapter(adapter);
        presenter.showEditBottom(R.id.topic_answer_bottom_bar_container);
        presenter.setEditBottomListener(this);
    }

    /**
     * Does nothing before author is loaded; sends 0 to undo an existing cai and 1 to set it, based
     * on the current state.
     */
    private void toggleDislike() {
        if (author == null) {
            return;
        }
        if (answer.isCai()) {
            TopicStatistics.answerCancelDislike(author.getId(),
                    answerId, UserManager.getUserType() + "");
        } else {
            TopicStatistics.answerDislike(author.getId(),
                    answerId, UserManager.getUserType() + "");
        }

        answerClient.voteAnswer(TAG, answerId, toToggleType(answer.isCai()));
    }

    /**
     * Ignores clicks until a detail has loaded; the next button opens the answer named by nextId
     * and does nothing on the last answer.
     */
    @Override
    public void onClick(View v) {
        if (answer == null) {
            return;
        }

        if (v == moreMenuView) {
            showMoreMenu();
        } else if (v == nextButton) {
            if (isLastAnswer()) {
                return;
            }

            if (topicService != null) {
                topicService.routerTopicAnswerDetail(answer.getNextId());
            }
        }

    }

    /**
     * Receivers live from onCreate to onDestroy, so they keep receiving while the fragment is
     * hidden in the back stack.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BroadcastHelper.register(followReceiver, "action_modify_follow_user_state");
        BroadcastHelper.register(editReceiver, "action_topic_answer_edit_success");
        BroadcastHelper.register(likeReceiver, "action_topic_answer_like_success");
        BroadcastHelper.register(addReceiver, "action_topic_answer_add_success");
        BroadcastHelper.register(deleteReceiver, "action_topic_answer_delete_success");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastHelper.unregister(followReceiver);
        BroadcastHelper.unregister(editReceiver);
        BroadcastHelper.unregister(likeReceiver);
        BroadcastHelper.unregister(addReceiver);
        BroadcastHelper.unregister(deleteReceiver);
        presenter.release();
    }

    /**
     * Matches the user id against the author. A follow hides the top bar follow button at alpha 0,
     * an unfollow shows it at full alpha, and the author row is refreshed.
     */
    private BroadcastReceiver followReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String userId = bundle.getString("extra_user_id");
                boolean isFollow = bundle.getBoolean("extra_user_is_follow", false);
                if (author != null) {
                    if (userId.equals(author.getId())) {
                        author.setFollow(isFollow);
                        adapter.notifyItemChanged(items.indexOf(author));
                        if (isFollow) {
                            followButton.setAlpha(0f);
                            followButton.setVisibility(View.GONE);
                        } else {
                            followButton.setAlpha(1f);
                            followButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    };

    /**
     * Replaces the answer content with the HTML content from the broadcast and refreshes that row
     * when the ids match.
     */
    private BroadcastReceiver editReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String answerId = bundle.getString("extra_topic_answer_id");
                String content = bundle.getString("extra_topic_answer_content_with_html");
                if (answer != null && answer.getId().equals(answerId)) {
                    answer.setContent(content);
                    adapter.notifyItemChanged(items.indexOf(answer));
                }
            }
        }
    };

    /**
     * Acts only when the broadcast state differs from answer's, so a repeated broadcast does not
     * count twice; e.g. liked false with count 10 and a liked-true broadcast gives liked true,
     * count 11, and a rebuilt comment bar.
     */
    private BroadcastReceiver likeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String answerId = bundle.getString("extra_topic_answer_id");
                boolean isLiked = bundle.getBoolean("extra_topic_answer_like");
                if (answer != null && answer.getId().equals(answerId)) {
                    if (isLiked != answer.isLiked()) {
                        answer.setLiked(isLiked);
                        answer.setLikeCount(answer.getLikeCount() + (answer.isLiked() ? 1 : -1));
                        updateCommentBar();
                    }
                }
            }
        }
    };

    /**
     * Any added answer, whatever its topic, opens that answer's detail and finishes this screen;
     * the discuss count is raised first only when discussModel is set.
     */
    private BroadcastReceiver addReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (discussModel != null) {
                    int count = discussModel.getAnswerCount();
                    discussModel.setAnswerCount(count + 1);
                    adapter.notifyItemChanged(items.indexOf(discussModel));
                }
                TopicAllItemModel answer = (TopicAllItemModel) bundle.getSerializable("extra_topic_answer_content");
                topicService.routerTopicAnswerDetail(answer.getId());
                if (!oms.mmc.util.ActivityUtils.isFinishing(getHostActivity())) {
                    getHostActivity().finish();
                }
            }
        }
    };

    /**
     * Compares with the argument id: a match finishes this screen, otherwise the discuss count
     * drops by one when discussModel is set.
     */
    private BroadcastReceiver deleteReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String deleteId = bundle.getString("extra_topic_answer_id");
                if (answerId.equals(deleteId)) {
                    if (!oms.mmc.util.ActivityUtils.isFinishing(getHostActivity())) {
                        getHostActivity().finish();
                    }
                } else if (discussModel != null) {
                    int count = discussModel.getAnswerCount();
                    discussModel.setAnswerCount(count - 1);
                    adapter.notifyItemChanged(items.indexOf(discussModel));
                }
            }
        }
    };

    /**
     * Returns Unit so it fits the function reference passed to TopicTeacherServiceViewBinder; it
     * only records a statistic and sends no follow request.
     */
    public Unit followAuthorAction() {
        reportFollowAuthor();
        return null;
    }

    private Unit reportFollowAuthor() {
        TopicStatistics.followAuthorEvent(author.getId(), answerId, String.valueOf(UserManager.getUserType()));
        return null;
    }

    /**
     * Passed to TopicTeacherCardViewBinder; like followAuthorAction it only records a statistic.
     */
    public Unit unfollowAuthorAction() {
        reportUnfollowAuthor();
        return null;
    }

    private Unit reportUnfollowAuthor() {
        TopicStatistics.unfollowAuthorEvent(author.getId(), answerId, String.valueOf(UserManager.getUserType()));
        return null;
    }

    /**
     * Passed to TopicGoodsViewBinder; reports the click with the answer's tag id and article id.
     */
    public Unit answerClickAction(String contentWithHtml) {
        reportAnswerClick(contentWithHtml);
        return null;
    }

    private Unit reportAnswerClick(String contentWithHtml) {
        answerClient.reportRecommendClick(contentWithHtml, answer.getTagId(), answer.getArticleId());
        return null;
    }

}
