/*
 * Declares no members, so every instance carries no data.
 */
package com.lanvovo.dashi.answer.main.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ServerTeaListModel implements Serializable {

}
