/*
 * Null-tolerant static helpers for Android views: they toggle visibility, look up views and
 * fragments, attach click listeners, set plain or HTML text, convert between dp and pixels, and
 * show or hide the soft keyboard. Lookups cast the result to whatever type the caller expects,
 * without checking it. The find-with-click and find-text helpers chain findView into setOnClick or
 * setText, so a missing view yields null rather than an exception. No state is kept; each method
 * works only on its arguments.
 */
package oms.mmc.fileutil;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class ViewUtils {

    /**
     * Calls setVisibility only when the state actually changes; passing false always restores
     * VISIBLE, so a GONE view becomes visible too.
     */
    public static void setInvisible(final View view, boolean invisible) {
        if (null == view){
            return;
        }
        int visibility = view.getVisibility();
        if (invisible && visibility != View.INVISIBLE) {
            view.setVisibility(View.INVISIBLE);
        } else if (!invisible && visibility != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirror of setInvisible for GONE; passing false makes an INVISIBLE view VISIBLE as well.
     */
    public static void setGone(View view, boolean gone) {
        if (null == view){
            return;
        }
        int visibility = view.getVisibility();
        if (gone && visibility != View.GONE) {
            view.setVisibility(View.GONE);
        } else if (!gone && visibility != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 查找界面Form中的view
     */
    public static <T extends View> T findView(Activity activity, Integer viewId) {
        // T is inferred from the caller's assignment and the cast is unchecked, so a mismatched
        // type surfaces as ClassCastException at the call site, not here.
        if (activity == null) {
            return null;
        }
        return (T) activity.findViewById(viewId);
    }

    /**
     * 查找界面Form中的view
     */
    public static <T extends View> T findView(View view, Integer viewId) {
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(viewId);
    }

    /**
     * 查找界面Form中的view
     * <p/>
     * 并添加点击事件
     */
    public static <T extends View> T findViewWithClick(Activity activity, Integer viewId, View.OnClickListener listener) {
        // findView returns null for a null activity or unknown id, and setOnClick skips null, so
        // the result may be null without error.
        View view = findView(activity, viewId);
        setOnClick(view, listener);
        return (T) view;
    }

    public static void setHtmlText(TextView tv, String value) {
        // Null or empty text clears the view; a string containing both '<' and '>' anywhere, e.g.
        // "a < b > c", is parsed as HTML, and the link movement method makes its anchors
        // clickable.
        if (TextUtils.isEmpty(value)){
            tv.setText("");
        }else if (value.contains("<") && value.contains(">")){
            // html 格式
            tv.setText(Html.fromHtml(value));
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }else {
            tv.setText(value);
        }
    }

    /**
     * 查找界面Form中的view
     * <p/>
     * 并添加点击事件
     */
    public static <T extends View> T findViewWithClick(View view, Integer viewId, View.OnClickListener listener) {
        View view1 = findView(view, viewId);
        setOnClick(view1, listener);
        return (T) view1;
    }

    /**
     * 查找界面Form中的TextView
     * <p/>
     * 并设置其文本信息
     */
    public static <T extends TextView> T findTextView(View view, Integer viewId, String text) {
        View view1 = findView(view, viewId);
        // Null also fails instanceof, so a missing view and a non-TextView both return null
        // without touching any text.
        if (!(view1 instanceof TextView)) {
            return null;
        }
        TextView textView = (TextView) view1;
        textView.setText(text);
        return (T) textView;
    }

    /**
     * @param px 单位为像素
     * @return 单位为dp
     */
    public static int pxToDp(Context context, float px) {
        // 获取屏幕密度
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest integer: 35 px at density 2.0 gives
        // 17.5 + 0.5 = 18 dp.
        return (int) (px / scale + 0.5f);
    }

    /**
     * @param dp 单位为dp
     * @return 单位为px
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Same rounding: 10 dp at density 1.5 gives 15.0 + 0.5 = 15.5, truncated to 15 px.
        return (int) (dp * density + 0.5f);
    }


    /**
     * 查找界面Form中的Fragment
     */
    public static <T extends Fragment> T findFragment(FragmentManager fragmentManager, Integer viewId) {
        if (fragmentManager == null) {
            return null;
        }
        return (T) fragmentManager.findFragmentById(viewId);
    }

    public static void toggleKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 切换软键盘的显示状态
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view serves only to supply the window token that names which window's soft input to
        // hide.
        IBinder iBinder = view.getWindowToken();
        // 隐藏键盘
        imm.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 查找界面Form中的Fragment
     */
    public static <T extends Fragment> T findFragment(FragmentManager fragmentManager, String tag) {
        if (fragmentManager == null) {
            return null;
        }
        return (T) fragmentManager.findFragmentByTag(tag);
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static void setEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    public static void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    public static void setText(TextView textView, Integer resId) {
        // A null resource id is skipped rather than unboxed, which would throw
        // NullPointerException.
        if (textView != null && resId != null) {
            textView.setText(resId);
        }
    }
}
