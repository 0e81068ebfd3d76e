// Stand-in for DToast (not served): make(context) gives an IToast shown through the platform
// Toast with the caller's view.
package com.dovar.dtoast;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dovar.dtoast.inner.IToast;

public final class DToast {
    public static final int DURATION_SHORT = 2000;
    public static final int DURATION_LONG = 3500;

    private DToast() {
    }

    public static IToast make(Context context) {
        return new PlainToast(context);
    }

    private static final class PlainToast implements IToast {
        private final Context mContext;
        private View mView;
        private int mGravity = -1;
        private int mX;
        private int mY;
        private int mDuration = DURATION_SHORT;
        private Toast mToast;

        PlainToast(Context context) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        @Override
        public IToast setView(View view) {
            mView = view;
            return this;
        }

        @Override
        public View getView() {
            return mView;
        }

        @Override
        public IToast setText(int id, String text) {
            if (mView != null) {
                View target = mView.findViewById(id);
                if (target instanceof TextView) {
                    ((TextView) target).setText(text);
                }
            }
            return this;
        }

        @Override
        public IToast setGravity(int gravity, int xOffset, int yOffset) {
            mGravity = gravity;
            mX = xOffset;
            mY = yOffset;
            return this;
        }

        @Override
        public IToast setGravity(int gravity) {
            return setGravity(gravity, 0, 0);
        }

        @Override
        public IToast setDuration(int duration) {
            mDuration = duration;
            return this;
        }

        @Override
        public void show() {
            mToast = new Toast(mContext);
            if (mView != null) {
                mToast.setView(mView);
            }
            if (mGravity != -1) {
                mToast.setGravity(mGravity, mX, mY);
            }
            // The platform Toast has only two lengths, so any duration above 2000 (such as
            // showLong's 3500) shows as LENGTH_LONG and any other value as LENGTH_SHORT.
            mToast.setDuration(mDuration > DURATION_SHORT ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            mToast.show();
        }

        @Override
        public void showLong() {
            setDuration(DURATION_LONG).show();
        }

        @Override
        public void cancel() {
            if (mToast != null) {
                mToast.cancel();
            }
        }
    }
}
