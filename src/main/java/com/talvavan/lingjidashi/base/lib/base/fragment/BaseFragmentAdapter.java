/*
 * Pager adapter whose pages are described by TabInFo entries appended through addTab or
 * addFragment; a tab's index in the list is its page position. getItem creates a page's fragment
 * by reflection from the class name and args on first request, then caches it by position in a
 * SparseArray. findFragment first looks for a fragment registered in the FragmentManager under the
 * tab's tag, and only then falls back to that cache.
 */
package com.talvavan.lingjidashi.base.lib.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 基于FragmentPagerAdapter的通用ViewPager适配器
 *
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {
    protected Context context;
    protected FragmentManager fragmentManager;
    protected ArrayList<TabInFo> tabs;
    protected SparseArray<Fragment> fragments;

    public BaseFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        this.fragmentManager = fm;
        this.tabs = new ArrayList<>();
        this.fragments = new SparseArray<>();
    }

    /**
     * Builds a tag in the format FragmentPagerAdapter uses for the pages it adds; for example,
     * viewId 5 and id 2 give android:switcher:5:2.
     */
    public static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    public String getFragmentTag(int pos) {
        return tabs.get(pos).getTag();
    }

    public Fragment findFragment(int pos) {
        String tag = getFragmentTag(pos);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // When the manager holds nothing under the tab's tag, getItem returns the cached or newly
        // created fragment, and this method does not add it to the manager.
        if (fragment == null) {
            return getItem(pos);
        } else {
            return fragment;
        }
    }

    public void addTab(String tag, String className, Bundle args, String title) {
        TabInFo tabInFo = new TabInFo(tag, className, args, title);
        tabs.add(tabInFo);
        // Each added tab triggers notifyDataSetChanged so the pager picks up the new count from
        // getCount.
        notifyDataSetChanged();
    }

    /**
     * 同 addTab(tag, className, args, title)
     */
    public void addFragment(String tag, String className, Bundle args, String title) {
        addTab(tag, className, args, title);
    }

    public void addTab(TabInFo tabInFo) {
        tabs.add(tabInFo);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int i) {
        TabInFo tabInFo = tabs.get(i);
        Fragment fragment = fragments.get(i);
        if (fragment == null) {
            // 未缓存时按类名创建并缓存
            fragment = Fragment.instantiate(context, tabInFo.getClassName(), tabInFo.getArgs());
            fragments.put(i, fragment);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }
}
