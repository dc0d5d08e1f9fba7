/*
 * Binds the second pipes tutorial layout, R.layout.view_tutorial_pipes_2, whose root is a
 * ScrollView. bind locates a LinearLayout and three TextViews beneath it in a fixed order and
 * builds a binding only if all four exist. Otherwise it throws naming the first missing id.
 * inflate is a thin wrapper that inflates and then binds.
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

public final class TutorialPipesBinding2 implements ViewBinding {
    /**
     * bind casts the root to ScrollView and getRoot returns it with that type, so callers can use
     * ScrollView methods without their own cast.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * First id bind checks; if it is absent, the three text views are never searched.
     */
    @NonNull
    public final LinearLayout layoutPipesMainWords;

    @NonNull
    public final TextView textPipeMainLeft;

    @NonNull
    public final TextView textPipeMainRight;

    @NonNull
    public final TextView textPipesOption;

    /**
     * Called only from bind, with the four children in the order they were found.
     */
    private TutorialPipesBinding2(@NonNull ScrollView rootView, @NonNull LinearLayout layoutPipesMainWords,
                                  @NonNull TextView textPipeMainLeft, @NonNull TextView textPipeMainRight,
                                  @NonNull TextView textPipesOption) {
        this.rootView = rootView;
        this.layoutPipesMainWords = layoutPipesMainWords;
        this.textPipeMainLeft = textPipeMainLeft;
        this.textPipeMainRight = textPipeMainRight;
        this.textPipesOption = textPipesOption;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static TutorialPipesBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TutorialPipesBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The inflater is told not to attach, so the returned View is the ScrollView itself.
        // Attaching, if requested, is done by addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_tutorial_pipes_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TutorialPipesBinding2 bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // A break leaves id at the failing lookup. With layout_pipes_main_words and
        // text_pipe_main_left found but text_pipe_main_right missing, the exception names
        // text_pipe_main_right, and text_pipes_option is not checked.
        missingId: {
            id = R.id.layout_pipes_main_words;
            LinearLayout layoutPipesMainWords = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutPipesMainWords == null) {
                break missingId;
            }

            id = R.id.text_pipe_main_left;
            TextView textPipeMainLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textPipeMainLeft == null) {
                break missingId;
            }

            id = R.id.text_pipe_main_right;
            TextView textPipeMainRight = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textPipeMainRight == null) {
                break missingId;
            }

            id = R.id.text_pipes_option;
            TextView textPipesOption = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textPipesOption == null) {
                break missingId;
            }

            return new TutorialPipesBinding2((ScrollView) rootView, layoutPipesMainWords, textPipeMainLeft,
                    textPipeMainRight, textPipesOption);
        }
        // Resolves the numeric id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
