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
 * Classe de ViewBinding para o layout <code>"item_broken_word.xml"</code>.
 *
 * <p>Esta classe garante a ausência de referências nulas para as visualizações do layout XML.</p>
 */
public final class BrokenWordItemBinding implements ViewBinding {
    /**
     * Binding for one broken-word item. The icon and the text are both required, and each is set
     * once.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView brokenWordIcon;
    @NonNull
    public final TextView brokenWordText;

    private BrokenWordItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView brokenWordIcon,
            @NonNull TextView brokenWordText) {
        this.rootView = rootView;
        this.brokenWordIcon = brokenWordIcon;
        this.brokenWordText = brokenWordText;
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
    public static BrokenWordItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout attributes are not turned into layout params until the
        // view is added somewhere.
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
    public static BrokenWordItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so attachment happens only through
        // addView below.
        View root = inflater.inflate(R.layout.item_broken_word, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * @param rootView a raiz de um <code>View</code> dito renderizado (inflado) anteriormente.
     * @return um novo objeto onde o layout renderizado contendo seus atributos é estabelecido.
     */
    @NonNull
    public static BrokenWordItemBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup. A miss on the icon stops before the text is searched, so
        // only the first missing view is reported.
        missingId: {
            id = R.id.broken_word_icon;
            ImageView brokenWordIcon = ViewBindings.findChildViewById(rootView, id);
            if (brokenWordIcon == null) {
                break missingId;
            }

            id = R.id.broken_word_text;
            TextView brokenWordText = ViewBindings.findChildViewById(rootView, id);
            if (brokenWordText == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new BrokenWordItemBinding((RelativeLayout) rootView, brokenWordIcon, brokenWordText);
        } /* missingId */

        // Only reached through a break, with id still set to the view that was not found.
        throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(id));
    }
}
