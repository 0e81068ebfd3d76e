/*
 * Lays out an avatar and a name in one row and fills them from the user record fetched for the
 * bound teacher uid. bindTeacher records the uid, asks UserViewModel for the user on the IO
 * thread, and applies the answer on the main thread while the given lifecycle lasts. Only the
 * answer for the uid that is still bound is shown, so quick rebinds cannot leave an older teacher
 * on screen.
 */
package com.lanvovo.dashi.service.fm;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModelFactory;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import mmc.image.ImageLoader2;

/**
 * The FM host shown on a teacher card: avatar and nickname of the teacher whose uid is bound,
 * loaded from the server for that uid.
 */
public class TeacherFMView extends LinearLayout {

    /**
     * Passed to fetchUser as the request tag.
     */
    private static final String TAG = "TeacherFMView";

    private final ImageView avatarView;
    private final TextView nameView;
    /**
     * Last uid passed to bindTeacher; answers that arrive for any other uid are dropped.
     */
    private String boundUid;

    public TeacherFMView(Context context) {
        this(context, null);
    }

    public TeacherFMView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 24dp converted to pixels, for example 48 px at density 2.0; used for both the width and
        // the height of the avatar.
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        avatarView = new ImageView(context);
        addView(avatarView, new LayoutParams(size, size));
        nameView = new TextView(context);
        LayoutParams nameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The gap is a third of the avatar size, for example 16 px when size is 48.
        nameParams.leftMargin = size / 3;
        addView(nameView, nameParams);
    }

    public void bindTeacher(Activity activity, LifecycleOwner owner, String teacherUid) {
        boundUid = teacherUid;
        // The activity must be a FragmentActivity, or this cast throws ClassCastException.
        UserViewModel viewModel = ViewModelProviders.of((FragmentActivity) activity, UserViewModelFactory.getInstance()).get(UserViewModel.class);
        viewModel.fetchUser(TAG, teacherUid)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(owner))
                .subscribe(model -> {
                    User teacher = model.getData();
                    // A later bind for another teacher wins over an older answer.
                    if (teacher == null || !teacherUid.equals(boundUid)) {
                        return;
                    }
                    nameView.setText(teacher.getNickname());
                    ImageLoader2.getInstance().load(activity, teacher.getAvatar(), avatarView, 0);
                }, throwable -> {
                    // On error only the name is cleared; the avatar keeps whatever it last showed.
                    if (teacherUid.equals(boundUid)) {
                        nameView.setText(null);
                    }
                });
    }
}
