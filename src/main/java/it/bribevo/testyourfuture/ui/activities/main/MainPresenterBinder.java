/*
 * Assigns the given presenter to MainActivity's mainPresenter field and wires nothing else.
 */
package it.bribevo.testyourfuture.ui.activities.main;

public final class MainPresenterBinder {

    public static void injectIn(MainActivity activity, MainPresenter<MainMvpView> presenter) {
        activity.mainPresenter = presenter;
    }
}
