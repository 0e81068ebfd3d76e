package com.lanvovo.dashi.answer.chat.model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BindRoomModel implements Serializable {

}
