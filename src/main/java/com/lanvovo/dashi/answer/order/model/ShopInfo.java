/*
 * Empty serializable class with no fields, so parsing into it keeps nothing from the JSON object.
 */
package com.lanvovo.dashi.answer.order.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShopInfo implements Serializable {

}
