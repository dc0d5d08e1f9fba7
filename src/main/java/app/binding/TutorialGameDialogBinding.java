package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.CarouselLayout;
import com.evveza.verba.graphic.VerbaButton;

/**
 * Classe de ViewBinding para o layout <code>"dialog_tutorial_game.xml"</code>.
 *
 * <p>Esta classe garante a ausência de referências nulas para as visualizações do layout XML.</p>
 */
public final class TutorialGameDialogBinding implements ViewBinding {
    /**
     * Binds the next button and the carousel of the tutorial dialog. Both are final and non-null
     * once construction succeeds.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final VerbaButton nextButton;
    @NonNull
    public final CarouselLayout gameCarousel;

    /**
     * Private, so instances come only from bind, after both views have been found.
     */
    private TutorialGameDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull VerbaButton nextButton, @NonNull CarouselLayout gameCarousel) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.gameCarousel = gameCarousel;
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
    public static TutorialGameDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's own
        // layout attributes are not applied.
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
    public static TutorialGameDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Passing false stops the inflater from attaching. A parent, if given, only supplies
        // layout params for the root.
        View root = inflater.inflate(R.layout.dialog_tutorial_game, parent, false);
        if (attachToParent) {
            // Parent must be non-null when attachToParent is true, otherwise this throws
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
    public static TutorialGameDialogBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being searched. A break then reports the first missing view in
        // lookup order: the next button first, then the carousel.
        missingId: {
            id = R.id.btn_tutorial_next;
            VerbaButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.dialog_tutorial_game_carousel;
            CarouselLayout gameCarousel = ViewBindings.findChildViewById(rootView, id);
            if (gameCarousel == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new TutorialGameDialogBinding((RelativeLayout) rootView, nextButton, gameCarousel);
        } /* missingId */

        throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(id));
    }
}
