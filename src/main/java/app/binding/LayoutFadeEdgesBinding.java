/*
 * Wraps the fade-edges layout, which exposes only its RelativeLayout root, so bind has no child
 * lookups and simply checks and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.verba.R;

public final class LayoutFadeEdgesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private LayoutFadeEdgesBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFadeEdgesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFadeEdgesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because this layout declares no named children, the inflated root goes straight to bind
        // with nothing else to resolve.
        View root = inflater.inflate(R.layout.layout_fade_edges, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFadeEdgesBinding bind(@NonNull View rootView) {
        // Casting null would succeed and leave a binding with a null root. The explicit check
        // fails early instead, with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutFadeEdgesBinding((RelativeLayout) rootView);
    }
}
