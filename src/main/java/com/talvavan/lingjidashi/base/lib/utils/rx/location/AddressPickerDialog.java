/*
 * Wraps a wheel-based picker in a dialog and turns its province, city and area selection into a
 * callback. initData binds the wheel view, installs any stored listener and sets a starting
 * selection. setDataSetListener can install a listener later, replacing the wheel view's listener
 * with a wrapper that may dismiss the dialog first. release drops the stored listener and disposes
 * the wheel view.
 */
package com.talvavan.lingjidashi.base.lib.utils.rx.location;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.utils.pickers.dialog.BaseDialog;

public class AddressPickerDialog extends BaseDialog {
    private WheelDataView wheelDataView;
    private WheelDataView.BaseDataSetListener dataSetListener;
    /**
     * When true, a selection is forwarded to the listener but the dialog stays open.
     */
    private boolean locked = false;

    public AddressPickerDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_wheel_view_dialog;
    }

    @Override
    protected void onViewCreated(View view) {
    }

    @Override
    protected void initData() {
        bindViews();
    }

    private void bindViews() {
        wheelDataView = (WheelDataView) findViewById(R.id.wheel_data_view);
        bindDataSetListener();
        // The starting wheel indices are applied only after the listener has been bound.
        wheelDataView.setSelectedIndex(18, 0, 4);
    }

    public void setLocked(boolean islock) {
        this.locked = islock;
    }

    public void setDataSetListener(WheelDataView.BaseDataSetListener dataSetListener) {
        this.dataSetListener = dataSetListener;
        bindDataSetListener();
    }

    public void bindDataSetListener() {
        // Only a DataSetListener is wrapped. A null or other BaseDataSetListener leaves the wheel
        // view's current listener unchanged, and the instanceof test already excludes null.
        if (dataSetListener != null && dataSetListener instanceof WheelDataView.DataSetListener) {
            final WheelDataView.DataSetListener finalListener = (WheelDataView.DataSetListener) dataSetListener;
            // Dismiss the dialog on selection unless it is locked, then forward the selection
            wheelDataView.setOnDataSetListener(new WheelDataView.DataSetListener() {
                @Override
                public void onDataSelected(WheelDataView picker, String province, String city, String area) {
                    if (!locked) {
                        dismiss();
                    }
                    finalListener.onDataSelected(picker, province, city, area);
                }
            });
        }
    }

    public WheelDataView getWheelDataView() {
        return wheelDataView;
    }

    @Override
    public void onShow() {
    }

    /**
     * Clearing the stored listener does not remove a wrapper already set on the wheel view. The
     * wheel view is then disposed.
     */
    public void release() {
        setDataSetListener(null);
        wheelDataView.dispose();
    }
}
