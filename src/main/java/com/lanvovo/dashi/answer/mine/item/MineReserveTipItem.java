/*
 * Shows one reservation tip as a clickable line of text in a multi-type list. Tapping the text
 * opens the answerer's user center on the provider-service tab, but only when the user-center
 * service is present and the model carries an answerer uid. Before navigating, the tap is recorded
 * as a flash-test or a normal order-detail consult click, depending on the question type given to
 * the constructor. The tap stream is bound to the activity's lifecycle.
 */
package com.lanvovo.dashi.answer.mine.item;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.ConsultClickTracker;
import com.lanvovo.dashi.answer.enums.QuestionTypeEnum;
import com.lanvovo.dashi.answer.mine.model.AskReserveTipModel;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.service.ucenter.UCenterTabTypeEnum;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import oms.mmc.util.TextViewUtils;

public class MineReserveTipItem extends MultiTypeLingAdapter<AskReserveTipModel, MineReserveTipItem.ReserveTipViewHolder> {
    /**
     * Filled by ARouter's Autowired injection, so it can be null here; the click filter checks it
     * before any navigation.
     */
    @Autowired(name = "/ucenters/main")
    UCenterService ucenterService;
    @Autowired(name = "/mines/main")
    MineService mineService;
    private BaseLingJiActivity activity;
    private QuestionTypeEnum questionType;

    /**
     * The activity is both the source passed to the click stream and the lifecycle scope of its
     * subscription; questionType only picks which tracking event is sent.
     */
    public MineReserveTipItem(BaseLingJiActivity activity, QuestionTypeEnum questionType) {
        this.activity = activity;
        this.questionType = questionType;
    }

    @NonNull
    @Override
    protected ReserveTipViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ReserveTipViewHolder(inflater.getContext(), inflater.inflate(R.layout.answer_ask_mine_reserve_tip_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ReserveTipViewHolder holder, @NonNull AskReserveTipModel model) {
        TextViewUtils.setText(holder.tipText, model.getReserveTip());

        // A click subscription is set up on each bind, so a recycled holder is wired with the
        // model of its current row.
        RxViews.clicksEmitting(holder.tipText, activity)
                .filter(new Predicate<Activity>() {
                    @Override
                    public boolean test(Activity activity) throws Exception {
                        // Drops the tap when the service is absent or the uid is null or empty,
                        // because goUCenter needs both; no tracking is sent for a dropped tap
                        // either.
                        return ucenterService != null && !TextUtils.isEmpty(model.getAnswerUid());
                    }
                })
                .as(RxLifecycle.bindLifecycle(activity))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A FLASH_TEST question records the flash-test event and a NORMAL question
                        // records the order-detail event; any other type records nothing but still
                        // navigates below.
                        if (questionType == QuestionTypeEnum.FLASH_TEST) {
                            ConsultClickTracker.trackShanceOrderDetailOtherConsultClick(holder
                                    .getContext(), model
                                    .getAnswerUid());
                        } else if (questionType == QuestionTypeEnum.NORMAL) {
                            ConsultClickTracker.trackOrderDetailOtherConsultClick(holder
                                    .getContext(), model.getAnswerUid());
                        }
                        // This runs for every tap that passed the filter, whatever the question
                        // type, and always opens the PROVIDER_SERVER tab.
                        ucenterService.goUCenter(model.getAnswerUid(), UCenterTabTypeEnum.PROVIDER_SERVER);
                    }
                });
    }


    /**
     * Looks up the tip TextView once, when the holder is created, so later binds reuse it.
     */
    static class ReserveTipViewHolder extends RViewHolder {
        private final TextView tipText;

        public ReserveTipViewHolder(Context context, View itemView) {
            super(context, itemView);
            tipText = (TextView) getView(R.id.tip);
        }
    }
}
