/*
 * Data-free item type that the teacher confirmation row binder renders in a list.
 */
package com.lanvovo.dashi.topic.follow.teacherlist;

public class TeacherConfirmItem {
    public TeacherConfirmItem() {
    }
}
