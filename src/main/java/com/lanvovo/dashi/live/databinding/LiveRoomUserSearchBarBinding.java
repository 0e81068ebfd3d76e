/*
 * Binds the live_room_user_search_bar layout, whose views are inflated directly into a
 * caller-supplied parent instead of under a root of their own. The parent itself then serves as
 * the binding's root. bind looks up the container, input and tip views inside it, throwing with
 * the resource name of the first one not found.
 */
package com.lanvovo.dashi.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.live.R;

import java.util.Objects;

public final class LiveRoomUserSearchBarBinding implements ViewBinding {
    /**
     * Declared as a plain View because the root is whatever view bind received, so no cast is
     * made.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final EditText input;

    @NonNull
    public final TextView tip;

    private LiveRoomUserSearchBarBinding(@NonNull View rootView, @NonNull FrameLayout container,
                                         @NonNull EditText input, @NonNull TextView tip) {
        this.rootView = rootView;
        this.container = container;
        this.input = input;
        this.tip = tip;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveRoomUserSearchBarBinding inflate(@NonNull LayoutInflater inflater,
                                                       @NonNull ViewGroup parent) {
        // Fails fast with a NullPointerException whose message is parent, since the layout's views
        // need a container to be inflated into.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate with a non-null root attaches the inflated views to parent, so
        // bind searches parent for them.
        inflater.inflate(R.layout.live_room_user_search_bar, parent);
        return bind(parent);
    }

    @NonNull
    public static LiveRoomUserSearchBarBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the missing view.
        int id;
        missingId: {
            id = R.id.container;
            FrameLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.input;
            EditText input = rootView.findViewById(id);
            if (input == null) {
                break missingId;
            }

            id = R.id.tip;
            TextView tip = rootView.findViewById(id);
            if (tip == null) {
                break missingId;
            }

            // rootView is kept as given, so after inflate, getRoot returns the parent container
            // rather than a view from the layout.
            return new LiveRoomUserSearchBarBinding(rootView, container, input, tip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
