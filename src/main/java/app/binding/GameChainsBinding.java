/*
 * Gives typed access to the activity_game_chains layout: its RelativeLayout root and eleven
 * required child views used by the game screen. The inflate overloads build the view tree and pass
 * it to bind. bind resolves every id before constructing the object, so a binding either holds all
 * eleven views or is never created. Fields are final and fixed after construction.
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
import com.evveza.verba.graphic.VerbaChainsLayout;
import com.evveza.verba.graphic.VerbaGameButton;
import com.evveza.verba.graphic.VerbaLifeMeter;
import com.evveza.verba.graphic.VerbaMultipleChoiceLayout;

// ViewBinding para la actividad del juego de cadenas (chains)
public final class GameChainsBinding implements ViewBinding {

    // Vista raíz de la actividad
    @NonNull
    private final RelativeLayout rootView;

    // Botón booster imagen en el juego
    @NonNull
    public final VerbaGameButton btnGameBoosterImage;

    // Botón booster simple en el juego
    @NonNull
    public final VerbaGameButton btnGameBoosterSimple;

    // Botón booster para saltar
    @NonNull
    public final VerbaGameButton btnGameBoosterSkip;

    // Imagen para abrir ajustes del juego
    @NonNull
    public final ImageView imageGameSettingsOpen;

    // Layout personalizado para el juego de cadenas
    @NonNull
    public final VerbaChainsLayout layoutChainsGame;

    // Layout principal del juego
    @NonNull
    public final RelativeLayout layoutGame;

    // Layout con los botones inferiores del juego
    @NonNull
    public final LinearLayout layoutGameBottomButtons;

    // Layout de opción múltiple en el juego
    @NonNull
    public final VerbaMultipleChoiceLayout layoutMultipleChoiceGame;

    // Barra de vida (lifeMeter)
    @NonNull
    public final VerbaLifeMeter lifeMeter;

    // Texto que muestra las plumas (feathers) del usuario actual
    @NonNull
    public final TextView textGameCurrentUserFeathers;

    // Barra superior del juego (top_bar)
    @NonNull
    public final RelativeLayout topBar;

    // Constructor privado
    private GameChainsBinding(@NonNull RelativeLayout rootView,
                              @NonNull VerbaGameButton btnGameBoosterImage,
                              @NonNull VerbaGameButton btnGameBoosterSimple,
                              @NonNull VerbaGameButton btnGameBoosterSkip,
                              @NonNull ImageView imageGameSettingsOpen,
                              @NonNull VerbaChainsLayout layoutChainsGame,
                              @NonNull RelativeLayout layoutGame,
                              @NonNull LinearLayout layoutGameBottomButtons,
                              @NonNull VerbaMultipleChoiceLayout layoutMultipleChoiceGame,
                              @NonNull VerbaLifeMeter lifeMeter,
                              @NonNull TextView textGameCurrentUserFeathers,
                              @NonNull RelativeLayout topBar) {
        // No validation here: the constructor is private and only bind calls it, after checking
        // each view for null.
        this.rootView = rootView;
        this.btnGameBoosterImage = btnGameBoosterImage;
        this.btnGameBoosterSimple = btnGameBoosterSimple;
        this.btnGameBoosterSkip = btnGameBoosterSkip;
        this.imageGameSettingsOpen = imageGameSettingsOpen;
        this.layoutChainsGame = layoutChainsGame;
        this.layoutGame = layoutGame;
        this.layoutGameBottomButtons = layoutGameBottomButtons;
        this.layoutMultipleChoiceGame = layoutMultipleChoiceGame;
        this.lifeMeter = lifeMeter;
        this.textGameCurrentUserFeathers = textGameCurrentUserFeathers;
        this.topBar = topBar;
    }

    /**
     * Returns the root that bind received; layoutGame and topBar are separate RelativeLayouts
     * found inside it, not the root itself.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    // Infla la vista con XML sin adjuntar a padre
    @NonNull
    public static GameChainsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflate(inflater, null, false): the result is detached and its root's XML
        // layout parameters are not applied.
        return inflate(inflater, null, false);
    }

    // Infla la vista con XML, y opcionalmente la adjunta al padre
    @NonNull
    public static GameChainsBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Passing false keeps the returned view the inflated root rather than parent, which bind
        // requires. Passing parent still lets the inflater create matching LayoutParams for the
        // root.
        View root = inflater.inflate(R.layout.activity_game_chains, parent, false);
        // When true, parent must not be null; the root is then added as parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, a root attached just above stays in parent.
        return bind(root);
    }

    // Enlaza los elementos del layout con el binding
    @NonNull
    public static GameChainsBinding bind(@NonNull View rootView) {
        // Kept outside the block so that, after a break, it names the lookup that failed.
        int id;
        // Every failed lookup breaks to the code after this block, so the constructor is reached
        // only when all eleven views are non-null.
        missingId: {
            // Lookup order decides which id the exception reports. With btn_game_booster_skip and
            // top_bar both absent, only the skip button's id is named, because its check comes
            // first.
            id = R.id.btn_game_booster_image;
            VerbaGameButton btnGameBoosterImage = ViewBindings.findChildViewById(rootView, id);
            if (btnGameBoosterImage == null) break missingId;

            id = R.id.btn_game_booster_simple;
            VerbaGameButton btnGameBoosterSimple = ViewBindings.findChildViewById(rootView, id);
            if (btnGameBoosterSimple == null) break missingId;

            id = R.id.btn_game_booster_skip;
            VerbaGameButton btnGameBoosterSkip = ViewBindings.findChildViewById(rootView, id);
            if (btnGameBoosterSkip == null) break missingId;

            id = R.id.image_game_settings_open;
            ImageView imageGameSettingsOpen = ViewBindings.findChildViewById(rootView, id);
            if (imageGameSettingsOpen == null) break missingId;

            id = R.id.layout_chains_game;
            VerbaChainsLayout layoutChainsGame = ViewBindings.findChildViewById(rootView, id);
            if (layoutChainsGame == null) break missingId;

            // Both layout_game and top_bar are bound as RelativeLayout. A view with one of these
            // ids but another class raises ClassCastException at the assignment instead of the
            // missing-view message.
            id = R.id.layout_game;
            RelativeLayout layoutGame = ViewBindings.findChildViewById(rootView, id);
            if (layoutGame == null) break missingId;

            id = R.id.layout_game_bottom_buttons;
            LinearLayout layoutGameBottomButtons = ViewBindings.findChildViewById(rootView, id);
            if (layoutGameBottomButtons == null) break missingId;

            id = R.id.layout_multiple_choice_game;
            VerbaMultipleChoiceLayout layoutMultipleChoiceGame = ViewBindings.findChildViewById(rootView, id);
            if (layoutMultipleChoiceGame == null) break missingId;

            id = R.id.lifeMeter;
            VerbaLifeMeter lifeMeter = ViewBindings.findChildViewById(rootView, id);
            if (lifeMeter == null) break missingId;

            id = R.id.text_game_current_user_feathers;
            TextView textGameCurrentUserFeathers = ViewBindings.findChildViewById(rootView, id);
            if (textGameCurrentUserFeathers == null) break missingId;

            id = R.id.top_bar;
            RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) break missingId;

            // The root cast assumes the layout's top element is a RelativeLayout; otherwise
            // ClassCastException is thrown here, after all the lookups have passed.
            return new GameChainsBinding((RelativeLayout) rootView,
                    btnGameBoosterImage,
                    btnGameBoosterSimple,
                    btnGameBoosterSkip,
                    imageGameSettingsOpen,
                    layoutChainsGame,
                    layoutGame,
                    layoutGameBottomButtons,
                    layoutMultipleChoiceGame,
                    lifeMeter,
                    textGameCurrentUserFeathers,
                    topBar);
        }

        // Si alguna vista es null, lanza error
        String resName = rootView.getResources().getResourceName(id);
        // getResourceName gives the package:type/entry form, for example "Missing required view
        // with ID: com.evveza.verba:id/top_bar".
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
