/*
 * Fills the router's path table for the answer group, mapping each path under /answer/ to the
 * activity, or in one case the fragment, that it opens. The router hands loadInto a shared map and
 * reads entries back by path when a path from this group is navigated, so each key equals the path
 * passed inside its RouteMeta and each group argument is "answer". Every entry passes null
 * parameter types, priority -1 and Integer.MIN_VALUE as extra, so none records typed extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvovo.dashi.answer.askquestion.AddBaziActivity;
import com.lanvovo.dashi.answer.askquestion.AskQuestionActivity;
import com.lanvovo.dashi.answer.askquestion.BaziListActivity;
import com.lanvovo.dashi.answer.askquestion.ChooseQuestionActivity;
import com.lanvovo.dashi.answer.assess.AssessListActivity;
import com.lanvovo.dashi.answer.assess.AssessListDialogActivity;
import com.lanvovo.dashi.answer.category.activity.CategoryListActivity;
import com.lanvovo.dashi.answer.category.activity.NewFamousActivity;
import com.lanvovo.dashi.answer.category.activity.TeacherListActivity;
import com.lanvovo.dashi.answer.chat.ChatActivity;
import com.lanvovo.dashi.answer.chat.ChatLivingActivity;
import com.lanvovo.dashi.answer.chat.EightTrayActivity;
import com.lanvovo.dashi.answer.complain.ComplainActivity;
import com.lanvovo.dashi.answer.complain.ComplainProcessActivity;
import com.lanvovo.dashi.answer.evaluate.activity.TeacherEvaluateListActivity;
import com.lanvovo.dashi.answer.fastask.TeacherAssistantActivity;
import com.lanvovo.dashi.answer.jointeacher.ApplyAsTeaActivity;
import com.lanvovo.dashi.answer.main.baidu.HotConsultDetailActivity;
import com.lanvovo.dashi.answer.main.dashi.activity.DaShiCategoryTeacherListActivity;
import com.lanvovo.dashi.answer.order.OrderActivity;
import com.lanvovo.dashi.answer.order.list.CallRecordListActivity;
import com.lanvovo.dashi.answer.order.operate.PressActivity;
import com.lanvovo.dashi.answer.quesdetail.QuestionDetailActivity;
import com.lanvovo.dashi.answer.refund.RefundActivity;
import com.lanvovo.dashi.answer.report.ReportActivity;
import com.lanvovo.dashi.answer.reportlist.ReportListActivity;
import com.lanvovo.dashi.answer.reward.fragment.AskRewardRankingListFragment;
import com.lanvovo.dashi.answer.toplistdetail.TopListActivity;

import java.util.Map;

/**
 * Each path registered here starts with /answer/ and carries the group "answer", matching the
 * group this class loads.
 */
