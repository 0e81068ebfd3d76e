/*
 * An activity that only runs the AppCompat base creation and has a pay(View) handler that does
 * nothing.
 */
package com.lanvovo.dashi.pay.gm;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class GMPayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void pay(View view) {
    }


}
