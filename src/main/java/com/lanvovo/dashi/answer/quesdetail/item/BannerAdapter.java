/*
 * Binds a banner model into a list row that holds a single image. Each bind reports a show event,
 * loads the banner cover when one is set and installs a click handler. A click calls the
 * listener's onPlayStart, reports a click event, then passes the banner's action and its action
 * content as a string to the home service found by route.
 */
package com.lanvovo.dashi.answer.quesdetail.item;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.quesdetail.AudioPlayerListener;
import com.lanvovo.dashi.answer.quesdetail.model.NewPeopleActModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;

import mmc.image.ImageLoader2;

public class BannerAdapter extends BaseViewBinder2<NewPeopleActModel, BannerAdapter.BannerViewHolder> {

    /**
     * Set only by the constructor. The click handler calls onPlayStart on it before the click is
     * reported and the action is dispatched.
     */
    private AudioPlayerListener listener;

    public BannerAdapter(AudioPlayerListener listener){
        this.listener = listener;
    }

    @NonNull
    @Override
    protected BannerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.answer_ask_question_activity_item, parent, false);
        return new BannerViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull BannerViewHolder holder, @NonNull NewPeopleActModel model) {
        // This runs on every bind, so a row that is bound again, for example after scrolling back,
        // reports another show.
        reportBannerShow();
        // TextUtils.isEmpty is true for both null and "". In either case no image is loaded, and a
        // recycled view keeps whatever image it already showed.
        if(!TextUtils.isEmpty(model.getBanner().getCover())) {
            // The cast needs the view's context to be an Activity; any other context throws a
            // ClassCastException.
            ImageLoader2.getInstance().display((Activity) holder.bannerImage.getContext(), model.getBanner().getCover(), holder.bannerImage, -1);
        }
        holder.bannerImage.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                listener.onPlayStart();
                reportBannerClick();

                // The router may return no service. The click then only notifies the listener and
                // reports the event.
                HomeService service = (HomeService) ServiceRouter.getService("/homes/main");
                if (service != null) {
                    service.msgHandle(model.getBanner().getAction(), model.getBanner().getActionContent().toString());
                }
            }
        });
    }

    static class BannerViewHolder extends RViewHolder{
        private ImageView bannerImage;
        BannerViewHolder(View itemView) {
            super(itemView);
            bannerImage = getView2(R.id.iv_activity);
        }
    }
    /**
     * 闪测详情banner 上报
     */
    private void reportBannerShow() {
        EventTracker.sendEventNoParams("fast_details_banner", "闪测详情页_banner位");
    }

    private void reportBannerClick() {
        EventTracker.sendClickEvent("fast_details_banner", "闪测详情页_banner位");
    }

}
