/*
 * Holds typed references to the views of the item_broken_solution layout: a RelativeLayout root
 * with two TextView children. Callers either inflate the layout through an inflate overload or
 * hand an already inflated view to bind. Both routes end in bind, which looks up each child by id
 * and is the only caller of the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.evveza.verba.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BrokenSolutionBinding implements ViewBinding {
    /**
     * Root view returned by getRoot; it is set once in the constructor and never replaced.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView brokenSolutionHintAmountFragments;

    @NonNull
    public final TextView brokenSolutionText;

    private BrokenSolutionBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView brokenSolutionHintAmountFragments,
            @NonNull TextView brokenSolutionText) {
        this.rootView = rootView;
        this.brokenSolutionHintAmountFragments = brokenSolutionHintAmountFragments;
        this.brokenSolutionText = brokenSolutionText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BrokenSolutionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BrokenSolutionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params; the view is not
        // attached here. Attaching happens below, and when attachToParent is true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_broken_solution, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BrokenSolutionBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.broken_solution_hint_amount_fragments;
            TextView brokenSolutionHintAmountFragments = ViewBindings.findChildViewById(rootView, id);
            if (brokenSolutionHintAmountFragments == null) {
                break missingId;
            }

            id = R.id.broken_solution_text;
            TextView brokenSolutionText = ViewBindings.findChildViewById(rootView, id);
            if (brokenSolutionText == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout; any other root type throws ClassCastException at
            // this cast.
            return new BrokenSolutionBinding((RelativeLayout) rootView,
                    brokenSolutionHintAmountFragments, brokenSolutionText);
        }
        // Reached only by a break. If broken_solution_text was absent, id still holds that id, and
        // the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
