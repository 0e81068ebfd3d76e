/*
 * Holds whether the soft keyboard is open as LiveData that starts at false, and passes each change
 * to a listener bound to a lifecycle, together with the stored keyboard height. setKeyboardOpen
 * writes only when the value differs, so a repeated state does not notify observers again.
 */
package com.lanvovo.dashi.answer.viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;

public class SoftKeyBoardViewModel extends ViewModel {

    private MutableLiveData<Boolean> keyboardOpenState = new MutableLiveData<>();

    public SoftKeyBoardViewModel() {
        keyboardOpenState.setValue(false);
    }

    public void observeKeyboard(LifecycleOwner owner, KeyboardListener listener) {
        // LiveData also delivers the current value to a new observer once the owner is active, so
        // on a fresh model the listener first gets false.
        keyboardOpenState.observe(owner, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isKeyboardOpen) {
                if (listener != null) {
                    // The height is read from KeyValueStore when the change is delivered, not
                    // carried in the LiveData, so it is whatever value was last stored there.
                    int kbHeight = KeyValueStore.getKeyboardHeight();
                    listener.onKeyboardChanged(isKeyboardOpen == null ? false : isKeyboardOpen, kbHeight);
                }
            }
        });
    }

    public void setKeyboardOpen(boolean isOpen) {
        if (isKeyboardOpen() != isOpen) {
            keyboardOpenState.setValue(isOpen);
        }
    }

    public boolean isKeyboardOpen() {
        Boolean bool = keyboardOpenState.getValue();
        return bool == null ? false : bool;
    }

    public interface KeyboardListener {
        void onKeyboardChanged(boolean isKeyboardOpen, int kbHeight);
    }
}
