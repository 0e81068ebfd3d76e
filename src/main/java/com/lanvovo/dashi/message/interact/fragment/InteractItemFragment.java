/*
 * Shows one page-driven list of interaction messages for a single interact type and handles taps
 * on its entries. The type comes from the "inter_type" argument in initData, which also looks up
 * the topic service; loadData then requests pages of InteractEntryModel and passes each response,
 * or null on error, to the base list handling. A tap first marks an unread entry as read, both
 * locally and on the server, and then routes by interact type, global type and func type. The
 * result is either a reply list opened through CommentUIHelper or a topic screen opened through
 * TopicService. A refresh or reload is handed to the parent fragment when it supports refreshing.
 */
package com.lanvovo.dashi.message.interact.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lanvovo.dashi.comment.CommentUIHelper;
import com.lanvovo.dashi.comment.model.CommentModel;
import com.lanvovo.dashi.message.MessageApi;
import com.lanvovo.dashi.message.R;
import com.lanvovo.dashi.message.RefreshableParent;
import com.lanvovo.dashi.message.interact.topic.InteractEntryAdapter;
import com.lanvovo.dashi.message.enums.MessageCategoryEnum;
import com.lanvovo.dashi.message.interact.model.InteractEntryModel;
import com.lanvovo.dashi.service.message.InteractType;
import com.lanvovo.dashi.service.topic.TopicService;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;

import io.reactivex.functions.Consumer;

public class InteractItemFragment extends BaseRvFragment implements RefreshableParent {
       /**
        * Passed as the request tag on every MessageApi call made here.
        */
       private static final String TAG = "InteractItemFragment";
    /**
     * Filter sent with each list request; it is set once in initData and never changed afterwards.
     */
    private String interactType;
  

    /**
     * May be null if the router has no service at that path, so every use below checks it first.
     */
    private TopicService topicService;


    /**
     * Opens the viewpoint reply list without a prepared CommentModel, passing null, so only the
     * two ids identify the thread.
     */
    private void openViewpointComment(String pointId,String commentId) {
        CommentUIHelper.openReplyList(pointId,commentId,null);

    }

    private void openArticleComment(String pointId,String topicAnswerId,CommentModel commentModel) {
        CommentUIHelper.openReplyList(pointId,topicAnswerId,commentModel);
    }

