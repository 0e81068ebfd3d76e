/*
 * A full-screen popup lets the user filter a category list by service category, teacher attribute,
 * gender and consultation way, then hands the choice to a listener when they confirm. The
 * constructor copies the two lists passed in, inflates the layout, binds its views and only then
 * builds one FilterTagAdapter per tag group, since every setup step touches the bound views. Each
 * adapter renders its tags and writes clicks into shared selection fields: a list of up to three
 * service tags, an attribute string and two option positions. Reset clears those fields and
 * redraws every group; confirm dismisses the popup and passes the fields to the listener.
 */
package com.lanvovo.dashi.answer.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.flow.FlowLayout;
import com.talvavan.lingjidashi.base.lib.view.flow.TagAdapter;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.view.BaseClickListener;

public class CategoryFilterPopupWindow extends PopupWindow {

    /**
     * Flips on each tap of the open/close row; it starts true although the service group is first
     * drawn in its short form, so the first tap shows the full list.
     */
    private boolean expanded = true;
    private Activity activity;

    /**
     * Consultation-way and gender labels, filled in setupConsultWay and setupGenderOptions with
     * the "unlimited" label at index 0.
     */
    private List<String> consultWayOptions;
    private List<String> genderOptions;

    private TagFlowLayout professionTagLayout, teacherPropertiesTagLayout, sexTagLayout, consultTypeTagLayout;
    private LinearLayout llOpenOrClose;
    private TextView tvOpenOrClose, tvProfessionTitle, tvTeacherPropertiesTitle, tvResetCondition, tvConfirm;
    private ImageView ivOpenOrCloseArrow;
    private ConstraintLayout clTagContainer;
    private Space space;
    private OnConfirmFilterListener filterListener;
    /**
     * Current selection: up to three service tag texts, gender and consultation way as tag
     * positions (0 means unlimited), and the attribute text, where an empty string means
     * unlimited.
     */
    private List<String> selectedServiceTags;
    private int selectedGender;
    private int selectedConsultWay;
    /**
     * TextViews for the single-choice groups, added by FilterTagAdapter.getView as each tag is
     * drawn so a click can clear the others; clearSelections empties them before a redraw refills
     * them.
     */
    private List<TextView> genderViews;
    private List<TextView> consultViews;
    private List<TextView> teacherAttrViews;
    private FilterTagAdapter genderAdapter;
    private String selectedAttr;
    private List<String> teacherAttrs;
    /**
     * allCategories keeps every category passed in, while displayedCategories holds what the
     * service group shows: "unlimited" plus all of them or the first eight.
     */
    private List<String> displayedCategories;
    private List<String> allCategories;

