// Stand-in for SmartRefreshLayout's OnTwoLevelListener (not served): asked when the second floor
// opens; true lets it open.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

public interface OnTwoLevelListener {
    boolean onTwoLevel(@NonNull RefreshLayout refreshLayout);
}