    /**
     * pos is the adapter position and is used to redraw just that row once it is marked read.
     */
    private void onInteractClick(int pos, InteractEntryModel interactEntry) {
        String currInterType = interactEntry.getInteractType();
        
        // 是否已读，0未读，1已读
        if (!interactEntry.isRead()) {
            // Fire-and-forget read report: errors are swallowed, and the subscription is tied to
            // the fragment lifecycle so it cannot outlive the view.
            MessageApi.postMessageRead(getHostActivity(),TAG, MessageCategoryEnum.INTERACT.getType(), interactEntry.getId())
                    .compose(SchedulerUtils.ioToMain())
                    .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                    .subscribe(new Consumer<HttpModel>() {
                        @Override
                        public void accept(HttpModel httpModel) throws Exception {
                            // Only on success, and only when hosted by InteractMessageFragment, is
                            // the parent reloaded and the unread-count event broadcast.
                            if (httpModel != null && httpModel.success()) {
                                // 更新消息列表
                                if(getParentFragment()  instanceof InteractMessageFragment){
                                    ((InteractMessageFragment)getParentFragment()).reload();
                                    RxBus.getInstance().post("update_un_read_message_count", "");
                                }
                                
                            }
                        }
                    }, RxViews.ignoreError());
            // The entry is marked read locally straight away, without waiting for the server, so
            // the row updates even if the request later fails.
            interactEntry.setRead(true);
            adapter.notifyItemChanged(pos);
        }
        
        
        String globalType = interactEntry.getGlobalType();
        String funcType = interactEntry.getFuncType();
        
        // Likes have no target screen; the read marking above is the only effect of tapping them.
        if (InteractType.LIKE.getType().equals(currInterType)) {
             // 点赞
            return;
        }else if(InteractType.COMMENT.getType().equals(currInterType)) {
            // 评论 赋予跳转事件
            if ("topic".equals(globalType)) {
                // A direct viewpoint comment takes its comment id from otherId, while a secondary
                // comment takes it from otherIdExtend.
                if ("viewpoint_comment".equals(funcType)) {
                    // @ 用户见解评论消息
                    openViewpointComment(interactEntry.getPointId(),interactEntry.getOtherId());
                }else if ("viewpoint_secondary_comment".equals(funcType)) {
                    openViewpointComment(interactEntry.getPointId(),interactEntry.getOtherIdExtend());
                }
            }else if("article".equals(globalType)){
               if("article_secondary_comment".equals(funcType)) {
                   // 打开回复列表
                   EventTracker.trackEvent("message_interact_message_discuss_commend", "\u6d88\u606f_\u4e92\u52a8\u6d88\u606f_\u8bc4\u8bbatab_\u8bc4\u8bba");
                   // Builds the quoted comment shown at the top of the reply list from the
                   // message's own fields; the title carries the comment text.
                   CommentModel  commentModel = new CommentModel();
                   commentModel.setGlobalType(globalType);
                   commentModel.setFuncType(funcType);
                   commentModel.setArticleId(interactEntry.getOtherId());
                   commentModel.setId( interactEntry.getId());
                   commentModel.setUser( interactEntry.getQuoteUser());  // 引用的评论字段
                   commentModel.setArticleId(interactEntry.getSubjectId());
                   commentModel.setTargetId(interactEntry.getOtherIdExtend());
                   commentModel.setTime(interactEntry.getTime());
                   commentModel.setContent( interactEntry.getTitle()); // 评论的文字
                   // subjectId identifies the article and otherIdExtend the comment whose replies
                   // are listed.
                   openArticleComment(interactEntry.getSubjectId(),interactEntry.getOtherIdExtend(),commentModel);
                   
               }else if("article_comment".equals(funcType)){ // 回答
                   if(topicService != null){
                       topicService.routerTopicAnswerDetail(interactEntry.getSubjectId());
                   }
               }
            }
        }else if(InteractType.REPLY_TOPIC.getType().equals(currInterType)) {
            // 回答
            if ("topic".equals(globalType)) {
                // For a published viewpoint the answer detail is looked up by pointId, whereas the
                // article_comment branch above uses subjectId.
                if ("publish_viewpoint".equals(funcType)) {
                    if(topicService != null){
                        topicService.routerTopicAnswerDetail(interactEntry.getPointId());
                    }
                }
            }
        }else if(InteractType.INVITE.getType().equals(currInterType)) {
            // 邀请
            if ("topic".equals(globalType)) {
                if ("invite_answer".equals(funcType)) {
                    if(topicService != null){
                        topicService.routerTopicDetail(interactEntry.getSubjectId());
                    }
                }
            }
        }
    }
    
    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            interactType = bundle.getString("inter_type");
        }else {
            // With no arguments the list falls back to comment messages.
            interactType = InteractType.COMMENT.getType();
        }

        topicService = (TopicService) ServiceRouter.getService("/topics/main");
    }
    
    @Override
    public void onBindView(View v) {
        super.onBindView(v);
        v.findViewById(R.id.base_state_container).setBackgroundColor(ContextCompat.getColor(getHostActivity(), R.color.base_list_divider));
    }
    
    @Override
    public void onRefresh() {
        // A pull-to-refresh here reloads only this list; reloadData is the path that involves the
        // parent.
        loadData();
    }
    
    @Override
    protected void loadData() {
        // Guards against a load being triggered before the list view exists.
        if (recyclerView == null) {
            return;
        }
        
        // currentPage comes from the base fragment, which decides which page is requested.
        MessageApi.getInteractMessages(getHostActivity(),TAG, interactType, currentPage)
                  .compose(SchedulerUtils.ioToMain())
                  .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                  .subscribe(new Consumer<HttpModel<HttpListModel<InteractEntryModel>>>() {
                      @Override
                      public void accept(
                              HttpModel<HttpListModel<InteractEntryModel>> httpModel)
                              throws Exception {
                          handleListResponse(httpModel);
                      }
                  },new Consumer<Throwable>() {
                      @Override
                      public void accept(Throwable throwable) throws Exception {
                          // Errors are reported as a null response, so the base handling shows the
                          // failure state instead of the error escaping.
                          handleListResponse(null);
                      }
                  });
    }

    @Override
    protected void reloadData() {
        // The parent is asked to refresh as well, so a parent that re-creates or reloads its
        // children also updates sibling tabs and counts.
        super.reloadData();
        Fragment fragment  = getParentFragment();
        if(fragment instanceof RefreshableParent){
            ((RefreshableParent) fragment).onRefresh();
        }
    }

    @Override
    protected void bindAdapter(RAdapter adapter) {
        // Every InteractEntryModel row is drawn by InteractEntryAdapter, and its click callback is
        // sent to onInteractClick with the row position.
        adapter.register(InteractEntryModel.class, new InteractEntryAdapter(getHostActivity(), (integer, interactEntryModel) -> InteractItemFragment.this.onInteractClick(integer, interactEntryModel)));
    }
    

    
}
