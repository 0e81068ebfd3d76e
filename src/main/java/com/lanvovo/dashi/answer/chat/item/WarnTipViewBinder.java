/*
 * Turns a tip's text into styled, clickable rich text. Each pair of '#' marks is removed, and the
 * text between them becomes a span that takes the next entry of the tip's link list. Tapping a
 * span either routes its URL through HomeService, or, for page-jump tips, runs the tip's first
 * action. The payment case can be diverted to the DataCallBack given to the constructor. After the
 * click, tracking data from the first action is sent when present.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.websocket.model.response.msg.Tip;
import com.lanvovo.dashi.websocket.type.MsgType;
import com.talvavan.lingjidashi.base.lib.httpcallback.DataCallBack;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;

import java.util.Collections;

/**
 * 规则生成的提示消息，支持单超链和多超链
 * 示例:【右上角的＃订阅＃按钮】，可以随时免费查看今日新内容
 * 当content出现#时，会被处理为link
 */

public class WarnTipViewBinder extends BaseChatItem<MsgListModel.MsgItem, WarnTipViewBinder.WarnTipViewHolder> {
    /**
     * Marks both ends of each link segment in the tip content.
     */
    static final String SEPARATOR = "#";
    /**
     * When set, it replaces HomeService handling for the ask_question / askroom_pay page-jump
     * action.
     */
    private DataCallBack dataCallBack;

    public WarnTipViewBinder(ChatEventListener event,DataCallBack onDataCallBack) {
        super(event);
        dataCallBack = onDataCallBack;
    }

    /**
     * Each span gets its own URL and item, so a row with several links routes each tap to its own
     * target.
     */
    private Object createSpan(String url, int color, int type,final MsgListModel.MsgItem itemModel) {
        return new TipClickableSpan(url, color, type, itemModel,dataCallBack);
    }

    @NonNull
    @Override
    protected WarnTipViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new WarnTipViewHolder(inflater.inflate(R.layout.answer_chat_warn_tip_item,
                parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull WarnTipViewHolder holder, @NonNull MsgListModel.MsgItem itemModel) {
        Tip tip = itemModel.getTip();
        String content = tip.getContent();
        //页面跳转规则特殊处理
        if(itemModel.getMsgType() == MsgType.PAGE_JUMP_TIP.getCode()) {
            // For page-jump tips, a single placeholder link is put in place, so the first marked
            // segment has a URL to pair with. Their clicks go through the tip's actions instead of
            // this URL.
            tip.setLink(Collections.singletonList("http"));
        }
        // Spans are set on the builder. content is then re-read from it after each replacement, so
        // later indices match the shortened text.
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        int startIndex = 0;
        // Counts link segments found so far. Each one takes getLink().get(linkIndex), so the list
        // needs one entry per '#' pair.
        int linkIndex = 0;
        while (true) {
            int start = content.indexOf(SEPARATOR, startIndex);

            if (start == -1) {
                break;
            }

            // A '#' as the last character has no text after it and cannot open a link.
            if (content.length() <= (start + 1)) {
                break;
            }

            // With no closing '#', the remaining text stays plain and keeps its lone '#'.
            int end = content.indexOf(SEPARATOR, start + 1);
            if (end == -1) {
                break;
            }

            //得到两个#之间的文字
            String linkContent = content.substring(start + 1, end);
            //得到超链高亮的结束坐标
            int startSpan = start + linkContent.length();

            //替换原来的文字
            builder.replace(start, end + 1, linkContent);
            //设置内容高亮
            builder.setSpan(createSpan(tip.getLink().get(linkIndex), holder.getColor(R.color.base_orange2), itemModel.getMsgType(), itemModel), start, startSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            linkIndex++;
            content = builder.toString();
            // The next search begins right after the link text. In the example that is index 2 of
            // "abc", which has no further '#', so the loop ends.
            startIndex = start + linkContent.length();
        }

        holder.tipView.setText(builder);
        // LinkMovementMethod is what lets the TextView pass taps to its ClickableSpans.
        holder.tipView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    static class WarnTipViewHolder extends RViewHolder {

        private final TextView tipView;

        public WarnTipViewHolder(View itemView) {
            super(itemView);
            tipView = getView(R.id.tip);
        }
    }

    /**
     * Holds one link's target, its highlight colour and the message it came from, and acts on that
     * data when tapped.
     */
    private static class TipClickableSpan extends ClickableSpan {
        private String url;
        private int color;
        private int type;
        private MsgListModel.MsgItem itemModel;
        private DataCallBack dataCallBack;

        public TipClickableSpan(String url, int color, int type , MsgListModel.MsgItem itemModel,DataCallBack onDataCallBack) {
            this.url = url;
            this.color = color;
            this.type = type;
            this.itemModel = itemModel;
            dataCallBack = onDataCallBack;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // HomeService is looked up at click time through the router path "/homes/main".
            HomeService service = (HomeService) ServiceRouter.getService("/homes/main");
            //页面跳转规则特殊处理
            if(type == MsgType.PAGE_JUMP_TIP.getCode()) {
                // Only the first action is used. Its action content must be a JSON object that has
                // both global_type and func_type as strings.
                if(itemModel.getTip().getActions() != null && !itemModel.getTip().getActions().isEmpty()) {
                    Tip.ActionModel action = itemModel.getTip().getActions().get(0);
                    JsonElement actionContent = action.getActionContent();
                    if(actionContent != null && actionContent.isJsonObject()) {
                        String globalType = actionContent.getAsJsonObject().get("global_type").getAsString();
                        String funcType = actionContent.getAsJsonObject().get("func_type").getAsString();
                        if("ask_question".equals(globalType) && "askroom_pay".equals(funcType)) {
                            if (dataCallBack != null) {
                                // The payment jump goes to the callback with an empty string
                                // instead of HomeService when a callback was given.
                                dataCallBack.onCallBack("");

                            }else {
                                // With no callback, the payment action is handled like any other
                                // action: by its name and its JSON content as text.
                                service.msgHandle(action.getAction(),action.getActionContent().toString());

                            }
                        } else {
                            service.msgHandle(action.getAction(),action.getActionContent().toString());
                        }
                    }
                }
            } else {
                if (service != null) {
                    // Non-page-jump tips open the URL matched to this span when the tap happened.
                    service.routerUrl(url);
                }
            }

            // Tracking reads the first action for every tip type. Any exception, such as a missing
            // action list, is caught so the click still completes.
            try {
                Tip.ActionModel tipModel = itemModel.getTip().getActions().get(0);
                String event = tipModel.getDigPointEvent();
                String label = tipModel.getDigPointLabel();
                // The event is sent only when both the event name and the label are non-empty.
                if (!TextUtils.isEmpty(event) && !TextUtils.isEmpty(label)){
                    EventTracker.sendEventNoParams(event,label);
                }
            }catch (Exception exception){
                //没有埋点数据时忽略
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Draws the link in the colour given at bind time, with no underline.
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }
}
