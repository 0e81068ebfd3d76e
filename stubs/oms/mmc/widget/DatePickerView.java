// Stand-in for the maker's DatePickerView (not served): only its shared setting, the last year a
// picker offers, is used by the app.
package oms.mmc.widget;

import java.util.Calendar;

public class DatePickerView {

    /** The last year the date pickers offer. */
    public static int maxYear = Calendar.getInstance().get(Calendar.YEAR);
}
