/*
 * Binds a triangles tutorial layout that shows an image and a title inside a ScrollView root. The
 * inflate methods create the tree from view_tutorial_triangles_1 and pass it to bind, which
 * requires both children and throws naming the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class ViewTutorialTrianglesBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView imageTutorial;

    @NonNull
    public final TextView tutorialTitle;

    private ViewTutorialTrianglesBinding(@NonNull ScrollView rootView,
            @NonNull ImageView imageTutorial, @NonNull TextView tutorialTitle) {
        this.rootView = rootView;
        this.imageTutorial = imageTutorial;
        this.tutorialTitle = tutorialTitle;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTutorialTrianglesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTutorialTrianglesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to derive layout parameters; attaching is done by addView, which
        // needs a non-null parent when requested.
        View root = inflater.inflate(R.layout.view_tutorial_triangles_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTutorialTrianglesBinding bind(@NonNull View rootView) {
        int id;
        // The image is looked up before the title, so when both are missing the exception names
        // image_tutorial.
        missingId: {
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

            // Reached only after both lookups succeed. The root must be a ScrollView or the cast
            // throws.
            return new ViewTutorialTrianglesBinding((ScrollView) rootView, imageTutorial,
                    tutorialTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
