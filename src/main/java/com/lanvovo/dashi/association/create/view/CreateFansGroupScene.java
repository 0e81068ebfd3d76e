/*
 * Shows the create-group form as a Scene. On a submit tap, submit trims and checks both fields,
 * then disables the button. It sends the request on an io thread and handles the reply on the main
 * thread. Success closes the activity; any failure re-enables the button and shows a message. The
 * subscription is held in a CompositeDisposable that is cleared when the view is destroyed.
 */
package com.lanvovo.dashi.association.create.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.scene.Scene;
import com.lanvovo.dashi.association.R;
import com.lanvovo.dashi.association.create.CreateFansGroupApi;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The page where a teacher creates a fans group: its name and introduction, a link to the page
 * that explains fans groups, and the create button. Empty fields are refused with a tip.
 */
public class CreateFansGroupScene extends Scene {
    /**
     * Request tag passed to createGroup: the class's full name.
     */
    private static final String TAG = CreateFansGroupScene.class.getName();

    private EditText nameEdit;
    private EditText introEdit;
    private View submitButton;
    /**
     * Holds the request subscription so onDestroyView can drop it and the callbacks no longer
     * touch the views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.association_create_fans_group_scene, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views are looked up once the activity is created; the back button finishes the whole
        // host activity, not just this scene.
        View view = requireView();
        nameEdit = view.findViewById(R.id.create_group_name);
        introEdit = view.findViewById(R.id.create_group_intro);
        submitButton = view.findViewById(R.id.create_group_submit);
        view.findViewById(R.id.create_group_back).setOnClickListener(v -> requireActivity().finish());
        view.findViewById(R.id.create_group_know_more).setOnClickListener(v -> {
            // The explain page opens only if the host activity implements KnowPageOpener;
            // otherwise the tap does nothing.
            if (getActivity() instanceof KnowPageOpener) {
                ((KnowPageOpener) getActivity()).openKnowPage();
            }
        });
        submitButton.setOnClickListener(v -> submit());
    }

    private void submit() {
        Activity activity = requireActivity();
        // Trimming makes a field of only spaces count as empty. The name is checked first, so with
        // both fields empty only the name tip shows.
        String name = nameEdit.getText().toString().trim();
        String introduction = introEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(activity, R.string.association_create_name_empty);
            return;
        }
        if (TextUtils.isEmpty(introduction)) {
            ToastUtils.showToast(activity, R.string.association_create_intro_empty);
            return;
        }
        // One request at a time.
        submitButton.setEnabled(false);
        disposables.add(CreateFansGroupApi.createGroup(activity, TAG, name, introduction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    submitButton.setEnabled(true);
                    // Success needs both a reply and success(). A failed reply shows the server's
                    // message, or the generic network error if it has none.
                    if (model != null && model.success()) {
                        ToastUtils.showToast(activity, R.string.association_create_success);
                        activity.finish();
                    } else {
                        ToastUtils.showToast(activity, model == null || TextUtils.isEmpty(model.getMsg())
                                ? activity.getString(R.string.base_net_error) : model.getMsg());
                    }
                }, throwable -> {
                    // A thrown error shows the generic network tip, and the re-enabled button lets
                    // the user retry.
                    submitButton.setEnabled(true);
                    ToastUtils.showToast(activity, R.string.base_net_error);
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear, not dispose, leaves the container usable if the view is created again.
        disposables.clear();
    }

    /**
     * The host page opening the page that explains fans groups.
     */
    public interface KnowPageOpener {
        void openKnowPage();
    }
}
