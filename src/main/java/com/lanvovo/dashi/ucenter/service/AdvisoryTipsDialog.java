/*
 * Shows a dialog that lists a teacher's consultation tips, one text row per tip, above an OK
 * button that closes it. The layout and the window size reach the base dialog through two
 * overrides, and the constructor fills the rows once, after the base constructor has run.
 */
package com.lanvovo.dashi.ucenter.service;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.ucenter.R;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog2;

import java.util.List;

/**
 * 咨询须知弹窗：逐条列出老师的咨询提示，"知道了"关闭。
 */
public class AdvisoryTipsDialog extends BaseDialog2 {

    public AdvisoryTipsDialog(Context context, LifecycleOwner lifecycleOwner, List<User.AdvisoryTipsModel> tips) {
        super(context, lifecycleOwner);
        // The content view exists once the base constructor returns; the rows are added here
        // because the base binds views before this constructor's own arguments can be kept.
        LinearLayout listView = getContentView().findViewById(R.id.advisory_tips_list);
        // A null list adds no rows, so only the OK button shows; otherwise each tip becomes one
        // dark-grey row showing its name.
        if (tips != null) {
            for (User.AdvisoryTipsModel tip : tips) {
                TextView row = new TextView(context);
                row.setText(tip.getName());
                row.setTextColor(0xFF333333);
                row.setPadding(0, 8, 0, 8);
                listView.addView(row);
            }
        }
        getContentView().findViewById(R.id.advisory_tips_ok).setOnClickListener(v -> close());
    }

    @Override
    protected int[] computeWindowSize(int deviceWidth, int deviceHeight) {
        // Width is 80% of the device width, so 1080 px gives 864; the height wraps the content.
        return new int[]{(int) (deviceWidth * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ucenter_advisory_tips_dialog;
    }
}
