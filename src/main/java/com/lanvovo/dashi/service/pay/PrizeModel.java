package com.lanvovo.dashi.service.pay;

import java.io.Serializable;

/**
 * One entry of the prize list pages.
 */
public class PrizeModel implements Serializable {
}