public class ARouter$$Group$$answer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes type, target class, path, group, parameter types, priority and extra,
    // in that order, and each line below follows the same pattern.
    atlas.put("/answer/add_bazi", RouteMeta.build(RouteType.ACTIVITY, AddBaziActivity.class, "/answer/add_bazi", "answer", null, -1, Integer.MIN_VALUE));
    atlas.put("/answer/apply_teacher_ansques", RouteMeta.build(RouteType.ACTIVITY, ApplyAsTeaActivity.class, "/answer/apply_teacher_ansques", "answer", null, -1, Integer.MIN_VALUE));
    // The path name and the class name differ here, so routes must be found by path, not by class
    // name.
    atlas.put("/answer/ask_teacher_list", RouteMeta.build(RouteType.ACTIVITY, TeacherListActivity.class, "/answer/ask_teacher_list", "answer", null, -1, Integer.MIN_VALUE));
    atlas.put("/answer/assess", RouteMeta.build(RouteType.ACTIVITY, AssessListActivity.class, "/answer/assess", "answer", null, -1, Integer.MIN_VALUE));
    // assess_live opens AssessListDialogActivity, a different class from the one behind
    // /answer/assess, so the two paths lead to different screens.
    atlas.put("/answer/assess_live", RouteMeta.build(RouteType.ACTIVITY, AssessListDialogActivity.class, "/answer/assess_live", "answer", null, -1, Integer.MIN_VALUE));
    atlas.put("/answer/bazi_list", RouteMeta.build(RouteType.ACTIVITY, BaziListActivity.class, "/answer/bazi_list", "answer", null, -1, Integer.MIN_VALUE));
    atlas.put("/answer/category_server_list", RouteMeta.build(RouteType.ACTIVITY, CategoryListActivity.class, "/answer/category_server_list", "answer", null, -1, Integer.MIN_VALUE));
    atlas.put("/answer/chat_room", RouteMeta.build(RouteType.ACTIVITY, ChatActivity.class, "/answer/chat_room", "answer", null, -1, Integer.MIN_VALUE));
    // chat_room and chat_room_living are separate keys that open separate activities from the same
    // chat package.
    atlas.put("/answer/chat_room_living", RouteMeta.build(RouteType.ACTIVITY, ChatLivingActivity.class, "/answer/chat_room_living", "answer", null, -1, Integer.MIN_VALUE));
    atlas.put("/answer/complain", RouteMeta.build(RouteType.ACTIVITY, ComplainActivity.class, "/answer/complain", "answer", null, -1, Integer.MIN_VALUE));
    atlas.put("/answer/complain_process", RouteMeta.build(RouteType.ACTIVITY, ComplainProcessActivity.class, "/answer/complain_process", "answer", null, -1, Integer.MIN_VALUE));
    atlas.put("/answer/dashi_category_teacher_list", RouteMeta.build(RouteType.ACTIVITY, DaShiCategoryTeacherListActivity.class, "/answer/dashi_category_teacher_list", "answer", null, -1, Integer.MIN_VALUE));
    atlas.put("/answer/eight_tray", RouteMeta.build(RouteType.ACTIVITY, EightTrayActivity.class, "/answer/eight_tray", "answer", null, -1, Integer.MIN_VALUE));
    // /answer/history resolves to CallRecordListActivity; callers reach it only through this path
    // string, so renaming the path on one side alone breaks navigation.
    atlas.put("/answer/history", RouteMeta.build(RouteType.ACTIVITY, CallRecordListActivity.class, "/answer/history", "answer", null, -1, Integer.MIN_VALUE));
    atlas.put("/answer/hotconsult_detail", RouteMeta.build(RouteType.ACTIVITY, HotConsultDetailActivity.class, "/answer/hotconsult_detail", "answer", null, -1, Integer.MIN_VALUE));
    // Deeper paths like this one stay in the answer group because the group is the fourth argument
    // and the key is the whole path string, not its first two segments.
    atlas.put("/answer/mine/detail/detail", RouteMeta.build(RouteType.ACTIVITY, QuestionDetailActivity.class, "/answer/mine/detail/detail", "answer", null, -1, Integer.MIN_VALUE));
    atlas.put("/answer/mine/detail/press", RouteMeta.build(RouteType.ACTIVITY, PressActivity.class, "/answer/mine/detail/press", "answer", null, -1, Integer.MIN_VALUE));
    atlas.put("/answer/mine/order", RouteMeta.build(RouteType.ACTIVITY, OrderActivity.class, "/answer/mine/order", "answer", null, -1, Integer.MIN_VALUE));
    atlas.put("/answer/new_famous_list", RouteMeta.build(RouteType.ACTIVITY, NewFamousActivity.class, "/answer/new_famous_list", "answer", null, -1, Integer.MIN_VALUE));
    atlas.put("/answer/normal_question", RouteMeta.build(RouteType.ACTIVITY, AskQuestionActivity.class, "/answer/normal_question", "answer", null, -1, Integer.MIN_VALUE));
    atlas.put("/answer/quick_normal_question", RouteMeta.build(RouteType.ACTIVITY, ChooseQuestionActivity.class, "/answer/quick_normal_question", "answer", null, -1, Integer.MIN_VALUE));
    atlas.put("/answer/report_list", RouteMeta.build(RouteType.ACTIVITY, ReportListActivity.class, "/answer/report_list", "answer", null, -1, Integer.MIN_VALUE));
    atlas.put("/answer/report_teacher", RouteMeta.build(RouteType.ACTIVITY, ReportActivity.class, "/answer/report_teacher", "answer", null, -1, Integer.MIN_VALUE));
    // The only FRAGMENT entry in this group: navigating to this path yields a new
    // AskRewardRankingListFragment for the caller to attach, rather than starting an activity.
    atlas.put("/answer/reward/ranking_list", RouteMeta.build(RouteType.FRAGMENT, AskRewardRankingListFragment.class, "/answer/reward/ranking_list", "answer", null, -1, Integer.MIN_VALUE));
    atlas.put("/answer/teacher_evaluation", RouteMeta.build(RouteType.ACTIVITY, TeacherEvaluateListActivity.class, "/answer/teacher_evaluation", "answer", null, -1, Integer.MIN_VALUE));
    atlas.put("/answer/teacher_assistant", RouteMeta.build(RouteType.ACTIVITY, TeacherAssistantActivity.class, "/answer/teacher_assistant", "answer", null, -1, Integer.MIN_VALUE));
    atlas.put("/answer/top_teacher_list", RouteMeta.build(RouteType.ACTIVITY, TopListActivity.class, "/answer/top_teacher_list", "answer", null, -1, Integer.MIN_VALUE));
    // The order of these puts has no effect on lookup, since each path is its own map key.
    atlas.put("/answer/user_refund", RouteMeta.build(RouteType.ACTIVITY, RefundActivity.class, "/answer/user_refund", "answer", null, -1, Integer.MIN_VALUE));
  }
}
