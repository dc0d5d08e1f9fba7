/*
 * Binds the pyramid layout, whose ScrollView root contains an options grid, an answers container
 * and a definition text. The inflate overloads build the tree and call bind. bind looks up the
 * three children in order and reports the first missing one by resource name. The root is exposed
 * twice, once through getRoot and once as the public scrollView field, and both refer to the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.ExpandableHeightGridView;

public final class LayoutVerbaPyramidBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ExpandableHeightGridView gridPyramidOptions;

    /**
     * This is the same object as rootView. It is assigned from the root itself, not found by a
     * child lookup.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LinearLayout layoutPyramidAnswers;

    @NonNull
    public final TextView textPyramidDefinition;

    private LayoutVerbaPyramidBinding(@NonNull ScrollView rootView,
            @NonNull ExpandableHeightGridView gridPyramidOptions,
            @NonNull ScrollView scrollView, @NonNull LinearLayout layoutPyramidAnswers,
            @NonNull TextView textPyramidDefinition) {
        this.rootView = rootView;
        this.gridPyramidOptions = gridPyramidOptions;
        this.scrollView = scrollView;
        this.layoutPyramidAnswers = layoutPyramidAnswers;
        this.textPyramidDefinition = textPyramidDefinition;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVerbaPyramidBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVerbaPyramidBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters. When attachToParent is true the root is
        // added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_verba_pyramid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVerbaPyramidBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.grid_pyramid_options;
            ExpandableHeightGridView gridPyramidOptions = ViewBindings.findChildViewById(rootView, id);
            if (gridPyramidOptions == null) {
                break missingId;
            }

            // findChildViewById searches only beneath the given view, never the view itself, so
            // the root ScrollView is taken by casting. Doing this after the grid lookup means a
            // missing grid is reported before a wrong root type is detected.
            ScrollView scrollView = (ScrollView) rootView;

            id = R.id.layout_pyramid_answers;
            LinearLayout layoutPyramidAnswers = ViewBindings.findChildViewById(rootView, id);
            if (layoutPyramidAnswers == null) {
                break missingId;
            }

            id = R.id.text_pyramid_definition;
            TextView textPyramidDefinition = ViewBindings.findChildViewById(rootView, id);
            if (textPyramidDefinition == null) {
                break missingId;
            }

            // The root is cast again here. The result is identical to scrollView, so the
            // constructor receives one object for two parameters.
            return new LayoutVerbaPyramidBinding((ScrollView) rootView, gridPyramidOptions,
                    scrollView, layoutPyramidAnswers, textPyramidDefinition);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
