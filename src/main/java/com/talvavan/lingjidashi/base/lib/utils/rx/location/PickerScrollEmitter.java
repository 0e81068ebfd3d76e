/*
 * Wheel scroll listener that, when scrolling stops, emits an AreaSelection built from the current
 * province and city indexes.
 */
package com.talvavan.lingjidashi.base.lib.utils.rx.location;

import com.talvavan.lingjidashi.base.lib.utils.rx.location.model.AreaSelection;

import io.reactivex.ObservableEmitter;

import oms.mmc.widget.WheelView;

class PickerScrollEmitter implements WheelView.OnWheelScrollListener {
    final DataPickerView picker;
    final ObservableEmitter emitter;

    PickerScrollEmitter(DataPickerView picker, ObservableEmitter emitter) {
        this.picker = picker;
        this.emitter = emitter;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // The third index is always 0, so province 2 and city 5 produce (2, 5, 0).
        AreaSelection event = new AreaSelection(
                picker.provinceWheel.getCurrentItem(),
                picker.cityWheel.getCurrentItem(), 0);
        emitter.onNext(event);
    }
}
