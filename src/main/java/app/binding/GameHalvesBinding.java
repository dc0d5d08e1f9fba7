/*
 * Gives typed access to the game screen's views: three booster buttons, the settings image, the
 * game and bottom-button layouts, the halves and side-action layouts, the life meter, the feathers
 * text and the top bar. The static inflate methods create the layout and hand its root to bind.
 * bind resolves all eleven children in a fixed order, stops at the first one not found and throws
 * with that view's resource name. The object holds only final references taken at bind time, so it
 * mirrors the view tree as it was when bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaGameButton;
import com.evveza.verba.graphic.VerbaHalvesLayout;
import com.evveza.verba.graphic.VerbaLifeMeter;
import com.evveza.verba.graphic.VerbaSideActionLayout;

public final class GameHalvesBinding implements ViewBinding {
    /**
     * The screen's top view, reachable only through getRoot; bind casts the supplied root to this
     * type when it constructs the binding.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final VerbaGameButton boosterImageButton;

    @NonNull
    public final VerbaGameButton boosterSimpleButton;

    @NonNull
    public final VerbaGameButton boosterSkipButton;

    @NonNull
    public final ImageView settingsOpenImage;

    @NonNull
    public final RelativeLayout gameLayout;

    @NonNull
    public final LinearLayout bottomButtonsLayout;

    @NonNull
    public final VerbaHalvesLayout halvesLayout;

    @NonNull
    public final VerbaSideActionLayout sideActionLayout;

    @NonNull
    public final VerbaLifeMeter lifeMeter;

    @NonNull
    public final TextView feathersText;

    @NonNull
    public final RelativeLayout topBar;

    /**
     * Private, so every instance comes from bind and all eleven child references are non-null by
     * the time a caller sees them.
     */
    private GameHalvesBinding(@NonNull RelativeLayout rootView,
            @NonNull VerbaGameButton boosterImageButton,
            @NonNull VerbaGameButton boosterSimpleButton,
            @NonNull VerbaGameButton boosterSkipButton,
            @NonNull ImageView settingsOpenImage, @NonNull RelativeLayout gameLayout,
            @NonNull LinearLayout bottomButtonsLayout,
            @NonNull VerbaHalvesLayout halvesLayout,
            @NonNull VerbaSideActionLayout sideActionLayout,
            @NonNull VerbaLifeMeter lifeMeter, @NonNull TextView feathersText,
            @NonNull RelativeLayout topBar) {
        this.rootView = rootView;
        this.boosterImageButton = boosterImageButton;
        this.boosterSimpleButton = boosterSimpleButton;
        this.boosterSkipButton = boosterSkipButton;
        this.settingsOpenImage = settingsOpenImage;
        this.gameLayout = gameLayout;
        this.bottomButtonsLayout = bottomButtonsLayout;
        this.halvesLayout = halvesLayout;
        this.sideActionLayout = sideActionLayout;
        this.lifeMeter = lifeMeter;
        this.feathersText = feathersText;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the view that was passed to bind, not a copy, so callers that add it to a window
        // or parent share it with these fields.
        return rootView;
    }

    @NonNull
    public static GameHalvesBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameHalvesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so the parent only shapes layout parameters; when
        // attachToParent is true the view is added here instead, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_game_halves, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameHalvesBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A break from any check jumps past the return to the throw below, leaving id set to the
        // lookup that failed.
        missingId: {
            // The order of these checks decides which id is reported when several are missing: if
            // both btn_game_booster_skip and top_bar are absent, only the skip button is named,
            // because its check comes first.
            id = R.id.btn_game_booster_image;
            VerbaGameButton boosterImageButton = ViewBindings.findChildViewById(rootView, id);
            if (boosterImageButton == null) {
                break missingId;
            }

            id = R.id.btn_game_booster_simple;
            VerbaGameButton boosterSimpleButton = ViewBindings.findChildViewById(rootView, id);
            if (boosterSimpleButton == null) {
                break missingId;
            }

            id = R.id.btn_game_booster_skip;
            VerbaGameButton boosterSkipButton = ViewBindings.findChildViewById(rootView, id);
            if (boosterSkipButton == null) {
                break missingId;
            }

            id = R.id.image_game_settings_open;
            ImageView settingsOpenImage = ViewBindings.findChildViewById(rootView, id);
            if (settingsOpenImage == null) {
                break missingId;
            }

            id = R.id.layout_game;
            RelativeLayout gameLayout = ViewBindings.findChildViewById(rootView, id);
            if (gameLayout == null) {
                break missingId;
            }

            id = R.id.layout_game_bottom_buttons;
            LinearLayout bottomButtonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomButtonsLayout == null) {
                break missingId;
            }

            id = R.id.layout_game_halves;
            VerbaHalvesLayout halvesLayout = ViewBindings.findChildViewById(rootView, id);
            if (halvesLayout == null) {
                break missingId;
            }

            // Like every lookup here, a view that exists but has a different class than the
            // declared variable fails at the assignment rather than returning null.
            id = R.id.layout_side_action_game;
            VerbaSideActionLayout sideActionLayout = ViewBindings.findChildViewById(rootView, id);
            if (sideActionLayout == null) {
                break missingId;
            }

            id = R.id.lifeMeter;
            VerbaLifeMeter lifeMeter = ViewBindings.findChildViewById(rootView, id);
            if (lifeMeter == null) {
                break missingId;
            }

            id = R.id.text_game_current_user_feathers;
            TextView feathersText = ViewBindings.findChildViewById(rootView, id);
            if (feathersText == null) {
                break missingId;
            }

            id = R.id.top_bar;
            RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // Reached only after all eleven lookups returned views; the cast requires the root
            // passed in to be a RelativeLayout.
            return new GameHalvesBinding((RelativeLayout) rootView, boosterImageButton,
                    boosterSimpleButton, boosterSkipButton, settingsOpenImage, gameLayout,
                    bottomButtonsLayout, halvesLayout, sideActionLayout, lifeMeter, feathersText,
                    topBar);
        }
        // Converts the failing id to its package:type/entry name, so the message identifies the
        // layout entry rather than a raw integer; the exception type is NullPointerException even
        // though nothing was dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
