/*
 * Empty serializable model with no fields, carrying meaning only by its type.
 */
package com.lanvovo.dashi.answer.chat.model;

import java.io.Serializable;

public class PayServerSuccessTipModel implements Serializable {
    private static final long serialVersionUID = 1011047073565745285L;
}
