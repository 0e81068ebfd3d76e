package com.lanvovo.dashi.ucenter.tcenter.model;

/**
 * State of the compatibility (合盘) invitation between the viewer and this user: the same fields as
 * the invitation's answer (plate id, state, countdown).
 */
public class UserPageAlloyStatusModel extends InviteAlloyPlateModel {

    private static final long serialVersionUID = 1L;
}
