/*
 * Wraps the view_tutorial_challenge_1 layout, whose LinearLayout root has no child views bound;
 * the binding exposes only that root through getRoot. inflate creates the tree and bind casts it.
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

public final class TutorialChallengeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private TutorialChallengeBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TutorialChallengeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TutorialChallengeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_tutorial_challenge_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TutorialChallengeBinding bind(@NonNull View rootView) {
        // bind has no child lookups, so this explicit check is its only guard. A null root throws
        // NullPointerException with the message rootView instead of failing at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws ClassCastException.
        return new TutorialChallengeBinding((LinearLayout) rootView);
    }
}
