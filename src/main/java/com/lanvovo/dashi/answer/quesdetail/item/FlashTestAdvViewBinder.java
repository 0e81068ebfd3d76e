/*
 * Shows only the first banner of a RecommendBannerModel as a full-row image, and hides the image
 * when the list is null or empty. Each bind that has a banner reports onBannerShow to the
 * QuestionItemListener. A tap then looks up the home service at "/homes/main" and passes it that
 * banner's action and action content.
 */
package com.lanvovo.dashi.answer.quesdetail.item;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.quesdetail.QuestionItemListener;
import com.lanvovo.dashi.answer.quesdetail.model.RecommendBannerModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;

import java.util.List;

import mmc.image.ImageLoader2;

/**
 * The fast-test detail's banner for the question's answer status: the first banner the server
 * gave; showing it is reported to the page, a tap runs its action.
 */
public class FlashTestAdvViewBinder extends BaseViewBinder2<RecommendBannerModel, FlashTestAdvViewBinder.ViewHolder> {

    /**
     * May be null. Binding then skips the show report but still sets up the tap.
     */
    private final QuestionItemListener listener;

    public FlashTestAdvViewBinder(QuestionItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.answer_ask_question_activity_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RecommendBannerModel model) {
        List<BannerModel.Banner> banners = model.getBanners();
        // The early return sets no click listener on this bind, because the image is hidden and
        // cannot be tapped.
        if (banners == null || banners.isEmpty()) {
            holder.image.setVisibility(View.GONE);
            return;
        }
        // Any banners after the first are ignored.
        final BannerModel.Banner banner = banners.get(0);
        // Made visible again because a holder that was hidden for an empty list may be reused for
        // a filled one.
        holder.image.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(banner.getCover())) {
            ImageLoader2.getInstance().loadImage(holder.itemView.getContext(), banner.getCover(), holder.image, 0);
        }
        // This runs on every bind, so a row that is bound again, for example after scrolling back
        // into view, reports the show again.
        if (listener != null) {
            listener.onBannerShow();
        }
        holder.image.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                HomeService service = (HomeService) ServiceRouter.getService("/homes/main");
                if (service != null) {
                    service.msgHandle(banner.getAction(), banner.getActionContent());
                }
            }
        });
    }

    static class ViewHolder extends RViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = getView2(R.id.iv_activity);
        }
    }
}
