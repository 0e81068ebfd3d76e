/*
 * Renders a received relaxation report message in the chat. Each bind reads the item's
 * WarmReportMsg and writes its duration, score and daily count into labelled fields. It then maps
 * the report's ident to one of three relaxation tool names and uses that name in the headline and
 * in the three field titles. Tapping the row passes the report's uid and ident to the
 * ChatEventListener's onUserType.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.relax.RelaxToolsEnum;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.websocket.model.response.msg.WarmReportMsg;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * desc: 放松报告条目
 *
 */
public class WarmReportReceiverItem extends BaseChatItem<MsgListModel.MsgItem, WarmReportReceiverItem.WarmReportHolder> {

    /**
     * Used in the shown code only as the context for loading the avatar.
     */
    protected Activity activity;

    public WarmReportReceiverItem(Activity activity, ChatEventListener event) {
        super(event);
        this.activity = activity;
    }

    @NonNull
    @Override
    protected WarmReportHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new WarmReportHolder(inflater.inflate(R.layout.answer_chat_warm_report_msg_receiver_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull WarmReportHolder holder, @NonNull MsgListModel.MsgItem itemModel) {
        // All text in the row, and the values sent on a tap, come from this one report object.
        final WarmReportMsg warmReport = itemModel.getWarmReport();
        // 放松时长 分
        holder.duration.setText(holder.getString(R.string.answer_report_duration, warmReport.getDuration()));
        // 当前分数
        holder.score.setText(holder.getString(R.string.answer_report_score, warmReport.getScore()));
        // 今日使用
        holder.dailyCount.setText(holder.getString(R.string.answer_report_daily_count, warmReport.getNum()));

        // Starts empty, so an ident that matches none of the three tool types leaves the headline
        // and the field titles formatted with an empty tool name.
        String relaxTitle = "";
        // Each branch compares the ident with one RelaxToolsEnum type string, and the first match
        // picks the tool name.
        if (TextUtils.equals(warmReport.getIdent(), RelaxToolsEnum.CONCENTRATION.getType())) {
            // 集中注意力
            relaxTitle = holder.getString(R.string.answer_relax_concentration);
        } else if (TextUtils.equals(warmReport.getIdent(), RelaxToolsEnum.SLEEP_HELP.getType())) {
            // 辅助睡眠
            relaxTitle = holder.getString(R.string.answer_relax_sleeping_help);
        } else if (TextUtils.equals(warmReport.getIdent(), RelaxToolsEnum.DECOMPRESSION.getType())) {
            // 压力减缓
            relaxTitle = holder.getString(R.string.answer_relax_decompression);
        }

        // 报告标题
        holder.title.setText(holder.getString(R.string.base_warm_report_content, relaxTitle, warmReport.getDuration(), warmReport.getNum()));

        // The same tool name goes into all three field titles, so they read consistently with the
        // headline.
        holder.durationTitle.setText(holder.getString(R.string.answer_report_duration_title, relaxTitle));
        holder.scoreTitle.setText(holder.getString(R.string.answer_report_score_title, relaxTitle));
        holder.dailyCountTitle.setText(holder.getString(R.string.answer_report_daily_count_title, relaxTitle));

        // 头像
        setAvatar(activity, holder.avatar, itemModel);

        holder.itemView.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onValidClick(View view) {
                // The listener is read at tap time and receives both the report's uid and its
                // ident.
                getEvent().onUserType(warmReport.getUid(), warmReport.getIdent());
            }
        });
    }

    /**
     * Finds the title and avatar through getView and the six stat views through
     * itemView.findViewById, each once when the row view is created.
     */
    static class WarmReportHolder extends RViewHolder {
        ImageView avatar;

        private TextView duration;

        private TextView title;

        private TextView score;

        private TextView dailyCount;

        private TextView durationTitle;

        private TextView scoreTitle;

        private TextView dailyCountTitle;


        public WarmReportHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) getView(R.id.avatar);
            title = (TextView) getView(R.id.report_msg_title);
            durationTitle = (TextView) itemView.findViewById(R.id.duration_title);
            duration = (TextView) itemView.findViewById(R.id.duration);
            scoreTitle = (TextView) itemView.findViewById(R.id.score_title);
            score = (TextView) itemView.findViewById(R.id.score);
            dailyCountTitle = (TextView) itemView.findViewById(R.id.daily_count_title);
            dailyCount = (TextView) itemView.findViewById(R.id.daily_count);

        }
    }
}
