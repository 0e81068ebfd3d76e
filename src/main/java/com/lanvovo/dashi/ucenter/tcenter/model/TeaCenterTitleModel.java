/*
 * Has no fields, so the type itself is all an instance carries.
 */
package com.lanvovo.dashi.ucenter.tcenter.model;

import java.io.Serializable;

public class TeaCenterTitleModel implements Serializable {

    private static final long serialVersionUID = 1L;
}
