/*
 * An empty serializable model; it declares no fields, so it carries no data.
 */
package com.lanvovo.dashi.answer.chatsetting.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RecordModel implements Serializable {

}
