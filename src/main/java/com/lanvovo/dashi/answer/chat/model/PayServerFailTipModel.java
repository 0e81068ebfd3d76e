/*
 * Empty serializable model with no fields; an instance signals its case through its type alone.
 */
package com.lanvovo.dashi.answer.chat.model;

import java.io.Serializable;

public class PayServerFailTipModel implements Serializable {
    private static final long serialVersionUID = 2645966960559727067L;
}
