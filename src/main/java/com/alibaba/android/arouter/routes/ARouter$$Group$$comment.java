/*
 * Registers three activity routes in the comment group, none with typed parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvovo.dashi.comment.reply.ReplyListActivity;
import com.lanvovo.dashi.comment.tconsult.activity.EvaluationTeacherActivity;
import com.lanvovo.dashi.comment.tconsult.activity.TeacherEvaluateActivity;

import java.util.Map;

public class ARouter$$Group$$comment implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // EvaluationTeacherActivity and TeacherEvaluateActivity are different classes on different
    // paths, so check the class, not the similar names, before changing either route.
    atlas.put("/comment/evaluation_teacher", RouteMeta.build(RouteType.ACTIVITY, EvaluationTeacherActivity.class, "/comment/evaluation_teacher", "comment", null, -1, Integer.MIN_VALUE));
    atlas.put("/comment/reply_list", RouteMeta.build(RouteType.ACTIVITY, ReplyListActivity.class, "/comment/reply_list", "comment", null, -1, Integer.MIN_VALUE));
    // This path ends like /answer/teacher_evaluation but opens TeacherEvaluateActivity rather than
    // TeacherEvaluateListActivity.
    atlas.put("/comment/teacher_evaluation", RouteMeta.build(RouteType.ACTIVITY, TeacherEvaluateActivity.class, "/comment/teacher_evaluation", "comment", null, -1, Integer.MIN_VALUE));
  }
}
