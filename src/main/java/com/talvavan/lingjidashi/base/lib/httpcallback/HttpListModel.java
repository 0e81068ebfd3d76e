/*
 * The shape of a paged list answer, read by Gson from the JSON keys list and pager.
 */
package com.talvavan.lingjidashi.base.lib.httpcallback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 列表数据结构 {list, pager}
 */
public class HttpListModel<T> implements Serializable {
    /**
     * Either field stays null when its key is missing from the JSON, so callers check before use.
     */
    @SerializedName("list")
    private List<T> list;
    @SerializedName("pager")
    private Pager pager;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public Pager getPager() {
        return pager;
    }

    public void setPager(Pager pager) {
        this.pager = pager;
    }
}
