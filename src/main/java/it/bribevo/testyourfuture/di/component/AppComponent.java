/*
 * Application-level component contract: it can inject the application and hands out the data
 * manager that the activity and fragment components pass to their presenters.
 */
package it.bribevo.testyourfuture.di.component;

import it.bribevo.testyourfuture.TestYourFutureApplication;
import it.bribevo.testyourfuture.data.DataManagerContract;

public interface AppComponent {

    void inject(TestYourFutureApplication application);

    DataManagerContract getDataManager();
}
