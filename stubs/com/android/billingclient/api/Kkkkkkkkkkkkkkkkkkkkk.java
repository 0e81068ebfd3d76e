// Stand-in for Google Play Billing (not served): an annotation of the library (name as the in-tree copy writes it).
package com.android.billingclient.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Kkkkkkkkkkkkkkkkkkkkk {
}
