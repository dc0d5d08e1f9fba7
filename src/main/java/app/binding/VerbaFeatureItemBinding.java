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

/**
 * Classe de ViewBinding para o layout <code>"item_verba_feature.xml"</code>.
 *
 * <p>Esta classe garante a ausência de referências nulas para as visualizações do layout XML.</p>
 */
public final class VerbaFeatureItemBinding implements ViewBinding {
    /**
     * Binding for one feature item, holding an image and a text. Both are required and final.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView adventureItemImage;
    @NonNull
    public final TextView adventureItemText;

    /**
     * Private, so instances come only from bind. The image comes before the text, matching the
     * lookup order.
     */
    private VerbaFeatureItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView adventureItemImage, @NonNull TextView adventureItemText) {
        this.rootView = rootView;
        this.adventureItemImage = adventureItemImage;
        this.adventureItemText = adventureItemText;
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
    public static VerbaFeatureItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout attributes are not applied, and the view is returned
        // unattached.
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
    public static VerbaFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Passing false stops the inflater from attaching. A given parent is used only to build
        // layout params for the root.
        View root = inflater.inflate(R.layout.item_verba_feature, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or this throws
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
    public static VerbaFeatureItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id first. On a miss, the break leaves id pointing at that view, and
        // later lookups are skipped.
        missingId: {
            id = R.id.image_adventure_item;
            ImageView adventureItemImage = ViewBindings.findChildViewById(rootView, id);
            if (adventureItemImage == null) {
                break missingId;
            }

            id = R.id.text_adventure_item;
            TextView adventureItemText = ViewBindings.findChildViewById(rootView, id);
            if (adventureItemText == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a RelativeLayout.
            return new VerbaFeatureItemBinding((RelativeLayout) rootView, adventureItemImage,
                    adventureItemText);
        } /* missingId */

        throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(id));
    }
}
