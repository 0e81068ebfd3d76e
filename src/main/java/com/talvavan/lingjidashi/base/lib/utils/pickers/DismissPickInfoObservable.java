/*
 * Turns the dialog's date-set callback into an RxJava InitialValueObservable of
 * LunarDateTimePickInfo. subscribeListener builds a DismissListener that holds the observer and
 * the dialog, installs it as the dialog's date-set listener, and hands it to the observer as its
 * disposable. The rxbinding base class then emits getInitialValue(), and after that each date set
 * by the user sends one onNext. The dialog stores a single listener, so a newer subscription
 * replaces an older one.
 */
package com.talvavan.lingjidashi.base.lib.utils.pickers;

import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import oms.mmc.widget.LunarDateTimeView;

// Emits the picked date each time a date is set in the dialog.
public class DismissPickInfoObservable extends com.jakewharton.rxbinding2.InitialValueObservable<LunarDateTimePickInfo> {

    private LunarDateTimePickerDialog dialog;

    public DismissPickInfoObservable(LunarDateTimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void subscribeListener(Observer<? super LunarDateTimePickInfo> observer) {
        // Off the main thread this returns false after rxbinding's check has already reported the
        // error to the observer.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        DismissPickInfoObservable.DismissListener listener = new DismissPickInfoObservable.DismissListener();
        listener.setObserver(observer);
        listener.setDialog(dialog);
        dialog.setDateSetListener(listener);
        observer.onSubscribe(listener);
    }

    @Override
    protected LunarDateTimePickInfo getInitialValue() {
        LunarDateTimeView picker = dialog.getPicker();
        // Only type, year, month and day come from the picker here, so the initial value has hour
        // 0 and no date text.
        return new LunarDateTimePickInfo(dialog.getPicker(), picker.getType(), picker.getYear(), picker.getMonthOfYear(), picker.getDayOfMonth(), 0, "");
    }

    static final class DismissListener extends MainThreadDisposable implements LunarDateTimeView.OnSimpleDateSetListener {

        private com.talvavan.lingjidashi.base.lib.utils.pickers.LunarDateTimePickerDialog dialog;
        private Observer<? super LunarDateTimePickInfo> observer;

        public void setObserver(Observer<? super LunarDateTimePickInfo> observer) {
            this.observer = observer;
        }

        public void setDialog(LunarDateTimePickerDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        protected void onDispose() {
            // This runs once, on the main thread, when the subscription is disposed; dialog is
            // null only if setDialog was never called.
            if (dialog != null) {
                dialog.setDateSetListener(null);
            }
        }

        @Override
        public void onDateSet(LunarDateTimeView picker, int type, int year, int monthOfYear, int dayOfMonth, int hour, String date) {
            // This stops events from reaching an observer after disposal, even if the dialog still
            // calls back.
            if (!isDisposed()) {
                observer.onNext(new LunarDateTimePickInfo(picker, type, year, monthOfYear, dayOfMonth, hour, date));
            }
        }
    }

}
