/*
 * A view holder that finds child views by id and caches them, and offers chainable setters for
 * text, images, progress, listeners, visibility and alpha. It also has resource getters that read
 * from the item view. Each id-based setter goes through getView2, so a view is searched once per
 * holder and read from the cache after that. Setters return this so calls can be chained; getters
 * ending in 2, 3 or 4 also have plain-named forms that forward to them.
 */
package com.talvavan.lingjidashi.base.lib.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class RViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keeps found child views by id. An id that is not in the layout is stored as null, so it is
     * searched again on every call.
     */
    private SparseArray<View> views;
    /**
     * Kept from the constructor, but only setTextColorRes reads it; getContext2 and the resource
     * getters use itemView.getContext() instead.
     */
    private Context context;
    /**
     * The same view as itemView; getView2 searches below it.
     */
    private View rootView;

    public RViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.rootView = itemView;
        views = new SparseArray<>();
    }

    public RViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        this.rootView = itemView;
        views = new SparseArray<>();
    }

    /**
     * Inflates with attachToRoot false, so parent only supplies layout params and the RecyclerView
     * attaches the view itself later.
     */
    public static RViewHolder create(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new RViewHolder(context, itemView);
    }

    public static RViewHolder wrap(Context context, View itemView) {
        return new RViewHolder(context, itemView);
    }

    /**
     * These helpers take view objects and do not use the id cache.
     */
    public void showViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void setInvisible(View... views) {
        for (View view : views) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public void setGone(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Uses GONE, so the hidden views also give up their layout space.
     */
    public void hideViews(View... views) {
        setGone(views);
    }

    /**
     * Setting false gives GONE, not INVISIBLE; use setInvisible on the view to keep its space.
     */
    public RViewHolder setVisible(int viewId, boolean visible) {
        View v = getView2(viewId);
        v.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 设置字体
     */
    public RViewHolder setTypeface(Typeface typeface, int... viewIds) {
        for (int viewId : viewIds) {
            // Each id must be a TextView, or the cast in getView2 throws ClassCastException.
            TextView view = getView2(viewId);
            view.setTypeface(typeface);
            // ORs the flag in, so flags set earlier on the paint stay set.
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        }
        return this;
    }

    public RViewHolder setTextColorRes(int viewId, int textColorRes) {
        TextView view = getView2(viewId);
        // Takes a color resource id, resolved through the constructor context.
        view.setTextColor(context.getResources().getColor(textColorRes));
        return this;
    }


    /**
     * Takes a packed ARGB color value; passing a resource id here gives a wrong color.
     */
    public RViewHolder setTextColor2(int viewId, int textColor) {
        TextView view = getView2(viewId);
        view.setTextColor(textColor);
        return this;
    }


    public RViewHolder setText3(int viewId, String text) {
        TextView view = getView2(viewId);
        view.setText(text);
        return this;
    }

    public RViewHolder setText2(int viewId, CharSequence value) {
        TextView view = getView2(viewId);
        view.setText(value);
        return this;
    }

    public RViewHolder setTag3(int viewId, Object tag) {
        View view = getView2(viewId);
        view.setTag(tag);
        return this;
    }

    public RViewHolder setTag2(int viewId, int key, Object tag) {
        View view = getView2(viewId);
        view.setTag(key, tag);
        return this;
    }

    public RViewHolder setRating3(int viewId, float rating, int max) {
        RatingBar view = getView2(viewId);
        // Max is set before the rating, so the new value is applied against the new limit, not the
        // old one.
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    public RViewHolder setRating2(int viewId, float rating) {
        RatingBar view = getView2(viewId);
        view.setRating(rating);
        return this;
    }

    public RViewHolder setProgress3(int viewId, int progress, int max) {
        ProgressBar view = getView2(viewId);
        // Order matters, because ProgressBar clamps progress to the current max: with max 100,
        // setting progress 150 first would store 100, while setting max 200 first keeps 150.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    public RViewHolder setProgress2(int viewId, int progress) {
        ProgressBar view = getView2(viewId);
        view.setProgress(progress);
        return this;
    }

    public RViewHolder setOnTouchListener3(View view, View.OnTouchListener listener) {
        view.setOnTouchListener(listener);
        return this;
    }

    public RViewHolder setOnTouchListener2(int viewId, View.OnTouchListener listener) {
        View view = getView2(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    public RViewHolder setOnLongClickListener3(View view, View.OnLongClickListener listener) {
        view.setOnLongClickListener(listener);
        return this;
    }

    public RViewHolder setOnLongClickListener2(int viewId, View.OnLongClickListener listener) {
        View view = getView2(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    public RViewHolder setOnClickListener3(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
        return this;
    }

    public RViewHolder setOnClickListener2(int viewId, View.OnClickListener listener) {
        View view = getView2(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public RViewHolder setMax2(int viewId, int max) {
        ProgressBar view = getView2(viewId);
        view.setMax(max);
        return this;
    }

    public RViewHolder setImageResource2(int viewId, int resId) {
        ImageView view = getView2(viewId);
        view.setImageResource(resId);
        return this;
    }

    public RViewHolder setImageDrawable2(int viewId, Drawable drawable) {
        ImageView view = getView2(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public RViewHolder setImageBitmap2(int viewId, Bitmap bitmap) {
        ImageView view = getView2(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public RViewHolder setChecked2(int viewId, boolean checked) {
        // The view must implement Checkable, or the cast throws ClassCastException.
        Checkable view = (Checkable) getView2(viewId);
        view.setChecked(checked);
        return this;
    }

    public RViewHolder setBackgroundResource2(int viewId, int backgroundRes) {
        View view = getView2(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public RViewHolder setBackgroundColor2(int viewId, int color) {
        View view = getView2(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    @SuppressLint("NewApi")
    public RViewHolder setAlpha2(int viewId, float value) {
        // From HONEYCOMB on, View.setAlpha is called directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getView2(viewId).setAlpha(value);
        } else {
            // Pre-honeycomb hack to set Alpha value
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            // Zero duration with fill-after holds the start and end value of value at once, so the
            // view stays at that alpha.
            alpha.setDuration(0);
            alpha.setFillAfter(true);
            getView2(viewId).startAnimation(alpha);
        }
        return this;
    }

    public RViewHolder linkify(int viewId) {
        TextView view = getView2(viewId);
        // Links only the text present now; text set later replaces the spans and must be linkified
        // again.
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }

    // Looks up a child view once and caches it by id
    public <T extends View> T getView2(int viewId) {
        View view = views.get(viewId);
        // Null covers both a first lookup and an id that was missing before.
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: if T does not match the real view type, the ClassCastException is raised
        // where the caller assigns the result.
        return (T) view;
    }

    // The same lookup under the name most holders call.
    public <T extends View> T getView(int viewId) {
        return getView2(viewId);
    }

    public Resources getResources2() {
        return itemView.getResources();
    }

    public String getString4(int resStringId, Object... args) {
        // args fill the format placeholders in the string resource.
        return getContext2().getResources().getString(resStringId, args);
    }

    public String getString3(int resStringId) {
        return getContext2().getResources().getString(resStringId);
    }

    public Drawable getDrawable2(int resId) {
        return getResources2().getDrawable(resId);
    }

    public Drawable getDrawable(int resId) {
        return getDrawable2(resId);
    }

    public int getDimensionPixelSize2(int res) {
        return getResources2().getDimensionPixelSize(res);
    }

    public View getRootView() {
        return rootView;
    }

    public Context getContext2() {
        return itemView.getContext();
    }

    public int getColor2(int res) {
        return getResources2().getColor(res);
    }

    /**
     * Forwards to getContext2, so it returns the item view's context, which may differ from the
     * constructor's context.
     */
    public Context getContext() {
        return getContext2();
    }

    public String getString(int resStringId) {
        return getString3(resStringId);
    }

    public String getString(int resStringId, Object... args) {
        return getString4(resStringId, args);
    }

    public int getColor(int res) {
        return getColor2(res);
    }

    /**
     * Same as setText2; it lets callers use the plain name.
     */
    public RViewHolder setText(int viewId, CharSequence value) {
        return setText2(viewId, value);
    }
}
