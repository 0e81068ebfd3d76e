package com.lanvovo.dashi.association;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.StandInServer;

/** A teacher creates a fans group (/association/create); an empty name or introduction is refused. */
@RunWith(RobolectricTestRunner.class)
public class CreateFansGroupTest {

    /**
     * Rows of fans_groups whose teacher_uid equals uid; an empty list means that teacher owns no
     * group.
     */
    private static List<JsonObject> groupsOf(StandInServer server, String uid) {
        return server.state().where("fans_groups", g -> uid.equals(g.get("teacher_uid").getAsString()));
    }

    @Test
    public void aTeacherCreatesAFansGroupOnlyWithANameAndAnIntroduction() {
        StandInServer server = AppRunner.server();
        // 陈老师 has no fans group yet
        server.state().remove("fans_groups", g -> "100003".equals(g.get("teacher_uid").getAsString()));
        AppRunner.signInAndLoad("100003");

        ARouter.getInstance().build("/association/create").navigation(AppRunner.app());
        Activity page = AppRunner.next(3000);
        assertNotNull(page);
        String submit = page.getString(R.string.association_create_submit);
        EditText name = page.findViewById(R.id.create_group_name);
        EditText intro = page.findViewById(R.id.create_group_intro);

        // Both fields are still empty here, yet the name's toast shows, so the name is checked
        // before the introduction.
        assertTrue(AppRunner.click(submit));
        assertEquals(page.getString(R.string.association_create_name_empty), ShadowToast.getTextOfLatestToast());
        name.setText("陈老师的塔罗团");
        assertTrue(AppRunner.click(submit));
        assertEquals(page.getString(R.string.association_create_intro_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(groupsOf(server, "100003").isEmpty());

        intro.setText("每周塔罗答疑");
        assertTrue(AppRunner.click(submit));
        // The wait's result is not used; the assertion below reports a page still open after five
        // seconds.
        AppRunner.waitUntil(5000, page::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals(page.getString(R.string.association_create_success), ShadowToast.getTextOfLatestToast());
        List<JsonObject> groups = groupsOf(server, "100003");
        assertEquals(1, groups.size());
        assertEquals("陈老师的塔罗团", groups.get(0).get("name").getAsString());
        assertEquals("每周塔罗答疑", groups.get(0).get("introduction").getAsString());
    }
}
