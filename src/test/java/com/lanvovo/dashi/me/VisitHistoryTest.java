package com.lanvovo.dashi.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.me.visithistory.VisitHistoryActivity;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.view.StatusView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

/** M4: "my visit history" (/mine/history, the Me tab's record entry) lists the teachers whose pages the user visited, one named row a teacher, latest first; none yet shows the empty view. */
@RunWith(RobolectricTestRunner.class)
public class VisitHistoryTest {

    private static final long WAIT_MS = 30000;

    private static Activity openHistory() {
        ServiceRouter.navigate("/mine/history");
        Activity page = AppRunner.next(WAIT_MS);
        assertNotNull(page);
        assertEquals(VisitHistoryActivity.class, page.getClass());
        return page;
    }

    private static JsonObject visit(String uid, String teacherUid, long time) {
        JsonObject v = new JsonObject();
        v.addProperty("uid", uid);
        v.addProperty("teacher_uid", teacherUid);
        v.addProperty("source", "teacher_home");
        v.addProperty("create_time", time);
        return v;
    }

    @Test
    public void visitedTeachersAreListedOnceEachAndNoVisitsShowsTheEmptyView() {
        State state = AppRunner.server().state();
        // 小林 (100001) opened 周大师's page twice and 陈老师's once; 陈老师 (100003) visited nobody
        state.insert("visits", visit("100001", "100002", 1700009000));
        state.insert("visits", visit("100001", "100003", 1700009100));
        state.insert("visits", visit("100001", "100002", 1700009200));

        AppRunner.signIn("100001");
        Activity page = openHistory();
        RecyclerView list = page.findViewById(com.lanvovo.dashi.me.R.id.base_refresh_list);
        StatusView status = page.findViewById(com.lanvovo.dashi.me.R.id.base_state_container);
        AppRunner.waitUntil(WAIT_MS, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(StatusView.STATUS_CONTENT, status.getViewStatus());
        // each row names its teacher, the latest visit first
        assertEquals(java.util.List.of("周大师", "陈老师"), AppRunner.waitForShown(WAIT_MS, 2, "周大师", "陈老师"));

        AppRunner.signIn("100003");
        Activity other = openHistory();
        StatusView otherStatus = other.findViewById(com.lanvovo.dashi.me.R.id.base_state_container);
        AppRunner.waitUntil(WAIT_MS, () -> otherStatus.getViewStatus() == StatusView.STATUS_EMPTY);
        assertEquals(StatusView.STATUS_EMPTY, otherStatus.getViewStatus());
        RecyclerView otherList = other.findViewById(com.lanvovo.dashi.me.R.id.base_refresh_list);
        assertEquals(0, otherList.getAdapter() == null ? 0 : otherList.getAdapter().getItemCount());
    }
}
