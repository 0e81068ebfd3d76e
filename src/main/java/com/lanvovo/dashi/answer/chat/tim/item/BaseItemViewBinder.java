/*
 * Shared base for the chat message row binders. Each binder instance looks up an image loader and
 * the user-center service once, in its constructor. During binding, subclasses call getImageLoader
 * to load avatars and images. They call bindUserClick so the avatar opens the sender's user page.
 */
package com.lanvovo.dashi.answer.chat.tim.item;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.service.ucenter.UCenterTabTypeEnum;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import mmc.image.ImageLoader;

/**
 * 描述：自定义消息ViewBinder基类
 */
abstract class BaseItemViewBinder<T, VH extends RecyclerView.ViewHolder> extends MultiTypeLingAdapter<T, VH> {
    private ImageLoader imageLoader;
    private UCenterService uCenterService;

    /**
     * 构造方法
     */
    public BaseItemViewBinder() {
        imageLoader = ImageLoader.getInstance();
        // The service is looked up by router path and may be null, so the click handler checks it
        // before use.
        uCenterService = (UCenterService) RouterHelper.getService("/ucenters/main");
    }

    UCenterService getUCenterService() {
        return uCenterService;
    }

    /**
     * 图片加载器
     *
     * @return ImageLoader
     */
    ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * 绑定用户信息点击
     *
     * @param view 点击视图
     * @param item 数据项
     */
    void bindUserClick(View view, IIMBaseModel item) {
        // The uid is read when the row is bound, not when it is clicked. An empty uid, or the uid
        // "0", makes the click do nothing.
        String uid = item.getSendUser().getUid();
        view.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                if (getUCenterService() != null && !TextUtils.isEmpty(uid) && !"0".contentEquals(uid)) {
                    getUCenterService().goUCenter(uid, UCenterTabTypeEnum.PROVIDER_SERVER);
                }
            }
        });
    }
}
