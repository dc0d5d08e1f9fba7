/*
 * Binds the item_pyramid_letter layout: a RelativeLayout root with an ImageView and a TextView
 * beneath it. inflate creates the tree and calls bind, which finds both views and then wraps them
 * together with the root. A missing view ends in a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class PyramidLetterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView pyramidAnswerIcon;

    @NonNull
    public final TextView pyramidAnswerText;

    /**
     * Reached only from bind, once both children are known to exist.
     */
    private PyramidLetterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView pyramidAnswerIcon,
                                 @NonNull TextView pyramidAnswerText) {
        this.rootView = rootView;
        this.pyramidAnswerIcon = pyramidAnswerIcon;
        this.pyramidAnswerText = pyramidAnswerText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PyramidLetterBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached root with no parent layout params; the caller decides where it goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PyramidLetterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_pyramid_letter, parent, false);
        // When attaching, parent must be non-null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PyramidLetterBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // If the icon is missing, the text view is never looked up. id keeps the icon's id, and
        // the message names pyramid_answer_icon.
        missingId: {
            id = R.id.pyramid_answer_icon;
            ImageView pyramidAnswerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (pyramidAnswerIcon == null) {
                break missingId;
            }

            id = R.id.pyramid_answer_text;
            TextView pyramidAnswerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (pyramidAnswerText == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException at this cast.
            return new PyramidLetterBinding((RelativeLayout) rootView, pyramidAnswerIcon, pyramidAnswerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
