/*
 * Binds the layout_verba_intruders layout: a LinearLayout root with two nested LinearLayouts and
 * seven TextViews, all of them required. inflate creates the tree and hands the new root to bind.
 * bind resolves the nine children by id in a fixed order and builds the binding only when every
 * one is found. Otherwise it throws with the resource name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.evveza.verba.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IntrudersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Inner containers found by id, like the text views; bind checks these two before any of the
     * seven text views.
     */
    @NonNull
    public final LinearLayout layoutW2W3;

    @NonNull
    public final LinearLayout layoutW5W6;

    /**
     * Seven text views numbered 1 to 7 in both field and id name. bind requires each one, so a
     * layout without any one of them cannot be bound.
     */
    @NonNull
    public final TextView textIntruder1;

    @NonNull
    public final TextView textIntruder2;

    @NonNull
    public final TextView textIntruder3;

    @NonNull
    public final TextView textIntruder4;

    @NonNull
    public final TextView textIntruder5;

    @NonNull
    public final TextView textIntruder6;

    @NonNull
    public final TextView textIntruder7;

    private IntrudersBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutW2W3,
            @NonNull LinearLayout layoutW5W6, @NonNull TextView textIntruder1,
            @NonNull TextView textIntruder2, @NonNull TextView textIntruder3,
            @NonNull TextView textIntruder4, @NonNull TextView textIntruder5,
            @NonNull TextView textIntruder6, @NonNull TextView textIntruder7) {
        this.rootView = rootView;
        this.layoutW2W3 = layoutW2W3;
        this.layoutW5W6 = layoutW5W6;
        this.textIntruder1 = textIntruder1;
        this.textIntruder2 = textIntruder2;
        this.textIntruder3 = textIntruder3;
        this.textIntruder4 = textIntruder4;
        this.textIntruder5 = textIntruder5;
        this.textIntruder6 = textIntruder6;
        this.textIntruder7 = textIntruder7;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IntrudersBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root receives no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IntrudersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; the view is added below instead. That
        // step calls addView on parent, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.layout_verba_intruders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IntrudersBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            // Lookups run in the order layout_w2_w3, layout_w5_w6, then text_intruder_1 through
            // text_intruder_7. For example, if text_intruder_4 and text_intruder_6 are both
            // absent, id ends as text_intruder_4 and every lookup after it is skipped.
            id = R.id.layout_w2_w3;
            LinearLayout layoutW2W3 = ViewBindings.findChildViewById(rootView, id);
            if (layoutW2W3 == null) {
                break missingId;
            }

            id = R.id.layout_w5_w6;
            LinearLayout layoutW5W6 = ViewBindings.findChildViewById(rootView, id);
            if (layoutW5W6 == null) {
                break missingId;
            }

            id = R.id.text_intruder_1;
            TextView textIntruder1 = ViewBindings.findChildViewById(rootView, id);
            if (textIntruder1 == null) {
                break missingId;
            }

            id = R.id.text_intruder_2;
            TextView textIntruder2 = ViewBindings.findChildViewById(rootView, id);
            if (textIntruder2 == null) {
                break missingId;
            }

            id = R.id.text_intruder_3;
            TextView textIntruder3 = ViewBindings.findChildViewById(rootView, id);
            if (textIntruder3 == null) {
                break missingId;
            }

            id = R.id.text_intruder_4;
            TextView textIntruder4 = ViewBindings.findChildViewById(rootView, id);
            if (textIntruder4 == null) {
                break missingId;
            }

            id = R.id.text_intruder_5;
            TextView textIntruder5 = ViewBindings.findChildViewById(rootView, id);
            if (textIntruder5 == null) {
                break missingId;
            }

            id = R.id.text_intruder_6;
            TextView textIntruder6 = ViewBindings.findChildViewById(rootView, id);
            if (textIntruder6 == null) {
                break missingId;
            }

            id = R.id.text_intruder_7;
            TextView textIntruder7 = ViewBindings.findChildViewById(rootView, id);
            if (textIntruder7 == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a root of another view type throws
            // ClassCastException here, after all lookups have passed.
            return new IntrudersBinding((LinearLayout) rootView, layoutW2W3, layoutW5W6, textIntruder1, textIntruder2, textIntruder3, textIntruder4, textIntruder5, textIntruder6, textIntruder7);
        }
        // Only reached through a break; getResourceName turns the numeric id into its resource
        // name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
