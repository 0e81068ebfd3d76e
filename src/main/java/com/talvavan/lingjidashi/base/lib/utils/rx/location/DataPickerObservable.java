/*
 * Turns a DataPickerDialog's wheel selections into an RxJava stream of PickerSelection values.
 * Subscribing installs a DataSetListener as the dialog's listener, so each wheel change becomes an
 * onNext. Disposing it clears the dialog. The initial value carries the dialog's wheel with three
 * empty strings.
 */
package com.talvavan.lingjidashi.base.lib.utils.rx.location;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.internal.Preconditions;
import com.talvavan.lingjidashi.base.lib.utils.rx.location.model.PickerSelection;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public class DataPickerObservable extends InitialValueObservable<PickerSelection> {
    private DataPickerDialog source;

    public DataPickerObservable(DataPickerDialog source) {
        this.source = source;
    }

    @Override
    protected void subscribeListener(Observer<? super PickerSelection> observer) {
        // RxBinding's check gives the observer an error when called off the main thread, and
        // nothing is installed in that case.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        DataSetListener listener = new DataSetListener();
        listener.setObserver(observer);
        listener.setCancelAction(source);

        // The listener is set on the dialog before onSubscribe, and it replaces whatever listener
        // the dialog held before.
        source.setListener(listener);
        observer.onSubscribe(listener);
    }

    @Override
    protected PickerSelection getInitialValue() {
        return new PickerSelection(source.getWheelView(), "", "", "");
    }

    static final class DataSetListener extends MainThreadDisposable implements WheelDataView.OnDataSetListener {
        private Observer<? super PickerSelection> observer;
        private DataPickerDialog cancelAction;

        public void setCancelAction(DataPickerDialog action) {
            cancelAction = action;
        }

        public void setObserver(Observer<? super PickerSelection> observer) {
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            if (cancelAction != null) {
                cancelAction.clear();
            }
        }

        @Override
        public void onDataSetChanged(WheelDataView view, String curr, String last, String next) {
            observer.onNext(new PickerSelection(view, curr, last, next));
        }
    }
}
