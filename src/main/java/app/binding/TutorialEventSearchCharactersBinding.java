/*
 * Binds the view_tutorial_event_search_characters layout: a RelativeLayout root with fifteen
 * required children. These are four arrow images, four images, four texts, a title, a scroll
 * container and a close button. inflate creates the tree and calls bind. bind resolves every child
 * by id in a fixed order and calls the private constructor once all are found; otherwise it throws
 * with the resource name of the first id that failed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TutorialEventSearchCharactersBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Arrows, images and texts come in numbered groups of four, and each number matches its id;
     * for example, field image3 is bound from R.id.image3.
     */
    @NonNull
    public final ImageView arrow1;

    @NonNull
    public final ImageView arrow2;

    @NonNull
    public final ImageView arrow3;

    @NonNull
    public final ImageView arrow4;

    /**
     * Found by button_action_close_info_dialog, between the arrows and the images. The view at
     * that id must be of this declared type, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final VerbaButton buttonActionCloseInfoDialog;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final ImageView image3;

    @NonNull
    public final ImageView image4;

    /**
     * Scroll container found by inner_layout_tutorial_content; here it is a child of the root, not
     * the root itself.
     */
    @NonNull
    public final ScrollView innerLayoutTutorialContent;

    @NonNull
    public final TextView innerTitle;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView text4;

    private TutorialEventSearchCharactersBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView arrow1, @NonNull ImageView arrow2, @NonNull ImageView arrow3,
            @NonNull ImageView arrow4, @NonNull VerbaButton buttonActionCloseInfoDialog,
            @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
            @NonNull ImageView image4, @NonNull ScrollView innerLayoutTutorialContent,
            @NonNull TextView innerTitle, @NonNull TextView text1, @NonNull TextView text2,
            @NonNull TextView text3, @NonNull TextView text4) {
        this.rootView = rootView;
        this.arrow1 = arrow1;
        this.arrow2 = arrow2;
        this.arrow3 = arrow3;
        this.arrow4 = arrow4;
        this.buttonActionCloseInfoDialog = buttonActionCloseInfoDialog;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.innerLayoutTutorialContent = innerLayoutTutorialContent;
        this.innerTitle = innerTitle;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TutorialEventSearchCharactersBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to take layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TutorialEventSearchCharactersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is not attached during inflation. The addView below does that when
        // attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.view_tutorial_event_search_characters, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TutorialEventSearchCharactersBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            // Lookup order is arrows 1 to 4, the close button, images 1 to 4,
            // inner_layout_tutorial_content, inner_title, then texts 1 to 4. If arrow2 and image1
            // are both absent, the message names arrow2, and nothing after it is looked up.
            id = R.id.arrow1;
            ImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
            if (arrow1 == null) {
                break missingId;
            }

            id = R.id.arrow2;
            ImageView arrow2 = ViewBindings.findChildViewById(rootView, id);
            if (arrow2 == null) {
                break missingId;
            }

            id = R.id.arrow3;
            ImageView arrow3 = ViewBindings.findChildViewById(rootView, id);
            if (arrow3 == null) {
                break missingId;
            }

            id = R.id.arrow4;
            ImageView arrow4 = ViewBindings.findChildViewById(rootView, id);
            if (arrow4 == null) {
                break missingId;
            }

            id = R.id.button_action_close_info_dialog;
            VerbaButton buttonActionCloseInfoDialog = ViewBindings.findChildViewById(rootView, id);
            if (buttonActionCloseInfoDialog == null) {
                break missingId;
            }

            id = R.id.image1;
            ImageView image1 = ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.image2;
            ImageView image2 = ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            id = R.id.image3;
            ImageView image3 = ViewBindings.findChildViewById(rootView, id);
            if (image3 == null) {
                break missingId;
            }

            id = R.id.image4;
            ImageView image4 = ViewBindings.findChildViewById(rootView, id);
            if (image4 == null) {
                break missingId;
            }

            id = R.id.inner_layout_tutorial_content;
            ScrollView innerLayoutTutorialContent = ViewBindings.findChildViewById(rootView, id);
            if (innerLayoutTutorialContent == null) {
                break missingId;
            }

            id = R.id.inner_title;
            TextView innerTitle = ViewBindings.findChildViewById(rootView, id);
            if (innerTitle == null) {
                break missingId;
            }

            id = R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            // Unlike text1, text3 and text4, this id comes from androidx.media.R, so the layout
            // must use that library id for the second text view.
            id = androidx.media.R.id.text2;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.text3;
            TextView text3 = ViewBindings.findChildViewById(rootView, id);
            if (text3 == null) {
                break missingId;
            }

            id = R.id.text4;
            TextView text4 = ViewBindings.findChildViewById(rootView, id);
            if (text4 == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded. The root must be a RelativeLayout,
            // or this cast throws ClassCastException.
            return new TutorialEventSearchCharactersBinding((RelativeLayout) rootView, arrow1,
                    arrow2, arrow3, arrow4, buttonActionCloseInfoDialog, image1, image2, image3,
                    image4, innerLayoutTutorialContent, innerTitle, text1, text2, text3, text4);
        }
        // id still holds the id that failed; getResourceName converts it into the name shown in
        // the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
