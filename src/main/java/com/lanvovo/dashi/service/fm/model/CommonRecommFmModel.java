package com.lanvovo.dashi.service.fm.model;

import java.io.Serializable;

/**
 * One FM programme of the common recommendation list.
 */
public class CommonRecommFmModel implements Serializable {
}
