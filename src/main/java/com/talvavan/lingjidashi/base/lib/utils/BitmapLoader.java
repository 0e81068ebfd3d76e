/*
 * Loads images by URL through ImageLoader2 and turns them into TextView compound drawables, Rx
 * streams, selected and unselected state drawables, or round-cornered colour backgrounds. The
 * TextView setters clear the compound drawables when the URL is empty. Otherwise they hand the
 * loaded bitmap to ViewBadgeUtils inside the success callback, so the view changes only after the
 * load finishes. Each Observable method starts a new load for each subscription, and
 * loadStateDrawable zips two of them. setLongClickRepeat installs a LongClickTouchListener, which
 * posts a LongClickRunnable on the given Handler.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvavan.lingjidashi.base.lib.BitmapModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.BiFunction;
import mmc.image.ApiResponse;
import mmc.image.ImageLoader2;

/**
 * 文件描述 : 加载图片的工具类
 */
public class BitmapLoader {

    // 选中状态值
    private static final int[] STATE_SELECTED = new int[]{android.R.attr.state_selected};

    // 未选中状态值
    private static final int[] STATE_NOT_SELECTED = new int[]{-android.R.attr.state_selected};

    /**
     * 长按事件延时触发
     *
     * @param v             长按的控件
     * @param delayTime     触发前的延时
     * @param longClickView 触发事件的回调
     */
    public static void setLongClickRepeat(
            final Handler handler,
            final View v,
            final long delayTime,
            final View.OnLongClickListener longClickView
    ) {
        // Replaces any touch listener on the view. LongClickTouchListener consumes every touch
        // event, so the view's own click and long-click handling no longer receives them.
        v.setOnTouchListener(new LongClickTouchListener(handler, delayTime, longClickView, v));
    }

