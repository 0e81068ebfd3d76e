/*
 * Empty serializable model with a fixed serialVersionUID and no fields.
 */
package com.lanvovo.dashi.live.home.model;

import java.io.Serializable;

public class LiveTitleModel implements Serializable {
    private static final long serialVersionUID = 2843328288353201284L;
}
