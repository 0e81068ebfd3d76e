/*
 * Shows a dialog that lists share platforms in a four-column grid and reports the one the user
 * taps as an RxJava stream. share applies a ShareConfig: it rebuilds the ShareItem list from the
 * enabled platforms, sets the title and cancel behaviour, shows the dialog and returns an
 * Observable. On subscription the Observable stores its emitter as the dialog's listener. A tap
 * runs the callback built in initList, which dismisses the dialog and passes the item to that
 * listener. The list, adapter and title view are created in onBindView, so that must run before
 * share.
 */
package com.talvavan.lingjidashi.base.lib.view.share;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.share.api.Platform;
import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

public class ShareDialog extends BaseDialog {
    private TextView titleView;
    private RecyclerView recyclerView;
    /**
     * Created in initList together with items, which it renders.
     */
    private RAdapter adapter;
    /**
     * Backing list shared with adapter and mutated in place by fillItems.
     */
    private Items items;

    /**
     * Non-null only while an Observable returned by share is subscribed; a tap at any other time
     * is dropped.
     */
    private OnPlatformSelectedListener listener;

    public interface OnPlatformSelectedListener {
        /**
         * 选中回调
         *
         * @param item 选中的数据
         */
        void onSelected(ShareItem item);
    }

    /**
     * Each subscription overwrites the previous listener, so only the latest subscriber receives
     * selections.
     */
    private void setListener(OnPlatformSelectedListener listener) {
        this.listener = listener;
    }

    private void clearListener() {
        this.listener = null;
    }

