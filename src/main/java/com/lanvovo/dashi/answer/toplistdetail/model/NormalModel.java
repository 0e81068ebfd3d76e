/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package com.lanvovo.dashi.answer.toplistdetail.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NormalModel implements Serializable {

}
