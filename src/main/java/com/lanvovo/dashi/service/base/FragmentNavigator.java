package com.lanvovo.dashi.service.base;

import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;

/**
 * Opens a fragment page inside an activity (see {@link FragmentLauncher}).
 */
public class FragmentNavigator {

    public static void startFragment(BaseLingJiActivity activity, BaseLingJiFragment fragment) {
        FragmentLauncher.startFragment(activity, fragment);
    }
}
