package com.lanvovo.dashi.ucenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.ucenter.dynamic.DynamicDetailActivity;
import com.lanvovo.dashi.ucenter.dynamic.PublishDynamicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

/**
 * A user posts a dynamic (/ucenter/publish_dynamic) and it shows on its detail page
 * (/ucenter/post_detail, key_dynamic_id). The ucenter route table waits for the live room, so both
 * pages are started by class with the extras UCenterServiceImpl's routeDynamicPost / routerDynamicDetail pass.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicPostTest {

    private static final long WAIT_MS = 30000;
    private static final String TEXT = "今天抽到一张太阳牌，心情很好。";

    @Test
    public void aPostedDynamicIsStoredAndShownOnItsDetailPage() {
        State state = AppRunner.server().state();
        AppRunner.signIn("100001");

        Activity publish = AppRunner.launch(new Intent(AppRunner.app(), PublishDynamicActivity.class));
        String post = publish.getString(R.string.ucenter_publish_dynamic_submit);
        int before = state.table("dynamics").size();

        // nothing written: refused with a tip, nothing stored
        assertTrue(AppRunner.click(post));
        assertEquals(publish.getString(R.string.ucenter_publish_dynamic_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(before, state.table("dynamics").size());

        EditText content = publish.findViewById(R.id.publish_dynamic_content);
        content.setText(TEXT);
        assertTrue(AppRunner.click(post));
        AppRunner.waitUntil(WAIT_MS, publish::isFinishing);
        assertTrue(publish.isFinishing());
        assertEquals(publish.getString(R.string.ucenter_publish_dynamic_success), ShadowToast.getTextOfLatestToast());
        JsonObject stored = state.find("dynamics", "content", TEXT);
        assertNotNull(stored);
        assertEquals("100001", State.str(stored, "uid"));
        assertEquals(before + 1, state.table("dynamics").size());

        Intent detail = new Intent(AppRunner.app(), DynamicDetailActivity.class);
        detail.putExtra("key_dynamic_id", State.str(stored, "id"));
        Activity page = AppRunner.launch(detail);
        // read the detail page's own views (the finished publish page's box still holds the text)
        TextView name = page.findViewById(R.id.dynamic_detail_name);
        TextView shown = page.findViewById(R.id.dynamic_detail_content);
        AppRunner.waitUntil(WAIT_MS, () -> TEXT.contentEquals(shown.getText()));
        assertEquals(TEXT, shown.getText().toString());
        assertEquals("小林", name.getText().toString());
    }
}
