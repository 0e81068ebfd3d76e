package com.lanvovo.dashi.pay.gm.internal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Opens the charge_url of a charge response in an external viewer.
 */
public class PayUrlLauncher {
    /**
     * data must be a JSON object with a string charge_url. Empty data, bad JSON, a missing key or
     * no app able to open the URL all end in onFail. listener may be null, and onSuccess and
     * onComplete are never called here.
     */
    public void openChargeUrl(Activity activity, String data,
                              PayUrlCallback listener) {
        try {
            if (TextUtils.isEmpty(data)) {
                if (listener != null) {
                    listener.onFail();
                }
                return;
            }
            JSONObject object = new JSONObject(data);
            String chargeUrl = object.getString("charge_url");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(chargeUrl));
            // Opens the viewer in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFail();
            }
        }
    }
}
