/*
 * An empty Serializable type with no fields or methods.
 */
package com.lanvovo.dashi.pay.internal.ingot.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IngotRechargeHeadModel implements Serializable {
}
