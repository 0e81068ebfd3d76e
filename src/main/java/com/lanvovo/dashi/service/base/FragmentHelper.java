package com.lanvovo.dashi.service.base;

import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportHelper;

/**
 * Opens a fragment page inside an activity: on top of the activity's current fragment stack, or
 * over its content view when it holds no fragment yet.
 */
public class FragmentHelper {

    public static void startFragment(BaseLingJiActivity activity, BaseLingJiFragment fragment) {
        ISupportFragment top = SupportHelper.getTopFragment(activity.getSupportFragmentManager());
        if (top != null) {
            top.getSupportDelegate().start(fragment);
        } else {
            activity.addFragment(android.R.id.content, fragment);
        }
    }
}