    public CategoryFilterPopupWindow(Activity activity, List<String> categoryList, List<String> attrList) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.activity = activity;
        consultWayOptions = new ArrayList<>();
        genderOptions = new ArrayList<>();
        selectedServiceTags = new ArrayList<>();
        genderViews = new ArrayList<>();
        consultViews = new ArrayList<>();
        teacherAttrViews = new ArrayList<>();
        displayedCategories = new ArrayList<>();
        allCategories = new ArrayList<>();
        // The caller's lists are copied, so the "unlimited" entries inserted later never change
        // them.
        allCategories.addAll(categoryList);
        teacherAttrs = new ArrayList<>();
        teacherAttrs.addAll(attrList);
        createPopupView();
    }

    /**
     * Single-choice behaviour: clear every view drawn for the group, then select the tapped one.
     */
    private void selectConsultView(View view) {
        for (TextView consultView : consultViews) {
            consultView.setSelected(false);
        }
        view.setSelected(true);
    }

    private void selectTeacherAttrView(View view) {
        for (TextView consultView : teacherAttrViews) {
            consultView.setSelected(false);
        }
        view.setSelected(true);
    }

    private void setupTeacherAttrs() {
        if (ListStringUtils.isListEmpty(teacherAttrs)) {
            tvTeacherPropertiesTitle.setVisibility(View.GONE);
            teacherPropertiesTagLayout.setVisibility(View.GONE);
        } else {
            // Puts the "unlimited" tag at index 0, which getView selects while selectedAttr is
            // empty. If the list is empty the section is hidden instead. AppConfig may already
            // have hidden it in bindViews, and the adapter is still set then.
            teacherAttrs.add(0, activity.getResources().getString(R.string.answer_unlimit_tag_txt));
            FilterTagAdapter adapter = new FilterTagAdapter(teacherAttrs, FilterTypeEnum.TEACHER_ATTR_TYPE);
            teacherPropertiesTagLayout.setAdapter(adapter);
        }
    }

    private void setupGenderOptions() {
        genderOptions.add(activity.getResources().getString(R.string.answer_unlimit_tag_txt));
        genderOptions.add(activity.getResources().getString(R.string.answer_ask_fast_test_input_user_info_sex_type_male));
        genderOptions.add(activity.getResources().getString(R.string.answer_ask_fast_test_input_user_info_sex_type_female));
        genderAdapter = new FilterTagAdapter(genderOptions, FilterTypeEnum.GENDER_TYPE);
        sexTagLayout.setAdapter(genderAdapter);
    }

    private void setupServiceCategories() {
        if (ListStringUtils.isListEmpty(allCategories)) {
            tvProfessionTitle.setVisibility(View.GONE);
            professionTagLayout.setVisibility(View.GONE);
            // With no categories there is nothing to expand, so the open/close row goes too.
            llOpenOrClose.setVisibility(View.GONE);
        } else {
            FilterTagAdapter adapter = new FilterTagAdapter(buildDisplayCategories(), FilterTypeEnum.SERVICE_TYPE);
            professionTagLayout.setAdapter(adapter);
        }
    }

    private void selectGenderView(View view) {
        for (TextView consultView : genderViews) {
            consultView.setSelected(false);
        }
        view.setSelected(true);
    }

    private void setupConsultWay() {
        consultWayOptions.add(activity.getResources().getString(R.string.answer_unlimit_tag_txt));
        consultWayOptions.add(activity.getResources().getString(R.string.answer_word_and_video_tag_txt));
        consultWayOptions.add(activity.getResources().getString(R.string.answer_attachment_call_tag_txt));
        FilterTagAdapter adapter = new FilterTagAdapter(consultWayOptions, FilterTypeEnum.CONSULT_WAY_TYPE);
        consultTypeTagLayout.setAdapter(adapter);
    }

    /**
     * Service tags are matched by text and the single-choice groups by position or text, so after
     * the fields reset, each notifyDataChanged redraws its group with "unlimited" as the only
     * selection. The view lists are emptied first because the redraw adds its TextViews to them
     * again. The two optional groups may have no adapter, but the gender and consultation-way
     * adapters are always set.
     */
    private void clearSelections() {
        selectedServiceTags.clear();
        selectedGender = 0;
        selectedConsultWay = 0;
        selectedAttr = "";
        genderViews.clear();
        consultViews.clear();
        teacherAttrViews.clear();
        if (professionTagLayout.getAdapter() != null) {
            professionTagLayout.getAdapter().notifyDataChanged();
        }
        if (teacherPropertiesTagLayout.getAdapter() != null) {
            teacherPropertiesTagLayout.getAdapter().notifyDataChanged();
        }
        consultTypeTagLayout.getAdapter().notifyDataChanged();
        sexTagLayout.getAdapter().notifyDataChanged();
    }

    /**
     * Must run after bindViews, since every setup method hides or fills views bound there.
     */
    private void initAdapters() {
        setupServiceCategories();
        setupTeacherAttrs();
        setupGenderOptions();
        setupConsultWay();
    }

    private void createPopupView() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.answer_category_list_filter, null);
        // Outside touches and focus let the popup close when the user taps away or presses back.
        setOutsideTouchable(true);
        // 设置View
        setContentView(view);
        // 设置弹出窗体可点击
        setFocusable(true);
        // Lets the window extend past the screen bounds, which is why bindViews pads the top with
        // the status bar height.
        setClippingEnabled(false);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.CategoryFilterAnim);
        bindViews(view);
        initAdapters();
    }

    // Collapsed state shows at most the first 9 tags (including the "unlimited" tag)
    private List<String> buildDisplayCategories() {
        // Rebuilds the list from allCategories on every call. For example, 12 categories give 13
        // tags, and subList(0, 9) shows "unlimited" plus the first 8. With 8 categories there are
        // exactly 9 tags, which is not more than 9, so the full list is returned and the
        // open/close row is hidden. The subList is a view backed by displayedCategories, not a
        // copy.
        displayedCategories.clear();
        displayedCategories.addAll(allCategories);
        displayedCategories.add(0, activity.getResources().getString(R.string.answer_unlimit_tag_txt));
        if (displayedCategories.size() > 9) {
            return displayedCategories.subList(0, 9);
        } else {
            llOpenOrClose.setVisibility(View.GONE);
            return displayedCategories;
        }
    }

    private void bindViews(View view) {
        professionTagLayout = view.findViewById(R.id.tflProfessionTag);
        teacherPropertiesTagLayout = view.findViewById(R.id.tflTeacherPropertiesTag);
        sexTagLayout = view.findViewById(R.id.tflSexTag);
        consultTypeTagLayout = view.findViewById(R.id.tflConsultTypeTag);
        llOpenOrClose = view.findViewById(R.id.llOpenOrClose);
        tvOpenOrClose = view.findViewById(R.id.tvOpenOrClose);
        ivOpenOrCloseArrow = view.findViewById(R.id.ivOpenOrCloseArrow);
        tvProfessionTitle = view.findViewById(R.id.tvProfessionTitle);
        tvTeacherPropertiesTitle = view.findViewById(R.id.tvTeacherPropertiesTitle);
        clTagContainer = view.findViewById(R.id.clTagContainer);
        tvResetCondition = view.findViewById(R.id.tvResetCondition);
        tvConfirm = view.findViewById(R.id.tvConfirm);
        space = view.findViewById(R.id.space);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) space.getLayoutParams();
        // Gives the space the status bar height plus 10dp so that, with clipping off, the content
        // clears the status bar.
        params.height = DensityUtils.getStatusBarHeight(activity) + DensityUtils.dp2px(activity, 10.0F);


        // Hides the teacher attribute section when AppConfig says so, whatever the list holds.
        if (AppConfig.getInstance().isTeacherFilterHidden() || AppConfig.getInstance().isTeacherFilterDisabled()) {
            tvTeacherPropertiesTitle.setVisibility(View.GONE);
            teacherPropertiesTagLayout.setVisibility(View.GONE);
        }

        // Any touch on the container closes the popup. Returning false leaves the event
        // unconsumed, so it still reaches the container's normal handling.
        clTagContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });

        tvResetCondition.setOnClickListener(new BaseClickListener() {
            @Override
            protected void onClickView(View v) {
                EventTracker.sendEventNoParams("service_category_screening_popup_reset", "服务tab_服务分类_筛选_浮窗_重置");
                //重置各种条件
                clearSelections();
            }
        });
        tvConfirm.setOnClickListener(new BaseClickListener() {
            @Override
            protected void onClickView(View v) {
                EventTracker.sendEventNoParams("service_category_screening_popup_confirm", "服务tab_服务分类_筛选_浮窗_确定");
                dismiss();
                if (filterListener != null) {
                    // The selectedServiceTags field itself is passed, not a copy, so a later reset
                    // clears the list the listener received.
                    filterListener.onConfirm(selectedServiceTags, selectedAttr, selectedGender, selectedConsultWay);
                }
            }
        });
        llOpenOrClose.setOnClickListener(new BaseClickListener() {
            @Override
            protected void onClickView(View v) {
                // Reads expanded before flipping it. While true, the row switches to the close
                // label, the arrow turns 180 degrees and all categories are shown after
                // "unlimited"; otherwise buildDisplayCategories cuts them to nine again.
                tvOpenOrClose.setText(expanded ? activity.getResources().getString(R.string.answer_close_txt) : activity.getResources().getString(R.string.answer_open_txt));
                ivOpenOrCloseArrow.setRotation(expanded ? 180 : 0);
                displayedCategories.clear();
                if (expanded) {
                    displayedCategories.add(0, activity.getResources().getString(R.string.answer_unlimit_tag_txt));
                    displayedCategories.addAll(allCategories);
                } else {
                    displayedCategories = buildDisplayCategories();
                }
                // A new adapter redraws the group, and since service tags are matched by text,
                // selections survive the switch.
                professionTagLayout.setAdapter(new FilterTagAdapter(displayedCategories, FilterTypeEnum.SERVICE_TYPE));
                expanded = !expanded;
            }
        });

    }

    public void setFilterListener(OnConfirmFilterListener listener) {
        this.filterListener = listener;
    }

    /**
     * Numbers the four tag groups 1 to 4; getView and its click handler branch on the enum
     * constant.
     */
    enum FilterTypeEnum {
        SERVICE_TYPE(1), TEACHER_ATTR_TYPE(2), GENDER_TYPE(3), CONSULT_WAY_TYPE(4);

        int type;

        FilterTypeEnum(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    private class FilterTagAdapter extends TagAdapter<String> {
        private FilterTypeEnum filterType;
        /**
         * Set to the TextView at position 0, the group's "unlimited" tag, so any click can update
         * it.
         */
        private TextView unlimitView;

        public FilterTagAdapter(List<String> datas, FilterTypeEnum filterType) {
            super(datas);
            this.filterType = filterType;
        }

        @Override
        public View getView(FlowLayout parent, int position, String item) {
            View content = LayoutInflater.from(activity).inflate(R.layout.answer_ask_category_tag_content_view, null);
            TextView textView = content.findViewById(R.id.tvTag);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
            // Every tag gets a fixed size of 76 by 34 dp, and the layout's cancel icon is hidden.
            params.width = DensityUtils.dp2px(activity, 76.0F);
            params.height = DensityUtils.dp2px(activity, 34.0F);
            ImageView ivCancel = content.findViewById(R.id.ivCancel);
            ivCancel.setVisibility(View.GONE);
            textView.setText(item);
            if (position == 0) {
                unlimitView = textView;
            }
            if (filterType == FilterTypeEnum.SERVICE_TYPE) {
                // With no service tags chosen only "unlimited" is selected; otherwise each tag
                // whose text is in the list is selected, and the rest keep the layout's default
                // state.
                if (selectedServiceTags.isEmpty()) {
                    textView.setSelected(position == 0);
                } else {
                    if (selectedServiceTags.contains(item)) {
                        textView.setSelected(true);
                    }
                }
            } else if (filterType == FilterTypeEnum.GENDER_TYPE) {
                genderViews.add(textView);
                textView.setSelected(selectedGender == position);
            } else if (filterType == FilterTypeEnum.CONSULT_WAY_TYPE) {
                consultViews.add(textView);
                textView.setSelected(selectedConsultWay == position);
            } else if (filterType == FilterTypeEnum.TEACHER_ATTR_TYPE) {
                teacherAttrViews.add(textView);
                // Attributes are matched by text, so the right tag stays selected even though
                // index 0 was inserted.
                if (!TextUtils.isEmpty(selectedAttr)) {
                    textView.setSelected(item.equals(selectedAttr));
                } else {
                    textView.setSelected(position == 0);
                }
            }

            // LoginClickListener runs onLoginClick for these taps. The first line selects
            // "unlimited" when it is tapped and deselects it when any other tag is tapped.
            textView.setOnClickListener(new LoginClickListener() {
                @Override
                public void onLoginClick(View view) {
                    unlimitView.setSelected(position == 0);
                    if (filterType == FilterTypeEnum.SERVICE_TYPE) {
                        AnswerNavigator.onFilterTagClicked(activity, item);
                        // Tapping "unlimited" clears the list and redraws the group so every
                        // chosen tag is deselected. Other tags toggle: a fourth pick is refused
                        // with a toast while three are selected, and tapping a chosen tag removes
                        // it.
                        if (position == 0) {
                            selectedServiceTags.clear();
                            FilterTagAdapter.this.notifyDataChanged();
                        } else {
                            if (!selectedServiceTags.contains(item)) {
                                if (selectedServiceTags.size() == 3) {
                                    ToastUtils.showToast(activity, "最多只能选择三个");
                                } else {
                                    selectedServiceTags.add(item);
                                    view.setSelected(true);
                                }
                            } else {
                                selectedServiceTags.remove(item);
                                view.setSelected(false);
                            }
                        }
                    } else if (filterType == FilterTypeEnum.GENDER_TYPE) {
                        // Positions 1 and 2 are tracked with fixed labels rather than the
                        // localized text; position 0 uses its own text.
                        AnswerNavigator.onFilterTagClicked(activity, position == 0 ? item : (position == 1 ? "男" : "女"));
                        selectedGender = position;
                        selectGenderView(view);
                    } else if (filterType == FilterTypeEnum.CONSULT_WAY_TYPE) {
                        AnswerNavigator.onFilterTagClicked(activity, item);
                        selectedConsultWay = position;
                        selectConsultView(view);
                    } else if (filterType == FilterTypeEnum.TEACHER_ATTR_TYPE) {
                        AnswerNavigator.onFilterTagClicked(activity, item);
                        // Keeps "unlimited" as an empty string, the form getView and the listener
                        // expect.
                        selectedAttr = position == 0 ? "" : item;
                        selectTeacherAttrView(view);
                    }
                }
            });
            return content;
        }
    }

    public interface OnConfirmFilterListener {
        void onConfirm(List<String> selectedServiceTags, String selectedAttr, int selectedGender, int selectedConsultWay);
    }

    /**
     * Public entry for clearing every filter, for example from the host screen, without touching
     * the reset button.
     */
    public void reset(){
        clearSelections();
    }
}
