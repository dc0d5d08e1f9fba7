// Stand-in for the view-binding library (androidx.databinding:viewbinding), which no registry here serves:
// the one member the app's binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
