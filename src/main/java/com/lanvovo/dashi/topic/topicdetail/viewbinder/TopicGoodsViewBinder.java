/*
 * Binds one recommended product row: the image through ImageLoader2, the final price, and a
 * formatted sold count. Clicks run in LoginClickListener's onLoginClick, which first asks the home
 * service, looked up by router path, to route to the product's info URL, then passes the same URL
 * to the optional onClick callback. Each step is skipped on its own when its target is null, so a
 * missing service still lets the click be reported.
 */
package com.lanvovo.dashi.topic.topicdetail.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.topicdetail.model.TopicGoodsModel;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 答案详情 - 推荐商品：图片、价格、销量；点击打开商品页，并把商品页地址交给 onClick 上报。
 */
public class TopicGoodsViewBinder extends BaseViewBinder2<TopicGoodsModel, TopicGoodsViewBinder.ViewHolder> {

    /**
     * May be null, which turns off reporting; the Unit it returns is ignored.
     */
    private final Function1<String, Unit> onClick;

    public TopicGoodsViewBinder(Function1<String, Unit> onClick) {
        this.onClick = onClick;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.topic_answer_detail_goods_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TopicGoodsModel item) {
        mmc.image.ImageLoader2.getInstance().loadImage(holder.itemView.getContext(), item.getImage(), holder.imageView, -1);
        holder.priceView.setText(item.getFinalPrice());
        // The sold count fills the placeholder in topic_goods_sold_num.
        holder.soldView.setText(holder.itemView.getContext().getString(R.string.topic_goods_sold_num, item.getSoldNum()));
        // Set again on every bind, so a recycled row uses the current item's URL.
        holder.itemView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
                if (homeService != null) {
                    homeService.routerUrl(item.getInfoUrl());
                }
                if (onClick != null) {
                    onClick.invoke(item.getInfoUrl());
                }
            }
        });
    }

    static class ViewHolder extends RViewHolder {
        private final ImageView imageView;
        private final TextView priceView;
        private final TextView soldView;

        ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            imageView = (ImageView) getView(R.id.topic_goods_image);
            priceView = (TextView) getView(R.id.topic_goods_price);
            soldView = (TextView) getView(R.id.topic_goods_sold);
        }
    }
}
