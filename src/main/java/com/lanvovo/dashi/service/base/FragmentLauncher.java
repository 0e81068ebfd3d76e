/*
 * A static-only helper that pushes a fragment onto the activity's page stack, or loads it as the
 * root page.
 */
package com.lanvovo.dashi.service.base;

import androidx.fragment.app.Fragment;

import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseLingJiSupportFragment;

/**
 * 在页面栈上打开一个子页面：从当前显示的页面 start，页面栈为空时作为根页面载入。
 */
public class FragmentLauncher {

    private FragmentLauncher() {
    }

    public static void startFragment(BaseLingJiActivity activity, BaseLingJiFragment fragment) {
        // A null activity or fragment makes the call do nothing, with no error.
        if (activity == null || fragment == null) {
            return;
        }
        Fragment top = activity.getCurrentFragment();
        // When getCurrentFragment() returns null, instanceof fails, and it also fails for a top
        // fragment of another type; both cases fall through to loadRootFragment.
        if (top instanceof BaseLingJiSupportFragment) {
            ((BaseLingJiSupportFragment) top).start(fragment);
        } else {
            activity.loadRootFragment(android.R.id.content, fragment);
        }
    }
}
