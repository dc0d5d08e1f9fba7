package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

/**
 * Classe de ViewBinding para o layout <code>"dialog_info_single.xml"</code>.
 *
 * <p>Esta classe garante a ausência de referências nulas para as visualizações do layout XML.</p>
 */
public final class InfoDialogBinding implements ViewBinding {
    /**
     * Holds the five views of the info dialog as final, non-null references. Each one is set once
     * by the constructor after bind has found it.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView cancelButton;
    @NonNull
    public final ImageView infoImage;
    @NonNull
    public final TextView messageOneText;
    @NonNull
    public final TextView messageTwoText;
    @NonNull
    public final TextView titleText;

    /**
     * Private, so instances come only from bind, which checks every view before calling it. The
     * argument order must match the call in bind, because two ImageViews and three TextViews could
     * be swapped without a compile error.
     */
    private InfoDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelButton,
            @NonNull ImageView infoImage, @NonNull TextView messageOneText,
            @NonNull TextView messageTwoText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.infoImage = infoImage;
        this.messageOneText = messageOneText;
        this.messageTwoText = messageTwoText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * @param inflater o inflater (inflador) ou instânciador do layout para o novo objeto.
     * @return um novo objeto, não anexado a um <code>ViewGroup</code>.
     */
    @NonNull
    public static InfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * @param inflater o inflador ou instânciador do layout para o novo objeto.
     * @param parent o pai onde o novo objeto pode e será automaticamente anexado de acordo com o
     *     parâmetro desta função sendo true ou false.
     * @param attachToParent um <code>boolean</code> indicador do anexamento do objeto ao item pai.
     * @return um novo objeto, anexado ou não ao item pai de acordo com o valor em <code>attachToParent</code>.
     */
    @NonNull
    public static InfoDialogBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Passing false lets a given parent supply layout params for the root without attaching
        // it. Attaching is left to addView below, so the root is added at most once.
        View root = inflater.inflate(R.layout.dialog_info_single, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this throws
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
    public static InfoDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before searching. A break therefore leaves id naming the first view
        // not found, and the lookups after it are skipped.
        missingId: {
            id = R.id.btn_cancel;
            ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.image_info;
            ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
            if (infoImage == null) {
                break missingId;
            }

            id = R.id.message_info_one;
            TextView messageOneText = ViewBindings.findChildViewById(rootView, id);
            if (messageOneText == null) {
                break missingId;
            }

            id = R.id.message_info_two;
            TextView messageTwoText = ViewBindings.findChildViewById(rootView, id);
            if (messageTwoText == null) {
                break missingId;
            }

            id = R.id.text_info_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the inflated root is not a LinearLayout.
            return new InfoDialogBinding((LinearLayout) rootView, cancelButton, infoImage,
                    messageOneText, messageTwoText, titleText);
        } /* missingId */

        // Reached only through a break. The message carries the resource name of the missing id.
        throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(id));
    }
}
