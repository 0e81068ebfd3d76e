/*
 * Base for fragments stacked in one FragmentManager; its back-key hook consumes nothing by
 * default.
 */
package com.talvavan.lingjidashi.base.lib.base;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * 栈式页面中的 Fragment：pop() 回到上一页，栈底时关闭宿主页面。
 */
public abstract class BaseLingJiStackFragment extends BaseLingJiFragment {

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    /**
     * 返回键处理，返回 true 表示已消费
     */
    public boolean onBackPressed() {
        return false;
    }

    public void pop() {
        FragmentManager fragmentManager = getParentFragmentManager();
        // Counts entries on the back stack of the manager this fragment sits in. popBackStack then
        // removes only the top entry, asynchronously, whichever page that is.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
