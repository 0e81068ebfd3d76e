package com.talvavan.lingjidashi.base.lib.utils;

import android.content.Context;

/**
 * A long-lived engine that is set up once with the application context and released when its
 * owner goes away (the IM and audio-room engines extend it).
 */
public interface BaseService {

    void initialize(Context context);

    void release();
}
