/*
 * Adapts the address picker dialog into an RxJava stream of LocationInfo selections. On subscribe,
 * a DataSetListener is installed in the dialog, and it is both the dialog's callback and the
 * subscription's Disposable. Each selection becomes an onNext, and disposing the subscription
 * releases the dialog. As an InitialValueObservable, it also sends subscribers the empty selection
 * from getInitialValue unless they skip it.
 */
package com.talvavan.lingjidashi.base.lib.utils.rx.location;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.talvavan.lingjidashi.base.lib.utils.rx.location.model.LocationInfo;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public class PickerDialogObservable extends InitialValueObservable<LocationInfo> {
    private AddressPickerDialog dialog;

    public PickerDialogObservable(AddressPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void subscribeListener(Observer<? super LocationInfo> observer) {
        // Off the main thread, this reports an error to the observer and installs no listener on
        // the dialog.
        if (!com.jakewharton.rxbinding2.internal.Preconditions.checkMainThread(observer)) {
            return;
        }
        DataSetListener listener = new DataSetListener();
        listener.setObserver(observer);
        listener.setDialog(dialog);
        dialog.setDataSetListener(listener);
        // Passing the listener as the Disposable ties disposal to onDispose below, which
        // MainThreadDisposable runs on the main thread.
        observer.onSubscribe(listener);
    }

    @Override
    protected LocationInfo getInitialValue() {
        // The dialog binds its wheel view when it is constructed, so the picker is already set.
        return new LocationInfo(dialog.getWheelDataView(), "", "", "");
    }

    /**
     * One instance is created per subscription. setObserver and setDialog are both called before
     * the dialog receives it, because onDataSelected uses the observer and onDispose uses the
     * dialog.
     */
    static final class DataSetListener extends MainThreadDisposable implements WheelDataView.DataSetListener {
        private Observer<? super LocationInfo> observer;
        private AddressPickerDialog dialog;

        public void setObserver(Observer<? super LocationInfo> observer) {
            this.observer = observer;
        }

        public void setDialog(AddressPickerDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        protected void onDispose() {
            if (dialog != null) {
                dialog.release();
            }
        }

        @Override
        public void onDataSelected(WheelDataView picker, String province, String city, String area) {
            observer.onNext(new LocationInfo(picker, province, city, area));
        }
    }
}
