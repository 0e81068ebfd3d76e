// Stand-in for the maker's density helper (not served): dp to pixels with the display density.
package oms.mmc.permissionsutil.util;

import android.content.Context;

public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
