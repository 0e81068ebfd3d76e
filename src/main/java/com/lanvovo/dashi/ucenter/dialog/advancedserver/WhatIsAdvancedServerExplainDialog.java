/*
 * Shows a dialog that explains advanced services as four image-and-text slides in a horizontal,
 * one-page-at-a-time RecyclerView, closed by either the close icon or the acknowledge button.
 * BaseDialog2 drives the order: onBindView looks the views up, then onInitComplete wires clicks,
 * creates the list and adapter, and fills the slides. Filling must follow initViews, because that
 * is where the items list and adapter are created. The window is 90% of the screen wide and as
 * tall as its content.
 */
package com.lanvovo.dashi.ucenter.dialog.advancedserver;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.item.WhatIsAdvancedServerExplainViewBinder;
import com.lanvovo.dashi.ucenter.model.WhatIsAdvancedServerExplainModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog2;
import com.talvavan.lingjidashi.base.lib.view.DividerItemDecoration;

import io.reactivex.functions.Consumer;

import me.drakeet.multitype.Items;

public class WhatIsAdvancedServerExplainDialog extends BaseDialog2 {
    private ImageView closeView;
    private RecyclerView recyclerView;
    private TextView myKnowTheView;

    /**
     * Backing list shared with the adapter: the adapter reads this same instance, so items added
     * here only show after a notify call.
     */
    private Items items;
    private RAdapter adapter;

    /**
     * The owner is what getLifecycleOwner later hands to RxLifecycle, so click subscriptions end
     * with that lifecycle.
     */
    public WhatIsAdvancedServerExplainDialog(@NonNull Context context, LifecycleOwner owner) {
        super(context, owner);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ucenter_what_is_advanced_server_dialog;
    }

    @Override
    protected int[] computeWindowSize(int screenWidth, int screenHeight) {
        // The width is truncated by the int cast: on a 1080-pixel-wide screen, 1080 * 0.9 = 972.0,
        // giving 972. The height is WRAP_CONTENT, so it follows the layout.
        return new int[]{(int) (screenWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT};
    }

    @Override
    public void onBindView(View view) {
        // Only looks views up. Listeners and the adapter are attached later in onInitComplete,
        // once the dialog reports setup done.
        bindViews(view);
    }


    @Override
    public void onInitComplete() {
        // 初始化一些属性方法
        final Context context = getContext();
        // Must run before the items.add calls below, since items and adapter are null until
        // initViews creates them.
        initViews();

        Resources resources = context.getResources();
        // Only the first slide is built with true as the third argument. Slides 2 to 4 get false.
        items.add(new WhatIsAdvancedServerExplainModel(resources.getString(R.string.ucenter_teacher_advanced_server_explain_1),
                R.drawable.ucenter_teacher_advanced_server_explain_img_1, true));
        items.add(new WhatIsAdvancedServerExplainModel(resources.getString(R.string.ucenter_teacher_advanced_server_explain_2),
                R.drawable.ucenter_teacher_advanced_server_explain_img_2, false));
        items.add(new WhatIsAdvancedServerExplainModel(resources.getString(R.string.ucenter_teacher_advanced_server_explain_3),
                R.drawable.ucenter_teacher_advanced_server_explain_img_3, false));
        items.add(new WhatIsAdvancedServerExplainModel(resources.getString(R.string.ucenter_teacher_advanced_server_explain_4),
                R.drawable.ucenter_teacher_advanced_server_explain_img_4, false));

        // The adapter was attached while the list was empty, so a full refresh is needed after the
        // four adds for the slides to appear.
        adapter.notifyDataSetChanged();
    }


    /**
     * Each id must exist in ucenter_what_is_advanced_server_dialog, or the field stays null and
     * initViews fails when it subscribes to clicks.
     */
    private void bindViews(View view) {
        closeView = view.findViewById(R.id.close);
        recyclerView = view.findViewById(R.id.recycler_view);
        myKnowTheView = view.findViewById(R.id.my_know_the);
    }

    /**
     * 初始化事件
     */
    private void initViews() {
        //关闭
        RxViews.clicks(closeView)
                .compose(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The close icon and the acknowledge button do the same thing: both just
                        // dismiss the dialog.
                        WhatIsAdvancedServerExplainDialog.this.dismiss();
                    }
                });

        //我知道了
        RxViews.clicks(myKnowTheView)
                .compose(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        WhatIsAdvancedServerExplainDialog.this.dismiss();
                    }
                });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        items = new Items();
        // RAdapter wraps the same Items instance, so later adds to items are what it displays.
        adapter = new RAdapter(items);
        // Without this registration the adapter has no binder for WhatIsAdvancedServerExplainModel
        // and cannot show the slides.
        adapter.register(WhatIsAdvancedServerExplainModel.class, new WhatIsAdvancedServerExplainViewBinder());
        recyclerView.setAdapter(adapter);
        // Horizontal dividers of size 20 in the white colour resource keep the slides apart.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.HORIZONTAL, 20, R.color.oms_mmc_white));

        // The snap helper stops scrolling on a single slide, so the horizontal list pages like a
        // carousel instead of scrolling freely.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
    }


}
