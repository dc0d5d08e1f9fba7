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

// ViewBinding para la vista de letra adivinada (guess letter)
public final class GuessLetterBinding implements ViewBinding {

    // Vista raíz del ítem de adivinanza
    @NonNull
    private final RelativeLayout rootView;

    // Icono de la adivinanza
    @NonNull
    public final ImageView guessIcon;

    // TextView que muestra el texto de la adivinanza
    @NonNull
    public final TextView guessText;

    // Constructor privado
    private GuessLetterBinding(@NonNull RelativeLayout rootView,
                               @NonNull ImageView guessIcon,
                               @NonNull TextView guessText) {
        // Both views have passed a null check in bind before reaching here.
        this.rootView = rootView;
        this.guessIcon = guessIcon;
        this.guessText = guessText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    // Infla el layout sin adjuntarlo a ninguna vista padre
    @NonNull
    public static GuessLetterBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the item with no parent layout params, so its size comes only from the layout
        // file.
        return inflate(inflater, null, false);
    }

    // Infla el layout con opción de adjuntarlo a ViewGroup padre
    @NonNull
    public static GuessLetterBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The parent only supplies layout params. Attaching is done below so the item's own root
        // is returned.
        View root = inflater.inflate(R.layout.item_guess_letter, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    // Enlaza los componentes de la vista con los IDs del layout
    @NonNull
    public static GuessLetterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id stays set to the lookup that failed, and the message below uses it.
            id = R.id.guess_icon;
            ImageView guessIcon = ViewBindings.findChildViewById(rootView, id);
            if (guessIcon == null) break missingId;

            id = R.id.guess_text;
            TextView guessText = ViewBindings.findChildViewById(rootView, id);
            if (guessText == null) break missingId;

            // Throws ClassCastException if the root of item_guess_letter is not a RelativeLayout.
            return new GuessLetterBinding((RelativeLayout) rootView, guessIcon, guessText);
        }

        // Lanza una excepción si un ID requerido no fue encontrado
        String resName = rootView.getResources().getResourceName(id);
        // Only the first missing id is named, for example "Missing required view with ID:
        // com.evveza.verba:id/guess_icon".
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
