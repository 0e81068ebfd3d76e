/*
 * Rates a seeded finished call through the rating page and checks what the server stores. The call
 * row goes into the in-process server's state first, then the call service opens the page, which
 * must show the call's length and cost. Five stars and a comment are submitted and checked on the
 * stored row, and a second submit must only raise the failure toast.
 */
package com.lanvovo.dashi.call;

import static com.lanvovo.dashi.AppRunner.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.call.evaluate.EvaluateActivity;
import com.lanvovo.dashi.service.call.CallService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.view.RatingBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.State;
import standin.server.StandInServer;

/** Rate a finished call: its length and cost, stars and a comment stored on the server once. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateTest {

    @Test
    public void aFinishedCallIsRatedOnce() {
        StandInServer server = AppRunner.server();
        State state = server.state();
        AppRunner.signIn("100001");

        // a ten-minute call with 周大师 that cost 50 ingots, as the call screen leaves it
        JsonObject call = CallSteps.finishedCall("voc-test-1");
        // The close time minus the call time is 600 seconds, so the page should show the length as
        // "10:00".
        call.addProperty("called_at", 1700000000L);
        call.addProperty("close_called_at", 1700000600L);
        state.insert("calls", call);
        // Counted before the page opens, so the later "+1" checks hold whatever rows the seed
        // already holds.
        int ratings = state.table("evaluations").size();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CallService callService = (CallService) ServiceRouter.getService("/calls/main");
        callService.goToEvaluate(host, "voc-test-1", false);
        Activity page = AppRunner.launchNext(EvaluateActivity.class, 5000);

        String cost = page.getString(R.string.call_connect_ingot, "50");
        List<String> texts = waitForTexts(5000, "10:00", cost);
        assertTrue(texts.toString(), texts.contains("10:00"));
        assertTrue(texts.contains(cost));

        RatingBarView stars = page.findViewById(R.id.call_ratingbarview);
        // The star children are indexed from zero, so child 4 is the fifth star, which is the
        // score of 5 checked below.
        stars.getChildAt(4).performClick();
        ((EditText) page.findViewById(R.id.edt_content)).setText("讲得很清楚");
        assertTrue(AppRunner.click(page.getString(R.string.call_evaluate_commit)));
        texts = waitForTexts(5000, page.getString(R.string.call_evaluate_success));
        assertTrue(texts.toString(), texts.contains(page.getString(R.string.call_evaluate_success)));
        assertEquals(ratings + 1, state.table("evaluations").size());
        JsonObject rating = state.find("evaluations", "voc_roomid", "voc-test-1");
        assertEquals(5, State.num(rating, "score"));
        assertEquals("讲得很清楚", State.str(rating, "content"));
        assertEquals("100002", State.str(rating, "teacher_uid"));

        // a second rating of the same call is refused
        AppRunner.sleep(1100); // the button takes one tap a second
        page.findViewById(R.id.btn_commit).performClick();
        // Waits on the latest toast, because a refused submit leaves no other sign on the page.
        AppRunner.waitUntil(5000, () -> page.getString(R.string.call_evaluate_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(page.getString(R.string.call_evaluate_fail), ShadowToast.getTextOfLatestToast());
        // The count is unchanged from after the first submit, so the refusal added no second row.
        assertEquals(ratings + 1, state.table("evaluations").size());
    }
}
