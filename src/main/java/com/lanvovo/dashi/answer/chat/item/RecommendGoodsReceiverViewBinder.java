/*
 * Renders a received recommended-goods message with its picture, title, category, stock, like
 * count and a row of liker avatars. A tap on the row or on the official layout opens the goods
 * detail URL through the chat listener. Liker avatars load asynchronously with RxJava: each avatar
 * URL becomes a Bitmap, the results are gathered into one list, and the subscription is tied to
 * the activity lifecycle through AutoDispose. A per-bind token on the holder keeps a recycled row
 * from showing bitmaps that belong to an earlier message. The sender subclass reuses this bind
 * with another layout.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.answer.chat.model.response.msg.RecommendGoodsMsg;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.BitmapLoader;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.view.BaseMultiUserView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * <p>消息接收推荐商品</p>
 */
public class RecommendGoodsReceiverViewBinder extends BaseChatItem<MsgListModel.MsgItem, RecommendGoodsReceiverViewBinder.ViewHolder> {

    /**
     * Protected so the sender subclass can pass it to setFrameImage.
     */
    protected FragmentActivity activity;

    /**
     * Constructor.
     */
    public RecommendGoodsReceiverViewBinder(FragmentActivity activity, ChatEventListener eventListener) {
        super(eventListener);
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.answer_chat_recommend_goods_msg_receiver_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MsgListModel.MsgItem model) {
        RecommendGoodsMsg goods = model.getGoods();
        // One listener instance serves both the whole row and the official layout, so either tap
        // opens the same detail page. The event is fetched at click time and null-checked, so a
        // tap does nothing when no listener is set.
        final LoginClickListener loginClickListener = new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                ChatEventListener event = getEvent();
                if (event != null) {
                    event.onOpenDetail(goods.getDetailUrl());
                }
            }
        };
        holder.itemView.setOnClickListener(loginClickListener);
        holder.officialLayout.setOnClickListener(loginClickListener);
        getImageLoader().loadImage(
                activity, goods.getImageUrl(), holder.pic,
                -1
        );
        holder.goodsTitle.setText(goods.getTitle());
        holder.tag.setText(goods.getCategoryName());
        // The stock quantity and the like count are passed as format arguments to their string
        // resources.
        holder.leftCount.setText(activity.getString(R.string.answer_ask_chat_recommend_goods_msg_leftcount, goods.getQuantity()));
        holder.likeUserCount.setText(activity.getString(R.string.answer_ask_chat_recommend_goods_msg_like_user_count, goods.getLikeNum()));

        // A fresh object is stored on the holder at each bind, and the subscriber compares
        // identity when its result arrives. Example: bind message A and the holder gets token tA;
        // the holder is rebound to B and gets tB; A's bitmaps then arrive, tB differs from tA, and
        // they are dropped.
        final Object likeUserToken = new Object();
        holder.likeUserToken = likeUserToken;
        // flatMap does not guarantee the order of inner results, so the bitmaps may arrive in a
        // different order than the likers. toList emits once, after every load completes, and an
        // empty liker list yields an empty list. An error from any load goes to the error
        // consumer, and no avatars are set for that bind.
        Observable.fromIterable(goods.getLikeUser())
                .map(new Function<RecommendGoodsMsg.LikeUser, String>() {
                    @Override
                    public String apply(RecommendGoodsMsg.LikeUser likeUser) throws Exception {
                        return likeUser.getAvatar();
                    }
                })
                .flatMap(new Function<String, Observable<Bitmap>>() {
                    @Override
                    public Observable<Bitmap> apply(String s) throws Exception {
                        return BitmapLoader.loadBitmap(activity, s);
                    }
                })
                .toList()
                .as(AutoDisposeUtils.autoDisposeConverter(activity))
                .subscribe(new Consumer<List<Bitmap>>() {
                    @Override
                    public void accept(List<Bitmap> bitmaps) throws Exception {
                        if (holder.likeUserToken != likeUserToken) {
                            return;
                        }
                        holder.likeUser.setShowBorder(false).setBitmaps(bitmaps, 0);
                    }
                }, RxViews.getErrorConsumer());

        setAvatar(activity, holder.avatar, model);
    }


    /**
     * Looks up each view once when the holder is created. likeUserToken is not a view; it is the
     * per-bind token that the asynchronous avatar load checks.
     */
    public class ViewHolder extends RViewHolder {

        LinearLayout officialLayout;
        ImageView avatar;
        ImageView pic;
        TextView goodsTitle;
        TextView tag;
        TextView leftCount;
        BaseMultiUserView likeUser;
        TextView likeUserCount;
        LinearLayout likeUserLayout;
        Object likeUserToken;

        /**
         * Constructor.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            officialLayout = getView2(R.id.offical_layout);
            avatar = getView2(R.id.avatar);
            pic = getView2(R.id.pic);
            goodsTitle = getView2(R.id.goods_title);
            tag = getView2(R.id.tag);
            leftCount = getView2(R.id.left_count);
            likeUser = getView2(R.id.like_user);
            likeUserCount = getView2(R.id.like_user_count);
            likeUserLayout = getView2(R.id.like_user_layout);
        }
    }
}
