/*
 * Singleton that converts an ingot amount, given as text, into a currency amount string and picks
 * the matching currency symbol. The exchange rate is read from UserLoginStore once, when
 * getInstance first creates the single instance, so a later change to the stored rate is not seen.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.text.TextUtils;

import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

import java.text.DecimalFormat;

public class PriceFormatter {
    private String hkSymbol = "HK$";
    private String cnSymbol = "￥";
    private DecimalFormat oneDecimalFormat = new DecimalFormat("0.#");
    private DecimalFormat twoDecimalFormat = new DecimalFormat("0.##");

    private double exchangeRate = UserLoginStore.getIngotRate();

    public static PriceFormatter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public String formatPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return "0";
        }
        double ingot = 0;
        try {
            ingot = Double.parseDouble(price);
        } catch (NumberFormatException e) {
            return "0";
        }
        // Empty, unparsable, zero or negative results all give "0". Amounts below 1 keep up to two
        // decimals and larger ones up to one, with trailing zeros dropped: at rate 0.5, price
        // "1.3" gives "0.65" and price "30" gives "15".
        double amount = ingot * exchangeRate;
        if (amount <= 0) {
            return "0";
        }
        if (amount < 1) {
            return twoDecimalFormat.format(amount);
        } else {
            return oneDecimalFormat.format(amount);
        }
    }

    public String getCurrencySymbol() {
        if (AppConfig.getInstance().isHkRegion()) {
            return hkSymbol;
        } else {
            return cnSymbol;
        }
    }

    // Only "zh" maps to the CNY symbol; every other code gets the HK symbol.
    public String getCurrencySymbol(String language) {
        switch (language) {
            case "zh":
                return cnSymbol;
            case "hk":
            default:
                return hkSymbol;
        }
    }

    private PriceFormatter() {

    }

    private static final class SingletonHolder {
        private static final PriceFormatter INSTANCE = new PriceFormatter();
    }
}
