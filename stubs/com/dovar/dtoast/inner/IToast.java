// Stand-in for DToast's IToast (not served): a toast with a custom view, built in steps and shown.
package com.dovar.dtoast.inner;

import android.view.View;

public interface IToast {
    IToast setView(View view);

    View getView();

    IToast setText(int id, String text);

    IToast setGravity(int gravity, int xOffset, int yOffset);

    IToast setGravity(int gravity);

    IToast setDuration(int duration);

    void show();

    void showLong();

    void cancel();
}
