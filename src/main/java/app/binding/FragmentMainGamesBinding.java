/*
 * Binds the main games fragment layout, whose RelativeLayout root holds an image, a bottom
 * container, a grid, a text view and an included premium card. The inflate methods produce the
 * tree and pass it to bind. bind resolves the children in declaration order and wraps the included
 * card's root in its own nested binding before going on. When a lookup returns null, bind stops at
 * that point and throws with that view's resource name, so the views after it are never searched
 * for.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class FragmentMainGamesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView btnGamesExtraMessage;

    @NonNull
    public final RelativeLayout innerLayoutGamesBottom;

    /**
     * Holds a nested binding rather than a single view, so callers reach the card's own children
     * through this field.
     */
    @NonNull
    public final CardPremiumGamesBinding cardPremiumGames;

    @NonNull
    public final GridView listFragmentMainGames;

    @NonNull
    public final TextView textGamesExtraMessage;

    private FragmentMainGamesBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView btnGamesExtraMessage, @NonNull RelativeLayout innerLayoutGamesBottom,
            @NonNull CardPremiumGamesBinding cardPremiumGames,
            @NonNull GridView listFragmentMainGames, @NonNull TextView textGamesExtraMessage) {
        this.rootView = rootView;
        this.btnGamesExtraMessage = btnGamesExtraMessage;
        this.innerLayoutGamesBottom = innerLayoutGamesBottom;
        this.cardPremiumGames = cardPremiumGames;
        this.listFragmentMainGames = listFragmentMainGames;
        this.textGamesExtraMessage = textGamesExtraMessage;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainGamesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainGamesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives the parent for layout parameters only. Attaching is done by the
        // explicit addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_main_games, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainGamesBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order, and id always holds the id of the current step. If, say,
        // inner_layout_games_bottom is missing, the message names it and the premium card is never
        // bound.
        missingId: {
            id = R.id.btn_games_extra_message;
            ImageView btnGamesExtraMessage = ViewBindings.findChildViewById(rootView, id);
            if (btnGamesExtraMessage == null) {
                break missingId;
            }

            id = R.id.inner_layout_games_bottom;
            RelativeLayout innerLayoutGamesBottom = ViewBindings.findChildViewById(rootView, id);
            if (innerLayoutGamesBottom == null) {
                break missingId;
            }

            // The included layout is first found as a plain View under its include id. That View
            // is then handed to the nested bind, so the card's children are resolved inside that
            // subtree only.
            id = R.id.layout_card_premium_games;
            View layoutCardPremiumGames = ViewBindings.findChildViewById(rootView, id);
            if (layoutCardPremiumGames == null) {
                break missingId;
            }
            CardPremiumGamesBinding cardPremiumGames = CardPremiumGamesBinding.bind(layoutCardPremiumGames);

            id = R.id.list_fragment_main_games;
            GridView listFragmentMainGames = ViewBindings.findChildViewById(rootView, id);
            if (listFragmentMainGames == null) {
                break missingId;
            }

            id = R.id.text_games_extra_message;
            TextView textGamesExtraMessage = ViewBindings.findChildViewById(rootView, id);
            if (textGamesExtraMessage == null) {
                break missingId;
            }

            // The root must be a RelativeLayout. A different root type throws a ClassCastException
            // here, after all the child lookups have succeeded.
            return new FragmentMainGamesBinding((RelativeLayout) rootView, btnGamesExtraMessage,
                    innerLayoutGamesBottom, cardPremiumGames, listFragmentMainGames,
                    textGamesExtraMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
