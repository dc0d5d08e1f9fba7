/*
 * Binds the view_tutorial_positions_1 layout, whose root is a ScrollView holding an ImageView and
 * a TextView. inflate builds the layout and passes the root to bind, which resolves both children
 * by id before constructing the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.evveza.verba.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TutorialPositionsBinding implements ViewBinding {
    /**
     * Root typed as ScrollView; getRoot returns it with that type.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView imageTutorial;

    @NonNull
    public final TextView tutorialTitle;

    private TutorialPositionsBinding(@NonNull ScrollView rootView,
            @NonNull ImageView imageTutorial, @NonNull TextView tutorialTitle) {
        this.rootView = rootView;
        this.imageTutorial = imageTutorial;
        this.tutorialTitle = tutorialTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static TutorialPositionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TutorialPositionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Only view_tutorial_positions_1 is inflated here, with parent supplying layout params.
        // Attaching happens below only when asked, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.view_tutorial_positions_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TutorialPositionsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            // If image_tutorial is missing, tutorial_title is never looked up and the message
            // names image_tutorial.
            id = R.id.image_tutorial;
            ImageView imageTutorial = ViewBindings.findChildViewById(rootView, id);
            if (imageTutorial == null) {
                break missingId;
            }

            id = R.id.tutorial_title;
            TextView tutorialTitle = ViewBindings.findChildViewById(rootView, id);
            if (tutorialTitle == null) {
                break missingId;
            }

            // bind accepts any View, but this cast requires a ScrollView root and throws
            // ClassCastException otherwise.
            return new TutorialPositionsBinding((ScrollView) rootView, imageTutorial,
                    tutorialTitle);
        }
        // getResourceName renders the failed id as a resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
