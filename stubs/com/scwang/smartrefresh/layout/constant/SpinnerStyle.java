// Stand-in for SmartRefreshLayout's SpinnerStyle (not served): how a header or footer moves with the
// content. The stand-in layout shows every style the same way (over the content edge).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout
}
