/*
 * Wraps the booster-time tutorial layout, exposing only its LinearLayout root, so bind does
 * nothing more than check and cast the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.verba.R;

public final class ViewTutorialBoosterTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ViewTutorialBoosterTimeBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTutorialBoosterTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTutorialBoosterTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // No child views are bound from this layout. The inflated root is handed straight to bind.
        View root = inflater.inflate(R.layout.view_tutorial_booster_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTutorialBoosterTimeBinding bind(@NonNull View rootView) {
        // Without this check, a null rootView would pass the cast unnoticed and produce a binding
        // whose getRoot returns null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewTutorialBoosterTimeBinding((LinearLayout) rootView);
    }
}
