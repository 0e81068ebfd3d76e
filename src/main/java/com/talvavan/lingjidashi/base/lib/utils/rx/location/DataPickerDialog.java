/*
 * Shows a wheel-based picker in a dialog and forwards wheel selections to a stored listener. When
 * the view is initialised the wheel is looked up, the stored listener is attached and the three
 * indexes start at 0. Each selection dismisses the dialog first, unless keepShowing is set, and is
 * then passed to the listener. DataPickerObservable installs its listener through setListener and
 * calls clear when it is disposed.
 */
package com.talvavan.lingjidashi.base.lib.utils.rx.location;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.utils.dialog.base.BaseDialog;

public class DataPickerDialog extends BaseDialog {
    private WheelDataView wheelView;
    private WheelDataView.DataListener listener;
    /**
     * Defaults to false, so a selection closes the dialog unless setKeepShowing(true) is called.
     */
    private boolean keepShowing = false;

    public DataPickerDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_wheel_view_dialog;
    }

    @Override
    protected void onViewCreated(View convertView) {

    }

    @Override
    protected void onInitView() {
        initView();
    }

    @Override
    public void onCancel() {
    }

    private void initView() {
        wheelView = findViewById(R.id.wheel_data_view);
        // Attaches whatever listener is stored at this point to the newly found wheel.
        bindDataListener();
        wheelView.setCurrentItems(0, 0, 0);
    }

    public void bindDataListener() {
        // Only listeners that implement OnDataSetListener are wired to the wheel; other
        // DataListener values, and null, are stored but nothing is attached.
        if (listener != null && listener instanceof WheelDataView.OnDataSetListener) {
            final WheelDataView.OnDataSetListener onDataSetListener = (WheelDataView.OnDataSetListener) listener;
            // The wrapper checks keepShowing on every selection, so a later setKeepShowing call
            // still takes effect without rebinding.
            wheelView.setOnDataSetListener(new WheelDataView.OnDataSetListener() {
                @Override
                public void onDataSetChanged(WheelDataView view, String curr, String last, String next) {
                    // Close after a selection unless the dialog should stay open
                    if (!keepShowing) {
                        dismiss();
                    }
                    onDataSetListener.onDataSetChanged(view, curr, last, next);
                }
            });
        }
    }

    public WheelDataView getWheelView() {
        return wheelView;
    }

    public void clear() {
        // Storing null does not attach anything new to the wheel, and release is then called on
        // the wheel.
        setListener(null);
        wheelView.release();
    }

    public void setListener(WheelDataView.DataListener listener) {
        this.listener = listener;
        bindDataListener();
    }

    public void setKeepShowing(boolean keepShowing) {
        this.keepShowing = keepShowing;
    }
}
