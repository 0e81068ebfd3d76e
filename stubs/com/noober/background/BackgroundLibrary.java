// Stand-in for noober background's BackgroundLibrary (not served): inject installs a layout
// inflater factory that gives any inflated view the background its bl_* attributes describe (only
// where the inflater has no factory yet; the BL* views do it themselves in any case).
package com.noober.background;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class BackgroundLibrary {
    private BackgroundLibrary() {
    }

    public static LayoutInflater inject(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater.getFactory2() != null) {
            return inflater;
        }
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context ctx, AttributeSet attrs) {
                View view = null;
                if (context instanceof AppCompatActivity) {
                    view = ((AppCompatActivity) context).getDelegate().createView(parent, name, ctx, attrs);
                }
                if (view == null) {
                    try {
                        LayoutInflater plain = LayoutInflater.from(ctx).cloneInContext(ctx);
                        view = name.indexOf('.') >= 0
                                ? plain.createView(name, null, attrs)
                                : plain.createView(name, name.equals("View") || name.equals("ViewStub") ? "android.view." : "android.widget.", attrs);
                    } catch (ClassNotFoundException | InflateException e) {
                        view = null;
                    }
                }
                if (view != null) {
                    BackgroundFactory.apply(view, attrs);
                }
                return view;
            }

            @Override
            public View onCreateView(String name, Context ctx, AttributeSet attrs) {
                return onCreateView(null, name, ctx, attrs);
            }
        });
        return inflater;
    }
}
