package com.lanvovo.dashi.ucenter.tcenter.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.tcenter.model.ConsulateServiceModel;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The "ask a question" service of a teacher's page: price (marked when discounted), praise count
 * and tip; "ask" opens the question flow for the teacher with the normal-ask VIP id and the page's
 * source, as the page does for an H5 ask.
 */
public class ConsulateServiceViewBinder extends ItemViewBinder<ConsulateServiceModel, ConsulateServiceViewBinder.ViewHolder> {

    private final FragmentActivity activity;
    private final String source;

    /** The pages pass the teacher too; the model carries the teacher's id. */
    public ConsulateServiceViewBinder(FragmentActivity activity, String source, User user) {
        this.activity = activity;
        this.source = source;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.ucenter_consult_service_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ConsulateServiceModel item) {
        holder.priceView.setText(activity.getString(item.isDiscount() ? R.string.ucenter_consult_price_discount : R.string.ucenter_consult_price, item.getFinalPrice()));
        holder.praiseView.setText(item.getPraiseNumber());
        holder.tipsView.setText(item.getTips());
        holder.askView.setOnClickListener(v -> {
            AnswerService answerService = ServiceRouter.getService("/answers/main");
            if (answerService != null) {
                String vipId = item.getVipModel() == null ? null : item.getVipModel().getNormalAskVipId();
                answerService.routerAskNormalQuestion(item.getUid(), vipId, source);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView priceView;
        final TextView praiseView;
        final TextView tipsView;
        final TextView askView;

        ViewHolder(View itemView) {
            super(itemView);
            priceView = itemView.findViewById(R.id.consult_service_price);
            praiseView = itemView.findViewById(R.id.consult_service_praise);
            tipsView = itemView.findViewById(R.id.consult_service_tips);
            askView = itemView.findViewById(R.id.consult_service_ask);
        }
    }
}
