package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

// GENERATED
public class IMFollowUserModel extends IIMBaseModel implements Serializable {


}
