/*
 * Binds a BannerModel.Banner to a full-row image. The cover is loaded only when it is present, and
 * a tap looks up the home service at "/homes/main" and hands it the banner's action and action
 * content. The binder also holds the question type it was built with; only getQuestionType reads
 * it, and binding never uses it.
 */
package com.lanvovo.dashi.answer.quesdetail.item;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.enums.QuestionTypeEnum;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;

import mmc.image.ImageLoader2;

/**
 * An order-detail advert on the question page; a tap runs its action through the home module.
 */
public class BannerItem extends BaseViewBinder2<BannerModel.Banner, BannerItem.ViewHolder> {

    /**
     * Set at construction and never changed; binding does not read it.
     */
    private final QuestionTypeEnum questionType;

    public BannerItem(QuestionTypeEnum questionType) {
        this.questionType = questionType;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.answer_ask_question_activity_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull BannerModel.Banner banner) {
        // A null or empty cover skips the load and leaves the image view as it is.
        if (!TextUtils.isEmpty(banner.getCover())) {
            ImageLoader2.getInstance().loadImage(holder.itemView.getContext(), banner.getCover(), holder.image, 0);
        }
        // The listener is set again on each bind, so a tap acts on the banner of this bind and not
        // on one the holder showed earlier.
        holder.image.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                HomeService service = (HomeService) ServiceRouter.getService("/homes/main");
                // The router may return null, and then the tap does nothing.
                if (service != null) {
                    service.msgHandle(banner.getAction(), banner.getActionContent());
                }
            }
        });
    }

    public QuestionTypeEnum getQuestionType() {
        return questionType;
    }

    static class ViewHolder extends RViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = getView2(R.id.iv_activity);
        }
    }
}
