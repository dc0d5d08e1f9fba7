/*
 * Gives typed access to the views of the reward dialog layout, R.layout.dialog_reward_show. These
 * are an accept button, an inner ConstraintLayout, nine numbered ImageView and TextView pairs, and
 * a header TextView. inflate builds the view tree and passes its root to bind, which looks up all
 * twenty-one children in a fixed order and stops at the first one missing, throwing with its
 * resource name. The private constructor stores the found views plus the LinearLayout root, so
 * every public field is non-null once a binding exists. The numbered fields are separate, with no
 * array or list over them.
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
import com.evveza.verba.graphic.VerbaButton;

public final class RewardShowBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the inflated root to that type, and getRoot returns
     * it as such.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Resolved from btn_show_reward_accept and declared as VerbaButton, so a view of another class
     * under that id fails the cast in bind.
     */
    @NonNull
    public final VerbaButton acceptButton;

    /**
     * Resolved from inner_layout_reward_items_to_show. bind searches every id from the root, not
     * from this layout, so the image and text views are found whether or not they sit inside it.
     */
    @NonNull
    public final ConstraintLayout innerLayout;

    /**
     * rewardImage1 to rewardImage9 map to reward_image_1 to reward_image_9, in the same order as
     * the text fields map to reward_text_N, so image N and text N share a digit. bind requires all
     * nine images.
     */
    @NonNull
    public final ImageView rewardImage1;

    @NonNull
    public final ImageView rewardImage2;

    @NonNull
    public final ImageView rewardImage3;

    @NonNull
    public final ImageView rewardImage4;

    @NonNull
    public final ImageView rewardImage5;

    @NonNull
    public final ImageView rewardImage6;

    @NonNull
    public final ImageView rewardImage7;

    @NonNull
    public final ImageView rewardImage8;

    @NonNull
    public final ImageView rewardImage9;

    /**
     * Text counterparts of the images, bound to reward_text_1 through reward_text_9 and checked in
     * ascending order after all images.
     */
    @NonNull
    public final TextView rewardText1;

    @NonNull
    public final TextView rewardText2;

    @NonNull
    public final TextView rewardText3;

    @NonNull
    public final TextView rewardText4;

    @NonNull
    public final TextView rewardText5;

    @NonNull
    public final TextView rewardText6;

    @NonNull
    public final TextView rewardText7;

    @NonNull
    public final TextView rewardText8;

    @NonNull
    public final TextView rewardText9;

    /**
     * Bound to text_reward_title_header, the last id bind checks, so it is reported missing only
     * when all twenty other views were found.
     */
    @NonNull
    public final TextView titleHeader;

    /**
     * Takes twenty-two arguments, root first, in the same order bind finds them. Because the
     * images share one type and the texts another, swapping two arguments would still compile, so
     * the call in bind and this list must stay aligned.
     */
    private RewardShowBinding(@NonNull LinearLayout rootView, @NonNull VerbaButton acceptButton,
                              @NonNull ConstraintLayout innerLayout, @NonNull ImageView rewardImage1,
                              @NonNull ImageView rewardImage2, @NonNull ImageView rewardImage3,
                              @NonNull ImageView rewardImage4, @NonNull ImageView rewardImage5,
                              @NonNull ImageView rewardImage6, @NonNull ImageView rewardImage7,
                              @NonNull ImageView rewardImage8, @NonNull ImageView rewardImage9,
                              @NonNull TextView rewardText1, @NonNull TextView rewardText2,
                              @NonNull TextView rewardText3, @NonNull TextView rewardText4,
                              @NonNull TextView rewardText5, @NonNull TextView rewardText6,
                              @NonNull TextView rewardText7, @NonNull TextView rewardText8,
                              @NonNull TextView rewardText9, @NonNull TextView titleHeader) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.innerLayout = innerLayout;
        this.rewardImage1 = rewardImage1;
        this.rewardImage2 = rewardImage2;
        this.rewardImage3 = rewardImage3;
        this.rewardImage4 = rewardImage4;
        this.rewardImage5 = rewardImage5;
        this.rewardImage6 = rewardImage6;
        this.rewardImage7 = rewardImage7;
        this.rewardImage8 = rewardImage8;
        this.rewardImage9 = rewardImage9;
        this.rewardText1 = rewardText1;
        this.rewardText2 = rewardText2;
        this.rewardText3 = rewardText3;
        this.rewardText4 = rewardText4;
        this.rewardText5 = rewardText5;
        this.rewardText6 = rewardText6;
        this.rewardText7 = rewardText7;
        this.rewardText8 = rewardText8;
        this.rewardText9 = rewardText9;
        this.titleHeader = titleHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RewardShowBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the dialog root is inflated detached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RewardShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot stays false so that inflate returns this layout's root, not the parent,
        // which is what bind needs to cast.
        View root = inflater.inflate(R.layout.dialog_reward_show, parent, false);
        // Needs a non-null parent when true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RewardShowBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // id is overwritten before every lookup, so leaving the block by break carries the id that
        // failed. With reward_image_1 through reward_image_4 present and reward_image_5 missing,
        // the block exits after seven lookups (button, inner layout, five images) with id =
        // R.id.reward_image_5. None of the text views are searched in that case.
        missingId: {
            id = R.id.btn_show_reward_accept;
            VerbaButton acceptButton = (VerbaButton) ViewBindings.findChildViewById(rootView, id);
            if (acceptButton == null) {
                break missingId;
            }

            id = R.id.inner_layout_reward_items_to_show;
            ConstraintLayout innerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }

            id = R.id.reward_image_1;
            ImageView rewardImage1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rewardImage1 == null) {
                break missingId;
            }

            id = R.id.reward_image_2;
            ImageView rewardImage2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rewardImage2 == null) {
                break missingId;
            }

            id = R.id.reward_image_3;
            ImageView rewardImage3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rewardImage3 == null) {
                break missingId;
            }

            id = R.id.reward_image_4;
            ImageView rewardImage4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rewardImage4 == null) {
                break missingId;
            }

            id = R.id.reward_image_5;
            ImageView rewardImage5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rewardImage5 == null) {
                break missingId;
            }

            id = R.id.reward_image_6;
            ImageView rewardImage6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rewardImage6 == null) {
                break missingId;
            }

            id = R.id.reward_image_7;
            ImageView rewardImage7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rewardImage7 == null) {
                break missingId;
            }

            id = R.id.reward_image_8;
            ImageView rewardImage8 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rewardImage8 == null) {
                break missingId;
            }

            id = R.id.reward_image_9;
            ImageView rewardImage9 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rewardImage9 == null) {
                break missingId;
            }

            // Text lookups start only after all nine images resolved, so a missing image is always
            // reported ahead of any missing text.
            id = R.id.reward_text_1;
            TextView rewardText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rewardText1 == null) {
                break missingId;
            }

            id = R.id.reward_text_2;
            TextView rewardText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rewardText2 == null) {
                break missingId;
            }

            id = R.id.reward_text_3;
            TextView rewardText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rewardText3 == null) {
                break missingId;
            }

            id = R.id.reward_text_4;
            TextView rewardText4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rewardText4 == null) {
                break missingId;
            }

            id = R.id.reward_text_5;
            TextView rewardText5 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rewardText5 == null) {
                break missingId;
            }

            id = R.id.reward_text_6;
            TextView rewardText6 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rewardText6 == null) {
                break missingId;
            }

            id = R.id.reward_text_7;
            TextView rewardText7 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rewardText7 == null) {
                break missingId;
            }

            id = R.id.reward_text_8;
            TextView rewardText8 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rewardText8 == null) {
                break missingId;
            }

            id = R.id.reward_text_9;
            TextView rewardText9 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rewardText9 == null) {
                break missingId;
            }

            id = R.id.text_reward_title_header;
            TextView titleHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleHeader == null) {
                break missingId;
            }

            // The cast expects a LinearLayout root. Another root type throws ClassCastException
            // here after all twenty-one lookups have succeeded.
            return new RewardShowBinding((LinearLayout) rootView, acceptButton, innerLayout, rewardImage1,
                    rewardImage2, rewardImage3, rewardImage4, rewardImage5, rewardImage6, rewardImage7, rewardImage8,
                    rewardImage9, rewardText1, rewardText2, rewardText3, rewardText4, rewardText5, rewardText6,
                    rewardText7, rewardText8, rewardText9, titleHeader);
        }
        // getResourceName converts the numeric id to its package:type/entry form for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
