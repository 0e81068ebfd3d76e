/*
 * Wraps a DataPickerView together with a confirm button from an inflated layout. Pressing confirm
 * reads the province, city and county text from the picker and hands them to the registered
 * listener. The selection, dispose and getter methods all forward to the picker.
 */
package com.talvavan.lingjidashi.base.lib.utils.rx.location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.talvavan.lingjidashi.base.R;

public class WheelDataView extends FrameLayout implements View.OnClickListener {

    protected Button confirmButton;
    protected DataPickerView pickerView;
    protected BaseDataSetListener listener;

    public WheelDataView(Context context) {
        super(context);
        initView(context);
    }

    public WheelDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.base_wheel_layout, this);

        confirmButton = findViewById(R.id.bt_confirm);
        confirmButton.setOnClickListener(this);

        pickerView = findViewById(R.id.data_picker_view);
    }

    /**
     * Only a DataSetListener receives the values. A listener that merely implements the base
     * interface is stored but never called.
     */
    protected void notifyListener() {
        if (listener instanceof DataSetListener) {
            ((DataSetListener) listener).onDataSelected(this, getProvince(), getCity(), getCounty());
        }
    }

    /**
     * Should be called before the picker's initial load finishes, since the picker applies these
     * indexes only when that load ends.
     */
    public void setSelectedIndex(int province, int city, int county) {
        pickerView.setSelectedIndex(province, city, county);
    }

    public void dispose() {
        pickerView.dispose();
    }

    public String getCity() {
        return pickerView.getCity();
    }

    public String getCounty() {
        return pickerView.getCounty();
    }

    public String getProvince() {
        return pickerView.getProvince();
    }

    @Override
    public void onClick(View v) {
        // Nothing is reported when no listener is set.
        if (v == confirmButton && listener != null) {
            notifyListener();
        }
    }

    public void setOnDataSetListener(BaseDataSetListener listener) {
        this.listener = listener;
    }

    /**
     * Empty base type for the listener. setOnDataSetListener accepts it, but notifyListener calls
     * only the DataSetListener subtype.
     */
    public interface BaseDataSetListener {

    }

    public interface DataSetListener extends BaseDataSetListener {
        void onDataSelected(WheelDataView wheelDataView, String province, String city,
                            String county);
    }
}
