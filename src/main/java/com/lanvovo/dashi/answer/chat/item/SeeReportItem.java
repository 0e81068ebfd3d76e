/*
 * Shows a "see report" card in the chat and binds the message avatar. If the message carries a
 * service report with a non-empty link, the whole row opens that link through the home service.
 * Otherwise the row's click listener is cleared. The home service is fetched once per item
 * instance from the service router when the item is constructed. A tracking event is logged each
 * time a holder is created.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.websocket.model.response.msg.ServiceReportMsg;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 查看报告
 *
 */
public class SeeReportItem extends BaseChatItem<MsgListModel.MsgItem, SeeReportItem.SeeReportHolder> {

    private Activity activity;

    /**
     * Looked up by route path in the constructor and cast to HomeService; used only inside the
     * row's click handler.
     */
    private com.lanvovo.dashi.service.home.HomeService homeService;

    public SeeReportItem(Activity activity, ChatEventListener event) {
        super(event);
        this.activity = activity;
        this.homeService = (HomeService) ServiceRouter.getService("/homes/main");
    }

    @NonNull
    @Override
    protected SeeReportHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Fires per holder creation, not per bind, so the count follows how many card views are
        // inflated rather than how often a card is shown.
        EventTracker.trackEvent("chat_room_report_card", "咨询室_咨询报告卡片");
        View view = layoutInflater.inflate(R.layout.answer_chat_see_report_item, viewGroup, false);
        return new SeeReportHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull SeeReportHolder holder, @NonNull MsgListModel.MsgItem itemModel) {

        setAvatar(activity, holder.avatar, itemModel);
        final ServiceReportMsg serviceReportMsg = itemModel.getServiceReportMsg();
        // A null report message and an empty link both take the else branch.
        if (serviceReportMsg != null && !TextUtils.isEmpty(serviceReportMsg.getLink())) {

            holder.itemView.setOnClickListener(new ViewClickUtil.LoginClickListener() {
                @Override
                public void onLoginClick(View v) {
                    homeService.routerUrl(serviceReportMsg.getLink());
                }
            });
        } else {
            // Holders are recycled, so without clearing, a row reused from a card that had a link
            // would still open that old link.
            holder.itemView.setOnClickListener(null);
        }
    }

    static class SeeReportHolder extends RViewHolder {

        private ImageView avatar = getView2(R.id.avatar);

        public SeeReportHolder(View itemView) {
            super(itemView);
        }
    }

}
