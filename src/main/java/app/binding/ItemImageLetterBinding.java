/*
 * Binds the letter-answer item layout, exposing an icon and a text view that sit under a
 * RelativeLayout root. Inflation and direct binding both end in bind, which requires both children
 * and throws with the resource name of the first one it cannot find.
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

public final class ItemImageLetterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageLetterAnswerIcon;

    @NonNull
    public final TextView imageLetterAnswerText;

    private ItemImageLetterBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imageLetterAnswerIcon, @NonNull TextView imageLetterAnswerText) {
        this.rootView = rootView;
        this.imageLetterAnswerIcon = imageLetterAnswerIcon;
        this.imageLetterAnswerText = imageLetterAnswerText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImageLetterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageLetterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout parameters; attaching happens below through addView,
        // so attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_image_letter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageLetterBinding bind(@NonNull View rootView) {
        int id;
        // The icon is looked up before the text. If both are missing, only the icon's id appears
        // in the exception.
        missingId: {
            id = R.id.image_letter_answer_icon;
            ImageView imageLetterAnswerIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageLetterAnswerIcon == null) {
                break missingId;
            }

            id = R.id.image_letter_answer_text;
            TextView imageLetterAnswerText = ViewBindings.findChildViewById(rootView, id);
            if (imageLetterAnswerText == null) {
                break missingId;
            }

            // Both children were found by this point, and the root must be a RelativeLayout or the
            // cast throws.
            return new ItemImageLetterBinding((RelativeLayout) rootView, imageLetterAnswerIcon,
                    imageLetterAnswerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
