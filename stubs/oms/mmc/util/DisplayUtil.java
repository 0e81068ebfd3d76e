// Stand-in for the maker's DisplayUtil (not served): dp to pixel conversion by the context's display
// density, rounded. The app also reaches it as DensityUtil, DensityUtils, ScreenUtils and SizeUtils.
package oms.mmc.util;

import android.content.Context;

public class DisplayUtil {

    protected DisplayUtil() {
    }

    public static int dipToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dipToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dipToPx(context, dp);
    }
}
