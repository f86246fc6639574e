// Stand-in for the old support library's Fragment (not served): ARouter's route processor and its
// navigation name this type; the app itself has no support-library fragments.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {

    /** ARouter hands a route's extras here; with no such fragments in the app, nothing reads them. */
    public void setArguments(Bundle arguments) {
    }
}
