/*
 * Wheel scroll listener that, when scrolling stops, emits an AreaSelection built from the province
 * index alone.
 */
package com.talvavan.lingjidashi.base.lib.utils.rx.location;

import com.talvavan.lingjidashi.base.lib.utils.rx.location.model.AreaSelection;

import io.reactivex.ObservableEmitter;

import oms.mmc.widget.WheelView;

class PickerWheelEmitter implements WheelView.OnWheelScrollListener {
    final DataPickerView picker;
    final ObservableEmitter emitter;

    PickerWheelEmitter(DataPickerView picker, ObservableEmitter emitter) {
        this.picker = picker;
        this.emitter = emitter;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // City and third index are fixed at 0, so province 3 gives (3, 0, 0).
        AreaSelection event = new AreaSelection(
                picker.provinceWheel.getCurrentItem(), 0, 0);
        emitter.onNext(event);
    }
}
