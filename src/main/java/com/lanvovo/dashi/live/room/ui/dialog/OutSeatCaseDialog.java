/*
 * Shows a list of reasons for leaving a seat, lets the user pick one, and passes that pick to a
 * listener when confirm is pressed. observeChoice shows the dialog and, on subscription, calls
 * setup, which stores the activity and listener and builds the list from a string-array resource
 * with the first entry preselected. The selection is tracked both in selectedCase and in each
 * model's chosen flag, and selectCase keeps only one entry flagged. Close dismisses without
 * reporting, while confirm dismisses and reports the current selection.
 */
package com.lanvovo.dashi.live.room.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.model.OutSeatCaseModel;
import com.lanvovo.dashi.live.room.ui.dialog.item.OutSeatCaseViewBinder;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import me.drakeet.multitype.Items;

/**
 * 描述：下麦的情况弹框
 */
public class OutSeatCaseDialog extends BaseDialog {

    private ImageView closeView;
    private TextView titleView;
    private RecyclerView recyclerView;
    private TextView confirmView;

    private OnCaseChosenListener chooseListener;
    private Activity activity;
    /**
     * Holds the model whose chosen flag is true; confirm passes this same object to the listener.
     */
    private OutSeatCaseModel selectedCase;

    public OutSeatCaseDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    /**
     * Uses both activity and recyclerView, so it must run after the views are bound and the
     * activity is stored. Each call builds a new Items list and adapter, which resets the
     * selection to the first entry.
     */
    private void initContent() {
        setCancelable(true);
        final Items items = new Items();

        final RAdapter adapter = new RAdapter(items);
        adapter.register(OutSeatCaseModel.class, new OutSeatCaseViewBinder(this::selectCase));

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The list has one row per array entry; an empty array makes the later items.get(0) throw.
        String[] caseArray = activity.getResources().getStringArray(R.array.live_room_im_out_seat_case_array);
        for (int i = 0; i < caseArray.length; i++) {
            // The loop index is the first constructor argument, and only index 0 starts chosen; a
            // three-entry array gives models 0, 1 and 2 with 0 flagged.
            OutSeatCaseModel caseModel = new OutSeatCaseModel(i, caseArray[i], i == 0);
            items.add(caseModel);
        }

        // 默认的选项
        selectedCase = (OutSeatCaseModel) items.get(0);
        adapter.notifyDataSetChanged();
    }

    /**
     * The old flag is cleared before the new one is set, so one entry stays marked; picking the
     * already selected entry leaves it flagged. The full refresh redraws both changed rows.
     */
    private void selectCase(OutSeatCaseModel caseModel) {
        if (selectedCase != null) {
            selectedCase.setChosen(false);
        }
        selectedCase = caseModel;
        selectedCase.setChosen(true);
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private void bindViews(View rootView) {
        closeView = rootView.findViewById(R.id.close);
        titleView = rootView.findViewById(R.id.title);
        recyclerView = rootView.findViewById(R.id.content);
        confirmView = rootView.findViewById(R.id.confirm);

        // This click subscription is scoped to the lifecycle owner and is disposed with it;
        // closing reports nothing.
        RxViews.clicks(closeView)
                .as(AutoDisposeUtils.scopeFrom(getLifecycleOwner()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                    }
                });
        confirmView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                dismiss();
                if (chooseListener != null) {
                    chooseListener.onChoose(selectedCase);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_dialog_out_seat_case;
    }

    public Observable<SeatCaseResult> observeChoice(Activity activity) {
        // The dialog is shown at once, but the list is built only on subscription, so it stays
        // empty until someone subscribes.
        show();

        return Observable.create(new ObservableOnSubscribe<SeatCaseResult>() {
            @Override
            public void subscribe(ObservableEmitter<SeatCaseResult> emitter) throws Exception {
                setup(activity, new OnCaseChosenListener() {
                    @Override
                    public void onChoose(OutSeatCaseModel caseModel) {
                        SeatCaseResult result = new SeatCaseResult();
                        result.caseModel = caseModel;
                        // Each confirm emits one result, and the stream never completes by itself.
                        emitter.onNext(result);
                    }
                });
            }
        }).doOnDispose(new Action() {
            @Override
            public void run() throws Exception {
                // After disposal, confirm only dismisses the dialog.
                chooseListener = null;
            }
        });
    }

    public OutSeatCaseDialog setup(Activity activity, OnCaseChosenListener registerListener) {
        this.activity = activity;
        this.chooseListener = registerListener;
        initContent();
        return this;
    }

    public interface OnCaseChosenListener {
        void onChoose(OutSeatCaseModel caseModel);
    }

    public static class SeatCaseResult {
        /**
         * The enclosing dialog writes this private field directly, which Java allows for a nested
         * class.
         */
        private OutSeatCaseModel caseModel;

        public OutSeatCaseModel getCaseModel() {
            return caseModel;
        }
    }

    @Override
    public void onBindView(View rootView) {
        bindViews(rootView);
    }

    @Override
    protected int[] getDialogSize(int windowWidth, int windowHeight) {
        // Width is 83% of the window, truncated: a 1080 px window gives 896 px. Height wraps the
        // content.
        return new int[]{(int) (windowWidth * 0.83), WindowManager.LayoutParams.WRAP_CONTENT};
    }
}
