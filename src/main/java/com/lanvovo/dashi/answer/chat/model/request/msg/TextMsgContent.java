package com.lanvovo.dashi.answer.chat.model.request.msg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TextMsgContent implements Serializable {

}
