package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Holds the Application for code that runs outside an Activity.
 */
public interface ApplicationProvider {

    void init(Application application);

    Application getApplication();

    Context getApplicationContext();
}
