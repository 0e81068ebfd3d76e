/*
 * Builds a two-button confirmation dialog on top of BaseDialog, keeping title, content, button
 * texts, button styles and title drawables as fields and copying them into the views in
 * updateViews. Once onBindView has found the views and wired their clicks, most chainable setters
 * store a value and then call updateViews so the views mirror the fields; setTitleText and
 * setClickableContent only store. Each click on either button dismisses the dialog first and then
 * reports to the current OnButtonClickListener, and actionObservable turns those reports into an
 * RxJava stream of ActionModel items.
 */
package com.talvavan.lingjidashi.base.lib.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ConfirmDialog2 extends BaseDialog {

    /**
     * Picks which of two background drawables a button gets in updateButtonStyles.
     */
    public enum ButtonStyle{
        SOLID,
        STROKE,
    }

    private OnButtonClickListener clickListener;
    private CharSequence titleText;
    private CharSequence contentText;
    private CharSequence leftText;
    private CharSequence rightText;
    /**
     * Defaults give the left button STROKE and the right button SOLID until a style setter changes
     * them.
     */
    private ButtonStyle leftStyle = ButtonStyle.STROKE;
    private ButtonStyle rightStyle = ButtonStyle.SOLID;
    private TextView titleView;
    private TextView contentView;
    private TextView leftButton;
    private TextView rightButton;
    private Drawable leftDrawable;
    private Drawable topDrawable;
    private Drawable rightDrawable;
    private Drawable bottomDrawable;
    private ImageView closeButton;
    /**
     * The close icon stays hidden unless setShowClose(true) is called.
     */
    private boolean showClose = false;

    public ConfirmDialog2(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
        // Outside touches cancel by default; setCancelFinish and setCancelableOutside can turn
        // this off.
        setCanceledOnTouchOutside(true);
    }

    /**
     * A null style matches neither branch, so that button keeps whatever background it already
     * had.
     */
    private void updateButtonStyles(){
        if(leftStyle == ButtonStyle.STROKE){
            leftButton.setBackgroundResource(R.drawable.base_common_btn_stroke_bg);
        }else if(leftStyle == ButtonStyle.SOLID){
            leftButton.setBackgroundResource(R.drawable.base_common_btn_bg6);
        }
        if(rightStyle == ButtonStyle.STROKE){
            rightButton.setBackgroundResource(R.drawable.base_common_btn_stroke_bg);
        }else if(rightStyle == ButtonStyle.SOLID){
            rightButton.setBackgroundResource(R.drawable.base_common_btn_bg6);
        }

    }

    /**
     * Copies every field into the views, so it expects onBindView to have assigned them; calling
     * it again simply rewrites the same state.
     */
    private void updateViews(){
        if(showClose){
            closeButton.setVisibility(View.VISIBLE);
        }else{
            closeButton.setVisibility(View.GONE);
        }
        // A null or empty title hides the title view, so setTitleText("") followed by any updating
        // setter leaves no title shown.
        if(TextUtils.isEmpty(titleText)){
            titleView.setVisibility(View.GONE);
        }else {
            titleView.setVisibility(View.VISIBLE);
        }
        updateButtonStyles();
        titleView.setText(titleText);
        contentView.setText(contentText);
        // Null or empty text falls back to the base_cancel string here and base_confirm for the
        // right button, so clearing a button's text restores its default label.
        if(TextUtils.isEmpty(leftText)){
            leftButton.setText(getContext().getResources().getString(R.string.base_cancel));
        }else{
            leftButton.setText(leftText);
        }
        if(TextUtils.isEmpty(rightText)){
            rightButton.setText(getContext().getResources().getString(R.string.base_confirm));
        }else{
            rightButton.setText(rightText);
        }
        // Relative bounds put leftDrawable at the start and rightDrawable at the end, following
        // layout direction; a null slot draws nothing.
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
    }

    /**
     * The ids come from the layout returned by getLayoutId.
     */
    private void bindViews(View view){
        titleView = view.findViewById(R.id.title);
        contentView = view.findViewById(R.id.content);
        leftButton = view.findViewById(R.id.left);
        rightButton = view.findViewById(R.id.right);
        closeButton = view.findViewById(R.id.close);
    }

    private void setListeners(){
        rightButton.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View view) {
                // Dismisses before reporting, so the listener always runs with the dialog already
                // closing; clickListener is read at click time, so a later
                // setOnButtonClickListener takes effect for later clicks.
                dismiss();
                if(clickListener != null){
                    clickListener.onRightClick();
                }
            }
        });
        leftButton.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View view) {
                dismiss();
                if(clickListener != null){
                    clickListener.onLeftClick();
                }
            }
        });
        closeButton.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View view) {
                // The close icon only dismisses and never reaches clickListener, so
                // actionObservable emits nothing for it.
                dismiss();

            }
        });
    }

    @Override
    public void onBindView(View view) {
        bindViews(view);
        setListeners();
    }


    /**
     * 宽度为屏幕宽度的83%，高度自适应
     */
    @Override
    protected int[] getDialogSize(int screenWidth, int screenHeight) {
        // For a 1080-pixel-wide screen this gives 1080 * 0.83 = 896.4, cast down to 896.
        return new int[]{(int) (screenWidth * 0.83), ViewGroup.LayoutParams.WRAP_CONTENT};
    }


    public interface OnButtonClickListener{
        void onRightClick();
        void onLeftClick();
    }

    /**
     * Holds one listener at a time; a new one replaces the old, including one installed by
     * actionObservable.
     */
    public void setOnButtonClickListener(OnButtonClickListener listener){
        this.clickListener = listener;
        updateViews();
    }

    /**
     * 取消时结束页面
     * @param isOnCancelFinish 未使用
     * @return 当前弹窗
     */
    public ConfirmDialog2 setCancelFinish(boolean isOnCancelFinish) {
        // Outside touches no longer cancel, so cancelling is left to the back key while the dialog
        // is cancelable.
        setCanceledOnTouchOutside(false);
        // Button clicks call dismiss, which does not fire this cancel listener, so only a cancel
        // finishes the host activity, and only when getActivity returns non-null.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        return this;
    }

    public ConfirmDialog2 setShowClose(boolean isShowClose){
        this.showClose = isShowClose;
        updateViews();
        return this;
    }

    /**
     * 是否可以通过其他手段取消如(点击触摸外部)
     *
     * @param isCanCancel 是否可以取消
     * @return 当前弹窗
     */
    public ConfirmDialog2 setCanCancel(boolean isCanCancel) {
        // With false, Android stops both the back key and outside touches from cancelling the
        // dialog.
        this.setCancelable(isCanCancel);
        return this;
    }

    /**
     * Whether a touch outside the dialog cancels it.
     */
    public ConfirmDialog2 setCancelableOutside(boolean cancelableOutside) {
        setCanceledOnTouchOutside(cancelableOutside);
        return this;
    }

    /**
     * 设置内容区域文字的对齐方式
     * @param gravity 对齐方式
     * @return 当前弹窗
     */
    public ConfirmDialog2 setContentGravity(int gravity){
        // Before the views are bound the call is dropped, not stored for later.
        if(contentView != null){
            contentView.setGravity(gravity);
        }
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_confirm_dialog_2;
    }

    public ConfirmDialog2 hideContent(){
        // updateViews never resets this visibility, so the content stays hidden after later
        // setters.
        contentView.setVisibility(View.GONE);
        return this;
    }

    public OnButtonClickListener getClickListener(){
        return this.clickListener;
    }

    public Observable<ActionModel> actionObservable(){
        // The dialog shows when this method runs, not when the stream is subscribed.
        show();
        return Observable.create(new ObservableOnSubscribe<ActionModel>() {
            @Override
            public void subscribe(ObservableEmitter<ActionModel> emitter) throws Exception {
                // Each subscription installs its own listener, replacing any earlier one, so only
                // the latest subscriber receives clicks.
                setOnButtonClickListener(new OnButtonClickListener() {
                    @Override
                    public void onRightClick() {
                        ActionModel result = new ActionModel();
                        result.rightClicked = true;
                        // Every right click emits a fresh ActionModel with only rightClicked true.
                        emitter.onNext(result);
                    }

                    @Override
                    public void onLeftClick() {
                        ActionModel result = new ActionModel();
                        result.leftClicked = true;
                        // Every left click emits a fresh ActionModel with only leftClicked true.
                        emitter.onNext(result);
                    }
                });
            }
        });
    }

    /** Same as actionObservable. */
    public Observable<ActionModel> showForResult() {
        return actionObservable();
    }

    /**
     * Holds the outcome of one button click; actionObservable sets exactly one of the two flags.
     */
    public static class ActionModel{
        private boolean leftClicked;
        private boolean rightClicked;

        public boolean isLeftClick() {
            return leftClicked;
        }

        public boolean isRightClick() {
            return rightClicked;
        }

        /** The right button confirms, as its default text says. */
        public boolean isConfirm() {
            return rightClicked;
        }

        /** The left button cancels, as its default text says. */
        public boolean isCancel() {
            return leftClicked;
        }
    }

    public ConfirmDialog2 setDrawables(Drawable leftDr, Drawable topDr, Drawable rightDr, Drawable bottomDr){
        this.leftDrawable = leftDr;
        this.topDrawable = topDr;
        this.rightDrawable = rightDr;
        this.bottomDrawable = bottomDr;
        updateViews();
        return this;
    }

    /**
     * Stores the title without calling updateViews, so it appears only after a later setter that
     * does.
     */
    public ConfirmDialog2 setTitleText(CharSequence title) {
        this.titleText = title;
        return this;
    }

    public ConfirmDialog2 setTitleText(Context context, @StringRes int titleResId) {
        // Resolves the string now, so later locale changes do not alter the stored title.
        this.titleText = context.getResources().getString(titleResId);
        return this;
    }

    public ConfirmDialog2 setRightText(CharSequence rightStr) {
        this.rightText = rightStr;
        updateViews();
        return this;
    }

    public ConfirmDialog2 setRightText(Context mContext, @StringRes int rightStrResId) {
        // Context.getString resolves the same resource string as getResources().getString.
        this.rightText = mContext.getString(rightStrResId);
        updateViews();
        return this;
    }

    /** Same as setRightText. */
    public ConfirmDialog2 setRightButtonText(Context context, @StringRes int rightStrResId) {
        return setRightText(context, rightStrResId);
    }

    public ConfirmDialog2 setRightButtonStyle(ButtonStyle style){
        // Applied immediately through updateViews, which calls updateButtonStyles.
        this.rightStyle = style;
        updateViews();
        return this;
    }

    public ConfirmDialog2 setLeftText(CharSequence leftStr) {
        this.leftText = leftStr;
        updateViews();
        return this;
    }

    public ConfirmDialog2 setLeftText(Context context, @StringRes int leftStrResId) {
        this.leftText = context.getResources().getString(leftStrResId);
        updateViews();
        return this;
    }

    /** Same as setLeftText. */
    public ConfirmDialog2 setLeftButtonText(Context context, @StringRes int leftStrResId) {
        return setLeftText(context, leftStrResId);
    }

    public ConfirmDialog2 setLeftButtonStyle(ButtonStyle style){
        this.leftStyle = style;
        updateViews();
        return this;
    }

    /**
     * Stores the content without updating the view, so the text appears on the next updateViews
     * call; LinkMovementMethod lets ClickableSpans in the text react to taps, and the transparent
     * highlight hides the pressed-link color.
     */
    public ConfirmDialog2 setClickableContent(CharSequence content) {
        // This path, like hideContent, touches contentView directly and needs onBindView to have
        // run.
        this.contentText = content;
        contentView.setHighlightColor(Color.TRANSPARENT);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public ConfirmDialog2 setContent(CharSequence content) {
        this.contentText = content;
        updateViews();
        return this;
    }

    public ConfirmDialog2 setContent(Context context, @StringRes int contentResId, Object... args) {
        // args is null only when a caller passes null explicitly; calling with no extra arguments
        // gives an empty array, so the else branch formats with no arguments.
        if (args == null) {
            this.contentText = context.getResources().getString(contentResId);
        } else {
            this.contentText = context.getResources().getString(contentResId, args);
        }
        updateViews();
        return this;
    }

    /** Same as setContent. */
    public ConfirmDialog2 setContentText(Context context, @StringRes int contentResId, Object... args) {
        return setContent(context, contentResId, args);
    }

}
