/*
 * A serializable model class that declares no fields or methods of its own.
 */
package com.lanvovo.dashi.answer.category.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ServiceStatisticsModel implements Serializable {

}
