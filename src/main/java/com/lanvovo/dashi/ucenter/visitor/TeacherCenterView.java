package com.lanvovo.dashi.ucenter.visitor;

import com.lanvovo.dashi.service.ucenter.TeacherServerPriceModel;
import com.lanvovo.dashi.ucenter.service.model.TeacherSeniorityModel;
import com.lanvovo.dashi.ucenter.tcenter.client.TeaCenterClient2;
import com.lanvovo.dashi.ucenter.tcenter.item.AdvancedServicesViewBinder;

/**
 * The teacher page in visitor mode, as TeaCenterClient sees it: it also shows the price of the
 * chosen service and the teacher's seniority.
 */
public interface TeacherCenterView extends TeaCenterClient2.TeaCenterUI {

    void showPriceInfo(TeacherServerPriceModel priceModel);

    void showSeniority(TeacherSeniorityModel seniorityModel);

    AdvancedServicesViewBinder getAdvancedServicesBinder();
}
