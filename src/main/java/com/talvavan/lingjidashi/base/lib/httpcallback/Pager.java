/*
 * Paging numbers of a list answer, read by Gson from snake_case keys such as current_page and
 * total_page; the setters let callers adjust them locally.
 */
package com.talvavan.lingjidashi.base.lib.httpcallback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 分页信息
 */
public class Pager implements Serializable {
    /**
     * Any key missing from the JSON leaves its field at 0.
     */
    @SerializedName("current_page")
    private int currentPage;
    @SerializedName("total_page")
    private int totalPage;
    @SerializedName("total_count")
    private int totalCount;
    @SerializedName("page_size")
    private int pageSize;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * 最后一页的页码
     */
    public int getLastPage() {
        // Returns totalPage itself, so it always equals getTotalPage; for example, a total of 5
        // pages gives 5 here too.
        return totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
