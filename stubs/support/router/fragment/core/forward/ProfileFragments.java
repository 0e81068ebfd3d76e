// Stand-in for the maker's fragment router (not served): forwards a route to ARouter, whose
// navigation() then gives the route's fragment.
package support.router.fragment.core.forward;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public final class ProfileFragments {

    private static final ProfileFragments INSTANCE = new ProfileFragments();

    private ProfileFragments() {
    }

    public static ProfileFragments get() {
        return INSTANCE;
    }

    public Postcard forward(Postcard postcard) {
        return postcard;
    }

    public Postcard forward(String path) {
        return ARouter.getInstance().build(path);
    }
}
