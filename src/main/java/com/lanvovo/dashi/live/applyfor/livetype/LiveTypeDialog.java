/*
 * Shows a three-column grid of live types in a dialog and reports one pick through a
 * PublishSubject. The types are fetched in onCreate, so the request starts the first time the
 * dialog is shown. The request is tied to the given lifecycle owner, not to the dialog. Every
 * dismissal completes the subject, whether it follows a pick, a load error, the close button or a
 * back press. A caller therefore sees a pick followed at once by completion, or only completion.
 */
package com.lanvovo.dashi.live.applyfor.livetype;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.LiveRoomApi;
import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import me.drakeet.multitype.Items;

/**
 * Lists the live types from the server; tapping one marks it, closes the dialog and hands it to
 * the caller of showForResult. Closing without a choice completes the result with nothing.
 */
public class LiveTypeDialog extends AppCompatDialog {

    private static final String TAG = LiveTypeDialog.class.getName();

    private final LifecycleOwner lifecycleOwner;
    /**
     * A PublishSubject keeps no past values, so a caller must subscribe to what showForResult
     * returns before a type can be tapped.
     */
    private final PublishSubject<ActionModel> result = PublishSubject.create();
    private final Items items = new Items();
    private RAdapter adapter;

    public LiveTypeDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context);
        this.lifecycleOwner = lifecycleOwner;
        // The listener is set in the constructor so that completion also fires when the dialog is
        // cancelled by back or an outside touch.
        setOnDismissListener(dialog -> result.onComplete());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_apply_dialog_live_type);
        RecyclerView list = findViewById(R.id.live_type_list);
        adapter = new RAdapter();
        adapter.register(LiveTypeModel.class, new LiveTypeAdapter(this::onTypeSelected));
        adapter.setItems(items);
        // Three columns per row.
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list.setAdapter(adapter);
        View close = findViewById(R.id.live_type_close);
        // The close view is optional in the layout; without it, the dialog is closed only by a
        // pick, a load error or cancelling.
        if (close != null) {
            close.setOnClickListener(v -> dismiss());
        }
        loadTypes();
    }

    /**
     * Shows the dialog; the returned stream gives the chosen type once.
     */
    public Observable<ActionModel> showForResult() {
        // The first show() runs onCreate, which starts loadTypes.
        show();
        return result;
    }

    private void loadTypes() {
        LiveRoomApi.fetchLiveTypes(getContext(), TAG)
                .compose(SchedulerUtils.applySchedulers())
                .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
                .subscribe(this::showTypes, this::onLoadFailed);
    }

    private void onLoadFailed(Throwable throwable) {
        // An error without a message closes the dialog without a toast.
        if (throwable.getMessage() != null) {
            Toast.makeText(getContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }
        dismiss();
    }

    private void showTypes(HttpModel<List<LiveTypeModel>> model) {
        // A null body leaves the list as it was; no error is shown and the dialog stays open.
        if (model == null || model.getData() == null) {
            return;
        }
        items.clear();
        items.addAll(model.getData());
        adapter.notifyDataSetChanged();
    }

    private void onTypeSelected(LiveTypeModel item) {
        // Every element is a LiveTypeModel, because showTypes fills items only from the response
        // list. The reference comparison marks only the tapped instance and clears all others.
        for (Object o : items) {
            ((LiveTypeModel) o).setSelect(o == item);
        }
        adapter.notifyDataSetChanged();
        // Emitted before dismiss, because dismiss completes the subject and a later onNext would
        // be ignored.
        result.onNext(new ActionModel(item));
        dismiss();
    }

    /**
     * Wraps the chosen type as the value that the result stream emits.
     */
    public static class ActionModel {
        private final LiveTypeModel liveTypeModel;

        public ActionModel(LiveTypeModel liveTypeModel) {
            this.liveTypeModel = liveTypeModel;
        }

        public LiveTypeModel getLiveTypeModel() {
            return liveTypeModel;
        }
    }
}
