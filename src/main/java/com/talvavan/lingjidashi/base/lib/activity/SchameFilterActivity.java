/*
 * Bare platform Activity whose onCreate only calls the superclass and sets no content view.
 */
package com.talvavan.lingjidashi.base.lib.activity;

import android.app.Activity;
import android.os.Bundle;

public class SchameFilterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
