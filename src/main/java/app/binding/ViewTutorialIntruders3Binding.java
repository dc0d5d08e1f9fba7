/*
 * Binds the third intruders tutorial layout: a ScrollView root containing two LinearLayout word
 * rows and a middle text view. Inflation ends in bind, which finds the three children in order and
 * either builds the binding or throws with the resource name of the first one missing.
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

public final class ViewTutorialIntruders3Binding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout layoutWords1;

    @NonNull
    public final LinearLayout layoutWords2;

    @NonNull
    public final TextView textWordMiddle;

    private ViewTutorialIntruders3Binding(@NonNull ScrollView rootView,
            @NonNull LinearLayout layoutWords1, @NonNull LinearLayout layoutWords2,
            @NonNull TextView textWordMiddle) {
        this.rootView = rootView;
        this.layoutWords1 = layoutWords1;
        this.layoutWords2 = layoutWords2;
        this.textWordMiddle = textWordMiddle;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTutorialIntruders3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTutorialIntruders3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters but attaching is left to addView, so passing true
        // for attachToParent with a null parent fails there.
        View root = inflater.inflate(R.layout.view_tutorial_intruders_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTutorialIntruders3Binding bind(@NonNull View rootView) {
        int id;
        // id is set before every search, so on a break it identifies the failing view. If
        // layout_words2 is missing while layout_words1 exists, the message names layout_words2 and
        // text_word_middle is never searched for.
        missingId: {
            id = R.id.layout_words1;
            LinearLayout layoutWords1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutWords1 == null) {
                break missingId;
            }

            id = R.id.layout_words2;
            LinearLayout layoutWords2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutWords2 == null) {
                break missingId;
            }

            id = R.id.text_word_middle;
            TextView textWordMiddle = ViewBindings.findChildViewById(rootView, id);
            if (textWordMiddle == null) {
                break missingId;
            }

            // The layout's root must be a ScrollView, otherwise this cast throws a
            // ClassCastException.
            return new ViewTutorialIntruders3Binding((ScrollView) rootView, layoutWords1,
                    layoutWords2, textWordMiddle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
