/*
 * Binds the item_trophy_unit layout, a RelativeLayout root with an ImageView and a TextView. Both
 * inflate overloads inflate the layout and hand the root to bind. bind finds the two children by
 * id and throws a NullPointerException naming the first one absent.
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
import com.evveza.verba.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TrophyUnitBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageTrophyAchieved;

    @NonNull
    public final TextView textTrophyNumericValue;

    private TrophyUnitBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imageTrophyAchieved, @NonNull TextView textTrophyNumericValue) {
        this.rootView = rootView;
        this.imageTrophyAchieved = imageTrophyAchieved;
        this.textTrophyNumericValue = textTrophyNumericValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TrophyUnitBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrophyUnitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by the addView below rather than by the inflater; when it is
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_trophy_unit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrophyUnitBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            // image_trophy_achieved is checked first. If both views are missing, the message names
            // it, not text_trophy_numeric_value.
            id = R.id.image_trophy_achieved;
            ImageView imageTrophyAchieved = ViewBindings.findChildViewById(rootView, id);
            if (imageTrophyAchieved == null) {
                break missingId;
            }

            id = R.id.text_trophy_numeric_value;
            TextView textTrophyNumericValue = ViewBindings.findChildViewById(rootView, id);
            if (textTrophyNumericValue == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed; otherwise
            // ClassCastException is thrown.
            return new TrophyUnitBinding((RelativeLayout) rootView, imageTrophyAchieved,
                    textTrophyNumericValue);
        }
        // id holds the id that failed; getResourceName gives its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