    /**
     * 设置TextView drawableLeft
     *
     * @param url Bitmap url
     */
    public static void setLeftIcon(Activity activity, final TextView textView, String url) {
        // An empty or null URL clears all four compound drawables, not only the left one, and
        // skips the load.
        if (TextUtils.isEmpty(url)) {
            textView.setCompoundDrawables(null, null, null, null);
            return;
        }
        ImageLoader2.getInstance().load(activity, url,
                new ApiResponse() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // Runs only when the load succeeds; the bitmap goes on the left with the
                        // same size arguments that setLeftIconSmall uses.
                        ViewBadgeUtils.setLeftBitmap(textView, bitmap, 34, 14, 6);
                    }

                    // On failure the view keeps whatever drawables it already had.
                    @Override
                    public void onFail() {

                    }
                });
    }

    /** The level badge as drawableLeft, as setLeftIcon. */
    public static void setLevelImage(Activity activity, TextView textView, String url) {
        // Alias of setLeftIcon, as are loadLevelImage and display.
        setLeftIcon(activity, textView, url);
    }

    /** Same as setLevelImage. */
    public static void loadLevelImage(Activity activity, TextView textView, String url) {
        setLeftIcon(activity, textView, url);
    }

    /** Same as setLevelImage. */
    public static void display(Activity activity, TextView textView, String url) {
        setLeftIcon(activity, textView, url);
    }

    /**
     * 设置TextView drawableRight
     *
     * @param url Bitmap url
     */
    public static void setRightIcon(Activity activity, final TextView textView, String url) {
        if (TextUtils.isEmpty(url)) {
            textView.setCompoundDrawables(null, null, null, null);
            return;
        }
        ImageLoader2.getInstance().load(activity, url,
                new ApiResponse() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // Same flow as setLeftIcon, with the bitmap placed on the right.
                        ViewBadgeUtils.setRightBitmap(textView, bitmap, 34, 14, 6);
                    }

                    @Override
                    public void onFail() {

                    }
                });
    }

    /**
     * 设置logo
     *
     * @param textView
     * @param url
     */
    public static void setLeftIconSmall(Activity activity, final TextView textView, String url) {
        // Same checks and ViewBadgeUtils arguments as setLeftIcon.
        if (TextUtils.isEmpty(url)) {
            textView.setCompoundDrawables(null, null, null, null);
            return;
        }
        ImageLoader2.getInstance().load(activity, url,
                new ApiResponse() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        ViewBadgeUtils.setLeftBitmap(textView, bitmap, 34, 14, 6);
                    }

                    @Override
                    public void onFail() {

                    }
                });
    }

    /**
     * 设置圆形的drawableLeft
     *
     * @param textView
     * @param url
     * @param biaoqianWidth
     * @param biaoqianHeight
     */
    public static void setCircleLeftIcon(Activity activity, final TextView textView, String url, int biaoqianWidth, int biaoqianHeight) {
        if (TextUtils.isEmpty(url)) {
            textView.setCompoundDrawables(null, null, null, null);
            return;
        }
        ImageLoader2.getInstance().load(activity, url,
                new ApiResponse() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // Crops the largest centred square and paints it as a circle. For a 120x80
                        // bitmap, min is 80 and the crop starts at (20, 0). The circle is centred
                        // at (40, 40) with radius 40.
                        int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
                        // A new ARGB_8888 bitmap starts fully transparent, so the corners outside
                        // the circle stay transparent.
                        Bitmap background = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
                        Bitmap roundBitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - min) / 2, (bitmap.getHeight() - min) / 2, min, min);
                        Canvas canvas = new Canvas(background);
                        Paint paint = new Paint();
                        // The shader draws the cropped square from the canvas origin. It lines up
                        // with the circle because both are min pixels wide.
                        paint.setShader(new BitmapShader(roundBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                        paint.setAntiAlias(true);  // 设置画笔无锯齿
                        canvas.drawCircle(min / 2f, min / 2f, min / 2f, paint); // 画出圆形
                        // Unlike the other setters, the caller chooses the width and height passed
                        // on here.
                        ViewBadgeUtils.setLeftBitmap(textView, background, biaoqianWidth, biaoqianHeight, 6);
                    }

                    @Override
                    public void onFail() {

                    }
                });
    }

    /**
     * 加载图片
     *
     * @param url
     * @return
     */
    public static Observable<BitmapModel> loadBitmapModel(Activity activity, final String url) {
        // Each subscription starts its own load. The emitter is used inside the callback, so the
        // item arrives on the thread that calls the ApiResponse.
        return Observable.create(new ObservableOnSubscribe<BitmapModel>() {
            @Override
            public void subscribe(ObservableEmitter<BitmapModel> emitter) throws Exception {
                ImageLoader2.getInstance().load(activity, url,
                        new ApiResponse() {
                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                emitter.onNext(new BitmapModel(bitmap));
                                emitter.onComplete();
                            }

                            @Override
                            public void onFail() {
                                // A failed load still emits one item, an empty BitmapModel, so
                                // subscribers get a value on success and on failure.
                                emitter.onNext(new BitmapModel());
                                emitter.onComplete();
                            }
                        });
            }
        });
    }

    public static Observable<Bitmap> loadBitmap(Activity activity, final String url) {
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                ImageLoader2.getInstance().load(activity, url,
                        new ApiResponse() {
                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                emitter.onNext(bitmap);
                                emitter.onComplete();
                            }

                            @Override
                            public void onFail() {
                                // On failure this completes without any item, so downstream
                                // operators see an empty stream.
                                emitter.onComplete();
                            }
                        });
            }
        });
    }

    public static Observable<StateListDrawable> loadStateDrawable(Activity activity, String not_selected, String selected) {
        // zip pairs the two streams item by item. If either load fails, its stream completes
        // empty, and zip completes without ever calling apply.
        return Observable.zip(loadBitmap(activity, not_selected), loadBitmap(activity, selected), new BiFunction<Bitmap, Bitmap, StateListDrawable>() {
            @Override
            public StateListDrawable apply(Bitmap bitmap, Bitmap bitmap2) throws Exception {
                StateListDrawable drawable = new StateListDrawable();
                BitmapDrawable normal = new BitmapDrawable(bitmap);
                BitmapDrawable select = new BitmapDrawable(bitmap2);
                // The two state sets exclude each other, so the view shows the first bitmap when
                // not selected and the second when selected.
                drawable.addState(STATE_NOT_SELECTED, normal);
                drawable.addState(STATE_SELECTED, select);

                return drawable;
            }
        });
    }


    /**
     * 根据颜色和半径生产圆角背景
     *
     * @param color  颜色
     * @param radius 半径
     * @return
     */
    public static ShapeDrawable createRoundDrawable(String color, int radius) {
        // Alias of createRoundedDrawable.
        return createRoundedDrawable(color, radius);
    }

    public static ShapeDrawable createRoundedDrawable(String color, int radius) {
        // RoundRectShape takes an x and a y radius for each corner, eight values in all, so every
        // corner gets the same radius. The null inset arguments make a solid shape with no inner
        // hole.
        RoundRectShape roundRectShape = new RoundRectShape(new float[]{radius, radius, radius, radius,
                radius, radius, radius, radius}, null, null);
        ShapeDrawable drawable = new ShapeDrawable(roundRectShape);
        // A null or empty colour leaves the paint's default colour. A string that Color.parseColor
        // cannot read throws IllegalArgumentException.
        if (!TextUtils.isEmpty(color))
            drawable.getPaint().setColor(Color.parseColor(color));
        drawable.getPaint().setStyle(Paint.Style.FILL);
        return drawable;
    }
}
