/*
 * Gson parses the category response into four fields read from the keys top, child, service_tips
 * and res_ad; any key missing from the JSON leaves its field null. Categories and service tips
 * share the ItemModel shape. The advert is nested two levels deep, so readers have to null-check
 * both the Resources and its single Resource.
 */
package com.lanvovo.dashi.answer.main.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The categories of the service tab: the top ones, the other (child) ones, the service promises
 * and the resource advert.
 */
public class ServerCategoryModel implements Serializable {
  @SerializedName("top")
  private List<ItemModel> top;
  @SerializedName("child")
  private List<ItemModel> child;
  @SerializedName("service_tips")
  private List<ItemModel> serviceTips;
  @SerializedName("res_ad")
  private Resources resAd;

  public List<ItemModel> getTop() {
    return top;
  }

  public List<ItemModel> getChild() {
    return child;
  }

  public List<ItemModel> getServiceTips() {
    return serviceTips;
  }

  public Resources getResAd() {
    return resAd;
  }

  /**
   * The id is a string, and ServerListBinder uses it as the key into the recommended block's
   * teacher map.
   */
  public static class ItemModel implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;
    @SerializedName("image")
    private String image;
    @SerializedName("tag_icon")
    private String tagIcon;

    public String getId() {
      return id;
    }

    public String getName() {
      return name;
    }

    public String getIcon() {
      return icon;
    }

    public String getImage() {
      return image;
    }

    public String getTagIcon() {
      return tagIcon;
    }
  }

  /**
   * Holds only the one entry read from the one key.
   */
  public static class Resources implements Serializable {
    @SerializedName("one")
    private Resource one;

    public Resource getOne() {
      return one;
    }
  }

  /**
   * The background is the image loaded into the advert row; the url is what a tap routes to.
   */
  public static class Resource implements Serializable {
    @SerializedName("background")
    private String background;
    @SerializedName("url")
    private String url;

    public String getBackground() {
      return background;
    }

    public String getUrl() {
      return url;
    }
  }
}
