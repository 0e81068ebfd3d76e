/*
 * Binds each saved birth-profile record to a list row that shows a one-line summary and a delete
 * control. onCreateViewHolder inflates the row and BaziHolder looks up its views; onBindViewHolder
 * fills the summary, shows the model's checked flag as the row's selected state, and wires two
 * clicks. A row click flips the model's flag and reports to itemChoose, while delete only reports
 * to itemDelete, both with the holder's current adapter position.
 */
package com.lanvovo.dashi.answer.askquestion.adapter;

import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.base.CalendarTypeEnum;
import com.lanvovo.dashi.service.base.SexEnum;
import com.lanvovo.dashi.service.login.UserBaziInfoModel;
import com.talvavan.lingjidashi.base.lib.listener.callback.OnItemChooseListener;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;

import oms.mmc.listener.SingleClickListener;

public class BaziAdapter extends BaseViewBinder2<UserBaziInfoModel, BaziAdapter.BaziHolder> {
    /**
     * Callbacks from the constructor; either may be null, and then the matching click does
     * nothing.
     */
    private OnItemChooseListener<UserBaziInfoModel> itemChoose;
    private OnItemChooseListener<UserBaziInfoModel> itemDelete;

    public BaziAdapter(OnItemChooseListener<UserBaziInfoModel> itemChoose, OnItemChooseListener<UserBaziInfoModel> itemDelete) {
        this.itemChoose = itemChoose;
        this.itemDelete = itemDelete;
    }

    @NonNull
    @Override
    protected BaziHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup group) {
        View itemView = inflater.inflate(R.layout.answer_ask_question_bazi_item, group, false);
        return new BaziHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull final BaziHolder holder, @NonNull final UserBaziInfoModel model) {
        // Read once at bind time; the click handler below negates this captured value rather than
        // reading the model again.
        final boolean checked = model.isChecked();
        holder.layout.setSelected(checked);
        String type = model.getIsCalendar() == CalendarTypeEnum.LUNAR.getCode() ? "农历" : "公历";
        String sex = SexEnum.getTargetDesc(holder.getContext2(), model.getGender());
        String labelName = model.getLabelName();
        String name = model.getUserName();
        String birth = model.getBirthday();
        String time = model.getHours();
        String province = model.getProvince();
        String city = model.getCity();

        String info = holder.getString4(R.string.answer_ask_question_bazi_info, labelName, name, sex, province, city,type, birth, time);
        // The label fragment formatted on its own; when labelName is empty, this fragment, built
        // with the empty label, is cut out of info so the label part of the summary is dropped.
        String haveLabel = holder.getString4(R.string.answer_ask_question_bazi_info_high_light, labelName);
        if (TextUtils.isEmpty(labelName)) {
            info = info.replace(haveLabel, "");
        }
        // Length of the orange span is the label plus two more characters of the formatted text,
        // e.g. a 2-character label gives end 4; with no label end is 0 and nothing is colored.
        int end = TextUtils.isEmpty(labelName) ? 0 : labelName.length() + 2;
        SpanStringBuilder spanStringBuilder = new SpanStringBuilder(info, 0, end, new ForegroundColorSpan(holder.getColor2(R.color.base_orange)));
        holder.info.setText(spanStringBuilder);

        holder.layout.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Only the model changes here; the row's selected look updates when the row is
                // bound again.
                model.setChecked(!checked);
                if (itemChoose != null) {
                    itemChoose.onItemChoose(model, holder.getAdapterPosition());
                }
            }
        });

        holder.delete.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (itemDelete != null) {
                    itemDelete.onItemChoose(model, holder.getAdapterPosition());
                }
            }
        });
    }

    static class BaziHolder extends RViewHolder {

        /**
         * Field initializers run after super(itemView), so these lookups see the inflated row.
         */
        private ConstraintLayout layout = getView2(R.id.bazi_layout);
        private TextView info = getView2(R.id.bazi_info);
        private TextView delete = getView2(R.id.delete);

        public BaziHolder(View itemView) {
            super(itemView);
        }
    }

}
