package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

/**
 * Classe de ViewBinding para o layout <code>"layout_verba_level_meter.xml"</code>.
 *
 * <p>Esta classe garante a ausência de referências nulas para as visualizações do layout XML.</p>
 */
public final class LevelMeterBinding implements ViewBinding {
    /**
     * Binds the seven views of the level meter: four images, one progress bar and two texts. All
     * are final and non-null after construction.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView playAuthorButton;
    @NonNull
    public final ImageView levelImage;
    @NonNull
    public final ImageView pointsImage;
    @NonNull
    public final ImageView wikipediaImage;
    @NonNull
    public final ProgressBar levelProgress;
    @NonNull
    public final TextView levelNumberText;
    @NonNull
    public final TextView levelTitleText;

    /**
     * Private, so instances come only from bind. Four ImageViews and two TextViews sit side by
     * side here, so swapping two of them still compiles. The order must match the call in bind.
     */
    private LevelMeterBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView playAuthorButton, @NonNull ImageView levelImage,
            @NonNull ImageView pointsImage, @NonNull ImageView wikipediaImage,
            @NonNull ProgressBar levelProgress, @NonNull TextView levelNumberText,
            @NonNull TextView levelTitleText) {
        this.rootView = rootView;
        this.playAuthorButton = playAuthorButton;
        this.levelImage = levelImage;
        this.pointsImage = pointsImage;
        this.wikipediaImage = wikipediaImage;
        this.levelProgress = levelProgress;
        this.levelNumberText = levelNumberText;
        this.levelTitleText = levelTitleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * @param inflater o inflater (inflador) ou instânciador do layout para o novo objeto.
     * @return um novo objeto, não anexado a um <code>ViewGroup</code>.
     */
    @NonNull
    public static LevelMeterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root keeps none of its layout attributes until it is added to a
        // container.
        return inflate(inflater, null, false);
    }

    /**
     * @param inflater o inflador ou instânciador do layout para o novo objeto.
     * @param parent o pai onde o novo objeto pode e será automaticamente anexado de acordo com o
     *     parâmetro desta função sendo true ou false.
     * @param attachToParent um <code>boolean</code> indicador do anexamento do objeto ao item pai.
     * @return um objeto, anexado ou não ao item pai de acordro com <code>attachToParent</code>.
     */
    @NonNull
    public static LevelMeterBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Passing false leaves attachment to addView below, so the root is attached at most once.
        View root = inflater.inflate(R.layout.layout_verba_level_meter, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * @param rootView a raiz de um <code>View</code> dito renderizado (inflado) anteriormente.
     * @return um novo objeto onde o layout renderizado contendo seus atributos é estabelecido.
     */
    @NonNull
    public static LevelMeterBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup. The first view not found ends the block, and its id goes
        // into the exception message. Lookup order is the play button, level image, points image,
        // search image, progress bar, number text, then title text.
        missingId: {
            id = R.id.btn_play_author_mini_game;
            ImageView playAuthorButton = ViewBindings.findChildViewById(rootView, id);
            if (playAuthorButton == null) {
                break missingId;
            }

            id = R.id.image_level;
            ImageView levelImage = ViewBindings.findChildViewById(rootView, id);
            if (levelImage == null) {
                break missingId;
            }

            id = R.id.image_points_info;
            ImageView pointsImage = ViewBindings.findChildViewById(rootView, id);
            if (pointsImage == null) {
                break missingId;
            }

            id = R.id.image_search_wikipedia;
            ImageView wikipediaImage = ViewBindings.findChildViewById(rootView, id);
            if (wikipediaImage == null) {
                break missingId;
            }

            // Must resolve to a ProgressBar or a subclass of it. A view of another type under this
            // id fails at this assignment, not with the missing-view exception.
            id = R.id.progressBar_level;
            ProgressBar levelProgress = ViewBindings.findChildViewById(rootView, id);
            if (levelProgress == null) {
                break missingId;
            }

            id = R.id.text_level_number;
            TextView levelNumberText = ViewBindings.findChildViewById(rootView, id);
            if (levelNumberText == null) {
                break missingId;
            }

            id = R.id.text_level_title;
            TextView levelTitleText = ViewBindings.findChildViewById(rootView, id);
            if (levelTitleText == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new LevelMeterBinding((RelativeLayout) rootView, playAuthorButton, levelImage,
                    pointsImage, wikipediaImage, levelProgress, levelNumberText, levelTitleText);
        } /* missingId */

        // Only reached through a break. The message names the first view that was missing.
        throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(id));
    }
}
