// Stand-in for the maker's service-card statistics (not served): a card switch is recorded nowhere.
package stat.teacher.service.card;

import android.content.Context;

public final class ServiceCardSwitchStat {

    private ServiceCardSwitchStat() {
    }

    public static void record(Context context, String teacherUid, Object serviceId) {
    }
}
