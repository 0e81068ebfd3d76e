/*
 * Holds integer constants 0 to 8 with no 4, all implicitly static final.
 */
package app.library.core.menu;

public interface ApiResponse {

    int CODE_0 = 0;

    int CODE_1 = 1;

    int CODE_2 = 2;

    int CODE_3 = 3;

    int CODE_5 = 5;

    int CODE_6 = 6;

    int CODE_7 = 7;

    int CODE_8 = 8;

}
