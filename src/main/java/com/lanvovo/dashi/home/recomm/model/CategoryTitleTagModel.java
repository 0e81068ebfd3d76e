/*
 * Maps the category tag row from JSON: a list that starts empty, though setCategories can replace
 * it with any list or null, of categories carrying a server id and name plus a local selection
 * flag.
 */
package com.lanvovo.dashi.home.recomm.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 咨询分类标签行：分类列表，其中一个为选中。
 */
public class CategoryTitleTagModel implements Serializable {

    private List<Category> categories = new ArrayList<>();

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public static class Category implements Serializable {

        @SerializedName("id")
        private String id;

        @SerializedName("name")
        private String name;

        /**
         * Transient, so neither Gson nor Java serialization keeps it; every parsed or deserialized
         * category starts unselected.
         */
        private transient boolean selected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
