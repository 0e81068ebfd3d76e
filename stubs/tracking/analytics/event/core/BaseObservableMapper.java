// Stand-in for the maker's analytics event mapper under its other package name (not served): the same
// mapper as analytics.base.event.core.BaseObservableMapper (getInstance, its builders); send() records
// nothing.
package tracking.analytics.event.core;

public final class BaseObservableMapper extends analytics.base.event.core.BaseObservableMapper {

    private BaseObservableMapper() {
    }
}
