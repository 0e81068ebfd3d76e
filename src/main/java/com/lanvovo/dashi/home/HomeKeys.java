/*
 * Shared string keys for the home module, used to pass values between pages. Top-level keys cover
 * dispatcher, home-type and content or action values. ExtraKeys holds names for extra data such as
 * the selected index, tab id, teacher id and merge-chart counts. ActionKeys holds action names for
 * refreshing the expert live list, the last selected home tab and live status.
 */
package com.lanvovo.dashi.home;

/**
 * key 统一管理
 */
public interface HomeKeys {

    String KEY_DISPATCHER_FINISH_PAGE = "key_dispatcher_finish_page";
    /**
     * 是否可以回退
     */
    String KEY_DISPATCHER_CAN_BACK = "key_dispatcher_can_back";
    String KEY_DISPATCHER_DATA = "key_dispatcher_data";
    String KEY_HOME_DAY_SIGN = "key_home_day_sign";
    String KEY_MINIMIZE_LIVE = "key_minimize_live";
    String KEY_HOME_SUB_TYPE = "key_home_sub_type";
    /**
     * 首页类型
     */
    String KEY_HOME_TYPE = "key_home_type";
    String KEY_CONTENT = "key_content";
    String KEY_ACTION = "key_action";

    /**
     * Extra 后缀的值
     */
    interface ExtraKeys {
        String ALLOY_TYPE = "alloy_type";
        /**
         * 性别
         */
        String SEX = "sex";
        String NUM = "num";
        /**
         * Extra 数据
         */
        String DATA = "data";

        String INVITED_COUNT = "invited_count";

        /**
         * 当前选中的位置
         */
        String KEY_CURRENT_INDEX = "key_current_index";

        /**
         * 当前选中的 tab id
         */
        String KEY_TAB_ID = "key_tab_id";

        /**
         * 老师的 id
         */
        String KEY_TEACHER_ID = "key_teacher_id";
        String KEY_DYNAMIC_ID = "key_dynamic_id";

        /**
         * 合盘消息数量
         */
        String ALLOY_PLATE_MESSAGE_NUM = "alloyPlateMessageNum";
        /**
         * 合盘记录数量
         */
        String ALLOY_PLATE_RECORD_NUM = "alloyPlateRecordNum";
    }

    /**
     * Action 后缀的值
     */
    interface ActionKeys {
        /**
         * 刷新专家直播列表数据
         */
        String ACTION_REFRESH_DASHI_LIVE_TAB_LIST = "action_refresh_dashi_live_tab_list";
        String ACTION_HOME_LAST_SELECTED = "action_home_last_selected";

        String ACTION_LIVE_STATUS = "action_live_status";
    }
}
