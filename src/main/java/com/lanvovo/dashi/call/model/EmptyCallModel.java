/*
 * Declares no fields, so Gson keeps nothing from any JSON parsed into it.
 */
package com.lanvovo.dashi.call.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmptyCallModel implements Serializable {
}
