/*
 * Holds typed references to the views of the broken-words mini-game layout so callers avoid
 * repeated id lookups. Both inflate overloads build R.layout.mini_game_broken_words and hand its
 * root to bind. bind resolves four child views in a fixed order and either returns a binding or
 * throws naming the first id it could not find. A binding therefore exists only when every view
 * was found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaBrokenWordsLayout;
import com.evveza.verba.graphic.VerbaGameButton;

public final class BrokenWordsMiniGameBinding implements ViewBinding {
    /**
     * The inflated root. bind casts it to RelativeLayout, so a root of another type throws
     * ClassCastException before any binding is made.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final VerbaBrokenWordsLayout brokenWordsLayout;

    @NonNull
    public final VerbaGameButton hintButton;

    @NonNull
    public final LinearLayout layoutMiniGame;

    @NonNull
    public final TextView titleText;

    private BrokenWordsMiniGameBinding(@NonNull RelativeLayout rootView,
                                       @NonNull VerbaBrokenWordsLayout brokenWordsLayout,
                                       @NonNull VerbaGameButton hintButton, @NonNull LinearLayout layoutMiniGame,
                                       @NonNull TextView titleText) {
        this.rootView = rootView;
        this.brokenWordsLayout = brokenWordsLayout;
        this.hintButton = hintButton;
        this.layoutMiniGame = layoutMiniGame;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BrokenWordsMiniGameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BrokenWordsMiniGameBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag passed to the inflater is always false, so inflate returns the new root
        // itself rather than the parent. A non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.mini_game_broken_words, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException, so callers that
        // attach must pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BrokenWordsMiniGameBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.broken_words_layout_minigame;
            VerbaBrokenWordsLayout brokenWordsLayout = (VerbaBrokenWordsLayout) ViewBindings.findChildViewById(rootView, id);
            if (brokenWordsLayout == null) {
                break missingId;
            }

            id = R.id.button_hint_mini_game;
            VerbaGameButton hintButton = (VerbaGameButton) ViewBindings.findChildViewById(rootView, id);
            if (hintButton == null) {
                break missingId;
            }

            id = R.id.layout_mini_game;
            LinearLayout layoutMiniGame = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutMiniGame == null) {
                break missingId;
            }

            // The title view is resolved through androidx.media.R.id.title, so the layout's
            // TextView has to carry that id.
            id = androidx.media.R.id.title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new BrokenWordsMiniGameBinding((RelativeLayout) rootView, brokenWordsLayout, hintButton,
                    layoutMiniGame, titleText);
        }
        // Reached only through a break. At that point id holds the first missing view, and
        // getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
