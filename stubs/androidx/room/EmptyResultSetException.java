// Stand-in for room-rxjava2's EmptyResultSetException (room-rxjava2 2.3.0 is not served): the error a Room
// query that must return a row signals when it found none.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
