/*
 * Fetches one plate's reading by the id from the intent and shows each aspect as a page of plain
 * text in a ViewPager, with tab titles built from the same items. The pager adapter reads the
 * pages list directly, so each load refills the list before notifyDataSetChanged and then rebuilds
 * the tab navigator. The message icon forwards the same id to the message board route.
 */
package com.lanvovo.dashi.home.composition.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.composition.api.CompositionApi;
import com.lanvovo.dashi.home.composition.model.CompositionDetailModel;
import com.lanvovo.dashi.home.databinding.HomeCompositionDetailFragmentBinding;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.view.tab.Navigator;
import com.talvavan.lingjidashi.base.lib.view.tab.TabItemModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 合盘详情 (extra alloyPlateId): the reading of one plate, one page per aspect; the message icon
 * opens the plate's message board.
 */
@Route(path = "/home/composition/detail")
public class CompositionDetailActivity extends BaseLingJiActivity {

    private static final String TAG = "CompositionDetailActivity";
    private HomeCompositionDetailFragmentBinding binding;
    /**
     * Read once from the intent in onBindView; used for the detail request and forwarded unchanged
     * to the message board.
     */
    private String alloyPlateId;
    /**
     * Shared by the pager adapter and the tab builder, so both show the same items in the same
     * order.
     */
    private final List<CompositionDetailModel.Item> pages = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.home_composition_detail_fragment;
    }

    @Override
    public void onBindView(View root) {
        binding = HomeCompositionDetailFragmentBinding.bind(((ViewGroup) root).getChildAt(0));
        alloyPlateId = getIntent().getStringExtra("alloyPlateId");
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Pages are plain TextViews built in code, so the content shows as unstyled text.
                TextView text = new TextView(container.getContext());
                text.setText(pages.get(position).getContent());
                container.addView(text);
                return text;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pages.get(position).getTitle();
            }
        });
        // Links the indicator to the pager's scroll and selection events; the tabs it shows are
        // set later, once the detail has loaded.
        ViewPagerHelper.bind(binding.tabLayout, binding.viewPager);
        root.findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        binding.message.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("alloyPlateId", alloyPlateId);
            ServiceRouter.navigate("/home/composition/message", bundle);
        });
        // The request starts right after the views are wired, so the pager has a count of 0 until
        // the reply arrives.
        CompositionApi.getDetail(this, TAG, alloyPlateId)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeUtils.bind(this))
                .subscribe(this::onDetailLoaded, error -> showNetError());
    }

    private void onDetailLoaded(HttpModel<CompositionDetailModel> model) {
        // On failure the previous pages stay as they were, and only the server message is shown.
        if (!HttpModel.dataSuccess(model)) {
            showToast(model.getMsg());
            return;
        }
        pages.clear();
        if (model.getData().getItems() != null) {
            pages.addAll(model.getData().getItems());
        }
        // Must follow the list change: ViewPager throws when a PagerAdapter's count changes
        // without this notification.
        binding.viewPager.getAdapter().notifyDataSetChanged();
        List<TabItemModel> tabs = new ArrayList<>();
        for (CompositionDetailModel.Item page : pages) {
            tabs.add(new TabItemModel(page.getTitle()));
        }
        // A new navigator is made for each successful load so its tab count matches the current
        // pages; four items give four tabs bound to positions 0 to 3.
        Navigator navigator = new Navigator(this);
        navigator.initTabs(binding.viewPager, tabs);
        binding.tabLayout.setNavigator(navigator);
    }
}
