/*
 * Plain holder with no JSON mapping that pairs two parallel lists; nothing here checks that they
 * have the same size.
 */
package com.lanvovo.dashi.home.recomm.model;

import com.lanvovo.dashi.service.live.LiveInfoModel;

import java.util.List;

/**
 * The instant-consult block: category tabs and, at the same positions, each category's teachers.
 */
public class InstantTalkModel {

    private List<CategoryTitleTagModel.Category> categoryList;
    /**
     * Index i holds the teachers of categoryList.get(i), so both lists must be filled and
     * reordered together.
     */
    private List<List<LiveInfoModel>> teacherList;

    public List<CategoryTitleTagModel.Category> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryTitleTagModel.Category> categoryList) {
        this.categoryList = categoryList;
    }

    public List<List<LiveInfoModel>> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<List<LiveInfoModel>> teacherList) {
        this.teacherList = teacherList;
    }
}
