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
import com.evveza.verba.graphic.ProgressBarMeter;
import com.evveza.verba.graphic.VerbaSingleChoiceLayout;

// ViewBinding para el diálogo de desafío con opción única (Single Choice)
public final class ChallengeSingleChoiceBinding implements ViewBinding {

    // Vista raíz de todo el layout del diálogo
    @NonNull
    private final RelativeLayout rootView;

    // Layout de cuenta regresiva del desafío
    @NonNull
    public final LinearLayout layoutChallengeCountdown;

    // Contenedor principal del diálogo (la misma vista raíz)
    @NonNull
    public final RelativeLayout container;

    // Layout personalizado para la opción única de respuesta
    @NonNull
    public final VerbaSingleChoiceLayout layoutSingleChoice;

    // Barra de progreso visual del desafío
    @NonNull
    public final ProgressBarMeter progressMeterChallenge;

    // Texto que muestra la cuenta regresiva del desafío
    @NonNull
    public final TextView textCountdownChallenge;

    // Constructor privado
    private ChallengeSingleChoiceBinding(@NonNull RelativeLayout rootView,
                                         @NonNull LinearLayout layoutChallengeCountdown,
                                         @NonNull RelativeLayout container,
                                         @NonNull VerbaSingleChoiceLayout layoutSingleChoice,
                                         @NonNull ProgressBarMeter progressMeterChallenge,
                                         @NonNull TextView textCountdownChallenge) {
        // rootView and container are the same view object.
        this.rootView = rootView;
        this.layoutChallengeCountdown = layoutChallengeCountdown;
        this.container = container;
        this.layoutSingleChoice = layoutSingleChoice;
        this.progressMeterChallenge = progressMeterChallenge;
        this.textCountdownChallenge = textCountdownChallenge;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    // Infla sin adjuntar al padre
    @NonNull
    public static ChallengeSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    // Infla con opción de adjuntar al padre
    @NonNull
    public static ChallengeSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The parent supplies layout params only. Attaching is done below so this returns the
        // dialog's own root, not the parent.
        View root = inflater.inflate(R.layout.dialog_challenge_single_choice, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    // Enlaza todos los elementos de la vista con sus respectivos IDs
    @NonNull
    public static ChallengeSingleChoiceBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being looked up, so a break reports the first view that is
        // missing.
        missingId: {
            id = R.id.layout_challenge_countdown;
            LinearLayout layoutChallengeCountdown = ViewBindings.findChildViewById(rootView, id);
            if (layoutChallengeCountdown == null) break missingId;

            // The container is the root itself, so it is taken by cast rather than looked up by
            // id. A root that is not a RelativeLayout fails here with ClassCastException, before
            // the later lookups run.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.layout_single_choice;
            VerbaSingleChoiceLayout layoutSingleChoice = ViewBindings.findChildViewById(rootView, id);
            if (layoutSingleChoice == null) break missingId;

            id = R.id.progressMeterChallenge;
            ProgressBarMeter progressMeterChallenge = ViewBindings.findChildViewById(rootView, id);
            if (progressMeterChallenge == null) break missingId;

            id = R.id.text_countdown_challenge;
            TextView textCountdownChallenge = ViewBindings.findChildViewById(rootView, id);
            if (textCountdownChallenge == null) break missingId;

            // This cast hits the same object as container, so it cannot fail once the earlier cast
            // has passed.
            return new ChallengeSingleChoiceBinding((RelativeLayout) rootView,
                    layoutChallengeCountdown,
                    container,
                    layoutSingleChoice,
                    progressMeterChallenge,
                    textCountdownChallenge);
        }

        // Si algún ID no fue encontrado, lanza excepción
        String resName = rootView.getResources().getResourceName(id);
        // Reports only the first missing id, for example "Missing required view with ID:
        // com.evveza.verba:id/text_countdown_challenge".
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
