/*
 * Binds the chains layout, R.layout.layout_verba_chains, to typed fields: TextViews chainW1 to
 * chainW3, an ImageView, a ConstraintLayout, a RecyclerView and one more TextView. inflate builds
 * the tree and delegates to bind. bind checks the seven children one by one under a RelativeLayout
 * root and returns a binding only if all are present. Callers read the public final fields, and
 * getRoot gives the view to place on screen.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class ChainsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView chainW1;

    @NonNull
    public final TextView chainW2;

    @NonNull
    public final TextView chainW3;

    @NonNull
    public final ImageView imageChain;

    @NonNull
    public final ConstraintLayout layoutColumnChain;

    @NonNull
    public final RecyclerView recyclerPoolChains;

    @NonNull
    public final TextView textChainsMain;

    /**
     * Private, so bind is the only way to create a binding. It stores references without checks
     * because bind has already proved each one non-null.
     */
    private ChainsBinding(@NonNull RelativeLayout rootView, @NonNull TextView chainW1,
                          @NonNull TextView chainW2, @NonNull TextView chainW3, @NonNull ImageView imageChain,
                          @NonNull ConstraintLayout layoutColumnChain, @NonNull RecyclerView recyclerPoolChains,
                          @NonNull TextView textChainsMain) {
        this.rootView = rootView;
        this.chainW1 = chainW1;
        this.chainW2 = chainW2;
        this.chainW3 = chainW3;
        this.imageChain = imageChain;
        this.layoutColumnChain = layoutColumnChain;
        this.recyclerPoolChains = recyclerPoolChains;
        this.textChainsMain = textChainsMain;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChainsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is created detached and without parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChainsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_verba_chains, parent, false);
        // Attaching after inflation keeps bind working on the inflated root rather than on the
        // parent. parent must be non-null when the flag is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChainsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Each step writes the id before looking it up, so a break leaves id pointing at exactly
        // the view that failed. For example, if chain_w1 and chain_w2 resolve but chain_w3 does
        // not, the block exits with id = R.id.chain_w3, and the later four ids are never checked.
        missingId: {
            id = R.id.chain_w1;
            TextView chainW1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (chainW1 == null) {
                break missingId;
            }

            id = R.id.chain_w2;
            TextView chainW2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (chainW2 == null) {
                break missingId;
            }

            id = R.id.chain_w3;
            TextView chainW3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (chainW3 == null) {
                break missingId;
            }

            id = R.id.image_chain;
            ImageView imageChain = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageChain == null) {
                break missingId;
            }

            id = R.id.layout_column_chain;
            ConstraintLayout layoutColumnChain = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutColumnChain == null) {
                break missingId;
            }

            id = R.id.recycler_pool_chains;
            RecyclerView recyclerPoolChains = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerPoolChains == null) {
                break missingId;
            }

            id = R.id.text_chains_main;
            TextView textChainsMain = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textChainsMain == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout. A layout whose top view is another type throws
            // ClassCastException here even when every child was found.
            return new ChainsBinding((RelativeLayout) rootView, chainW1, chainW2, chainW3, imageChain,
                    layoutColumnChain, recyclerPoolChains, textChainsMain);
        }
        // getResourceName yields the package-qualified name of the missing id, which the
        // NullPointerException message then includes.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
