/*
 * Gives typed access to the views of the answer-check dialog layout, so callers do not look them
 * up one by one. Both inflate methods build the view tree and then pass it to bind, and a caller
 * holding an already inflated root can call bind directly. bind looks up six required children in
 * a fixed order and creates the instance only when all of them are found. The fields are final and
 * set once by the private constructor, so an instance stays tied to the tree it was bound from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class DialogCheckAnswersBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, whose override narrows the return type from View
     * to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout layoutAnswerCheck;

    @NonNull
    public final ImageView status1;

    @NonNull
    public final ImageView status2;

    @NonNull
    public final ImageView status3;

    @NonNull
    public final ImageView status4;

    @NonNull
    public final TextView textEndDescription;

    private DialogCheckAnswersBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout layoutAnswerCheck, @NonNull ImageView status1,
            @NonNull ImageView status2, @NonNull ImageView status3, @NonNull ImageView status4,
            @NonNull TextView textEndDescription) {
        this.rootView = rootView;
        this.layoutAnswerCheck = layoutAnswerCheck;
        this.status1 = status1;
        this.status2 = status2;
        this.status3 = status3;
        this.status4 = status4;
        this.textEndDescription = textEndDescription;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCheckAnswersBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root receives no layout parameters from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCheckAnswersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed even though attaching is done separately, so the inflater can build
        // layout parameters that suit it. Passing true for attachToParent therefore needs a
        // non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.dialog_check_answers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCheckAnswersBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so a break leaves id naming the first view
        // that was missing. For example, if status_1 and status_2 are found but status_3 is not,
        // the message names status_3 and status_4 is never searched for.
        missingId: {
            id = R.id.layout_answer_check;
            ConstraintLayout layoutAnswerCheck = ViewBindings.findChildViewById(rootView, id);
            if (layoutAnswerCheck == null) {
                break missingId;
            }

            id = R.id.status_1;
            ImageView status1 = ViewBindings.findChildViewById(rootView, id);
            if (status1 == null) {
                break missingId;
            }

            id = R.id.status_2;
            ImageView status2 = ViewBindings.findChildViewById(rootView, id);
            if (status2 == null) {
                break missingId;
            }

            id = R.id.status_3;
            ImageView status3 = ViewBindings.findChildViewById(rootView, id);
            if (status3 == null) {
                break missingId;
            }

            id = R.id.status_4;
            ImageView status4 = ViewBindings.findChildViewById(rootView, id);
            if (status4 == null) {
                break missingId;
            }

            id = R.id.text_end_description;
            TextView textEndDescription = ViewBindings.findChildViewById(rootView, id);
            if (textEndDescription == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type fails
            // here with a ClassCastException.
            return new DialogCheckAnswersBinding((LinearLayout) rootView, layoutAnswerCheck,
                    status1, status2, status3, status4, textEndDescription);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
