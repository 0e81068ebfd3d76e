/*
 * A follow message with only the base model's fields.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMFollowUserModel extends IIMBaseModel implements Serializable {


}