    public ShareDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_share_dialog;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        bindViews(view);
        initList();
    }

    private void bindViews(View view) {
        titleView = view.findViewById(R.id.share_titile);
        recyclerView = view.findViewById(R.id.action_list);
    }

    /**
     * Entries keep a fixed order of WeChat, WeChat circle, QQ, Qzone whatever the config says. For
     * example, with wechat off and the rest on, the grid shows circle, QQ, Qzone. With every flag
     * off the list is empty and the dialog shows only its title.
     */
    private void fillItems(ShareConfig shareConfig) {
        // Clearing first lets share be called repeatedly on one dialog without stacking old
        // entries.
        items.clear();
        ShareItem shareItem1 = null;
        ShareItem shareItem2 = null;
        ShareItem shareItem3 = null;
        ShareItem shareItem4 = null;

        if (shareConfig.isWechat()) {
            shareItem1 = new ShareItem(Platform.WE_CHAT, getStringById(R.string.base_share_platform_wechat), R.drawable.base_share_wechat);
        }
        if (shareConfig.isWechatCircle()) {
            shareItem2 = new ShareItem(Platform.WE_CHAT_CIRCLE, getStringById(R.string.base_share_platform_wechat_circle), R.drawable.base_share_wechat_circle);
        }
        if (shareConfig.isQq()) {
            shareItem3 = new ShareItem(Platform.QQ, getStringById(R.string.base_share_platform_qq), R.drawable.base_share_qq);
        }
        if (shareConfig.isQzone()) {
            shareItem4 = new ShareItem(Platform.QZONE, getStringById(R.string.base_share_platform_qzone), R.drawable.base_share_qzone);
        }
        List<ShareItem> itemList = new ArrayList<>();
        if (shareItem1 != null) {
            itemList.add(shareItem1);
        }
        if (shareItem2 != null) {
            itemList.add(shareItem2);
        }
        if (shareItem3 != null) {
            itemList.add(shareItem3);
        }
        if (shareItem4 != null) {
            itemList.add(shareItem4);
        }
        items.addAll(itemList);
        // The adapter holds the same items object, so it must be told the contents changed.
        adapter.notifyDataSetChanged();
    }

    private void initList() {
        items = new Items();
        adapter = new RAdapter(items);

        // Four spans, so all four platforms fit in a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The adapter-level callback is this lambda, which sits between the row click and the
        // subscriber's listener.
        adapter.register(ShareItem.class, new ShareAdapter((item -> {
            // Dismissing first closes the dialog before the subscriber reacts to the choice.
            // Because the listener is checked afterwards, the dialog still closes even when nobody
            // is subscribed.
            dismiss();
            if (listener != null) {
                listener.onSelected(item);
            }
        })));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Where a share starts from (e.g. "live"), reported with the picked platform.
     */
    public static class Options {
        private String source;

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }
    }

    /**
     * Every platform is enabled by default. A null title means the default title is used. As
     * with every BaseDialog, a touch outside does not close it unless set.
     */
    public static class ShareConfig {
        private String title;
        private boolean wechat = true;
        private boolean wechatCircle = true;
        private boolean qq = true;
        private boolean qzone = true;
        private boolean cancelable = true;
        /**
         * Defaults to false while cancelable defaults to true, so back cancels but a touch outside
         * does not.
         */
        private boolean canceledOnTouchOutside = false;

        //================= GET SET ======================
        public boolean isWechat() {
            return wechat;
        }

        public void setWechat(boolean wechat) {
            this.wechat = wechat;
        }

        public boolean isWechatCircle() {
            return wechatCircle;
        }

        public void setWechatCircle(boolean wechatCircle) {
            this.wechatCircle = wechatCircle;
        }

        public boolean isQq() {
            return qq;
        }

        public void setQq(boolean qq) {
            this.qq = qq;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isQzone() {
            return qzone;
        }

        public void setQzone(boolean qzone) {
            this.qzone = qzone;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public boolean isCanceledOnTouchOutside() {
            return canceledOnTouchOutside;
        }

        public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
        }
    }

    /**
     * 分享
     */
    public Observable<ShareItem> share(ShareConfig shareConfig) {
        // Relies on items and adapter from initList; calling share before onBindView would throw a
        // NullPointerException.
        fillItems(shareConfig);
        // An empty string falls back to the default title as well as null.
        if (TextUtils.isEmpty(shareConfig.getTitle())) {
            titleView.setText(getStringById(R.string.base_share_title));
        } else {
            titleView.setText(shareConfig.getTitle());
        }
        // Both flags are applied on every call, so a later share with default config resets
        // earlier choices.
        setCancelable(shareConfig.isCancelable());
        setCanceledOnTouchOutside(shareConfig.isCanceledOnTouchOutside());
        show();
        // The dialog is already visible when this returns, but the listener is set only on
        // subscribe. A tap made before subscription is therefore lost. The emitter never
        // completes, so the subscriber must dispose.
        return Observable.create(new ObservableOnSubscribe<ShareItem>() {
            @Override
            public void subscribe(ObservableEmitter<ShareItem> emitter) throws Exception {
                setListener((emitter::onNext));
            }
        }).doFinally(() -> {
            // Runs on dispose or error and detaches the emitter so later taps are not pushed into
            // a finished stream.
            clearListener();
        });
    }

    // 分享 item
    public static class ShareItem {
        /**
         * Carried back to the subscriber so it can tell which platform was picked.
         */
        private Platform platform;
        private String name;
        /**
         * A drawable resource id, resolved in onBindViewHolder.
         */
        private int icon;

        public ShareItem(Platform platform, String name, int icon) {
            this.platform = platform;
            this.name = name;
            this.icon = icon;
        }

        public Platform getPlatform() {
            return platform;
        }

        public String getName() {
            return name;
        }

        public int getIcon() {
            return icon;
        }
    }

    // 列表适配器
    private static class ShareAdapter extends BaseViewBinder2<ShareItem, ShareAdapter.ItemHolder> {
        /**
         * In this dialog this is always the lambda from initList, which dismisses before
         * forwarding.
         */
        private OnPlatformSelectedListener listener;

        ShareAdapter(OnPlatformSelectedListener listener) {
            this.listener = listener;
        }

        @NonNull
        @Override
        protected ItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new ShareAdapter.ItemHolder(inflater.getContext(), inflater.inflate(R.layout.base_share_item, parent, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull ItemHolder holder, @NonNull ShareItem item) {
            // Context.getDrawable(int) needs API level 21 or higher.
            Drawable drawableTop = holder.getContext().getDrawable(item.getIcon());
            holder.platformName.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
            holder.platformName.setText(item.getName());
            // A new click listener is set on each bind, so a recycled row reports the item it
            // currently shows.
            holder.itemView.setOnClickListener(new OnClickCallback() {
                @Override
                public void onViewClick(View v) {

                    if (listener != null) {
                        listener.onSelected(item);
                    }
                }
            });
        }

        static class ItemHolder extends RViewHolder {
            /**
             * Field initializers run after the super constructor returns, so getView can use the
             * view passed to RViewHolder.
             */
            private final TextView platformName = (TextView) getView(R.id.platform);

            ItemHolder(Context context, View view) {
                super(context, view);
            }
        }
    }

    //=========== 获取 string ===========
    private String getStringById(int id) {
        // Uses the dialog's own context to load resource strings for titles and platform names.
        return getContext().getResources().getString(id);
    }
}
