/*
 * Stand-in for the obfuscated OnClickButtonListener of com.github.hotchemi:android-rate 1.0.1:
 * a(int) receives the library's onClickButton(int).
 */
package a.a.a;

import hotchemi.android.rate.OnClickButtonListener;

public interface e extends OnClickButtonListener {
    void a(int which);

    @Override
    default void onClickButton(int which) {
        a(which);
    }
}
