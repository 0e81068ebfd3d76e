/*
 * Hosts the teacher-assistant screen at route "/answer/teacher_assistant". It passes the three
 * extras ext_data, ext_data_1 and ext_data_2 to TeacherAssistantFragment, in that order, as source
 * data, tuid and service id. It closes right away when it is started without extras. Its
 * onDataLoaded hook does nothing, so all loading is left to the fragment.
 */
package com.lanvovo.dashi.answer.fastask;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

@Route(path = "/answer/teacher_assistant")
public class TeacherAssistantActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void onBindView(View view) {
        Bundle bundle = getIntent().getExtras();
        if(bundle == null){
            finish();
            return;
        }

        // The root fragment is loaded only when findFragment finds none, so an existing
        // TeacherAssistantFragment is reused rather than added a second time.
        TeacherAssistantFragment teacherAssistantFragment = findFragment(TeacherAssistantFragment.class);
        if(teacherAssistantFragment == null){
            loadRootFragment(
                    R.id.base_container,
                    TeacherAssistantFragment.newInstance(
                            bundle.getString("ext_data"),
                            bundle.getString("ext_data_1"),
                            bundle.getString("ext_data_2")));
        }
    }


    @Override
    public void onDataLoaded() {

    }
}
