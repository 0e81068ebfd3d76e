// Stand-in for Play services' KeepForSdk annotation (not in this build): marks a member the SDK keeps; it
// has no effect here.
package com.google.android.gms.common.annotation;

import java.lang.annotation.Documented;

@Documented
public @interface KeepForSdk {
}
