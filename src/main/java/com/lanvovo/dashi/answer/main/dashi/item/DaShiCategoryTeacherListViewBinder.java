/*
 * Reuses the consult service teacher card and sends both of its clicks, consult and teacher, to
 * one handler. Either tap opens the master's service page through the user center service, with
 * this list's order source attached.
 */
package com.lanvovo.dashi.answer.main.dashi.item;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.RouterHelper;

/**
 * A master row of the DaShi category lists: the consult service card of that master; a tap opens
 * the master's service page.
 */
public class DaShiCategoryTeacherListViewBinder extends DaShiConsultServiceTeacherViewBinder {

    public DaShiCategoryTeacherListViewBinder(FragmentActivity activity) {
        super(activity, true, new OnItemClickCallback() {
            @Override
            public void onConsultClick(String teacherUid, String serviceId) {
                openService(teacherUid, serviceId);
            }

            @Override
            public void onTeacherClick(String teacherUid, String serviceId) {
                openService(teacherUid, serviceId);
            }
        });
    }

    /**
     * Static because the anonymous callback is built inside the super(...) call, where Java allows
     * no use of the instance. If the route lookup finds no service, the tap does nothing.
     */
    private static void openService(String teacherUid, String serviceId) {
        UCenterService uCenterService = (UCenterService) RouterHelper.getService("/ucenters/main");
        if (uCenterService != null) {
            uCenterService.goTeaService(teacherUid, serviceId, OrderSourceEnum.LJDS_FWDS.getSource());
        }
    }
}
