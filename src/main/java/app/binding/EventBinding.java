/*
 * Holds typed references to the fragment_event layout's ConstraintLayout root and its fourteen
 * required child views. Either inflate overload builds the view tree and hands it to bind. bind
 * looks up each id in turn and calls the private constructor only once every child is found;
 * otherwise it throws a NullPointerException naming the first missing id. Every field is final and
 * set once, so callers read the views directly instead of repeating lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.event.VerbaEventCalendarLayout;
import com.evveza.verba.graphic.ExpandableImageView;
import com.evveza.verba.graphic.ProgressBarComparator;

// ViewBinding para el fragmento de evento (Fragment_Event)
public final class EventBinding implements ViewBinding {

    // Vista raíz del layout
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The four images and the four progress counters are paired by number: imageEventN and
     * progressCounterImageN come from ids ending in the same digit N, from 1 to 4.
     */
    @NonNull
    public final ExpandableImageView imageEvent1; // Imagen 1 del evento

    @NonNull
    public final ExpandableImageView imageEvent2; // Imagen 2 del evento

    @NonNull
    public final ExpandableImageView imageEvent3; // Imagen 3 del evento

    @NonNull
    public final ExpandableImageView imageEvent4; // Imagen 4 del evento

    @NonNull
    public final ImageView imageEventIcon; // Icono representativo del evento

    @NonNull
    public final ImageView imageSearchWikipedia; // Icono para buscar en Wikipedia

    @NonNull
    public final VerbaEventCalendarLayout layoutEventCalendarEmbedded; // Calendario embebido personalizado

    @NonNull
    public final ProgressBarComparator progressCounterImage1; // Barra de progreso de la imagen 1

    @NonNull
    public final ProgressBarComparator progressCounterImage2; // Barra de progreso de la imagen 2

    @NonNull
    public final ProgressBarComparator progressCounterImage3; // Barra de progreso de la imagen 3

    @NonNull
    public final ProgressBarComparator progressCounterImage4; // Barra de progreso de la imagen 4

    @NonNull
    public final TextView textEventDescription; // Descripción del evento

    @NonNull
    public final TextView textEventMonthYear; // Mes y año del evento

    @NonNull
    public final TextView textEventTitle; // Título del evento

    // Constructor privado con todas las vistas inicializadas
    private EventBinding(@NonNull ConstraintLayout rootView,
                         @NonNull ExpandableImageView imageEvent1,
                         @NonNull ExpandableImageView imageEvent2,
                         @NonNull ExpandableImageView imageEvent3,
                         @NonNull ExpandableImageView imageEvent4,
                         @NonNull ImageView imageEventIcon,
                         @NonNull ImageView imageSearchWikipedia,
                         @NonNull VerbaEventCalendarLayout layoutEventCalendarEmbedded,
                         @NonNull ProgressBarComparator progressCounterImage1,
                         @NonNull ProgressBarComparator progressCounterImage2,
                         @NonNull ProgressBarComparator progressCounterImage3,
                         @NonNull ProgressBarComparator progressCounterImage4,
                         @NonNull TextView textEventDescription,
                         @NonNull TextView textEventMonthYear,
                         @NonNull TextView textEventTitle) {
        // Arguments are stored as given with no checks; the constructor is private and its only
        // caller is bind, which passes only non-null views.
        this.rootView = rootView;
        this.imageEvent1 = imageEvent1;
        this.imageEvent2 = imageEvent2;
        this.imageEvent3 = imageEvent3;
        this.imageEvent4 = imageEvent4;
        this.imageEventIcon = imageEventIcon;
        this.imageSearchWikipedia = imageSearchWikipedia;
        this.layoutEventCalendarEmbedded = layoutEventCalendarEmbedded;
        this.progressCounterImage1 = progressCounterImage1;
        this.progressCounterImage2 = progressCounterImage2;
        this.progressCounterImage3 = progressCounterImage3;
        this.progressCounterImage4 = progressCounterImage4;
        this.textEventDescription = textEventDescription;
        this.textEventMonthYear = textEventMonthYear;
        this.textEventTitle = textEventTitle;
    }

    /**
     * Returns the exact view that bind received, cast to ConstraintLayout, not a new inflation.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // Infla el layout sin adjuntarlo al padre
    @NonNull
    public static EventBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build LayoutParams from, so the root's
        // XML layout_width and layout_height are not applied until it is added to a container.
        return inflate(inflater, null, false);
    }

    // Infla el layout y opcionalmente lo adjunta al padre
    @NonNull
    public static EventBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // The inflater is always told not to attach. With true, inflate would return the parent
        // instead of the inflated root, and bind needs the root. The parent is still passed so the
        // root gets LayoutParams matching it.
        View root = inflater.inflate(R.layout.fragment_event, parent, false);
        // Precondition: when attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so if a required view is missing the root has
        // already been added to parent when the exception is thrown.
        return bind(root);
    }

    // Enlaza todas las vistas necesarias
    @NonNull
    public static EventBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup just failed, and the code after the block can name it.
        int id;
        // The labeled block gives a single failure exit: each null lookup breaks out, skips the
        // constructor and falls through to the throw.
        missingId: {
            // Lookups run in field order and stop at the first null, so with both image_event_1
            // and text_event_title absent only image_event_1 is reported. The result type is
            // inferred from the assignment, so a view with the right id but another class fails
            // with ClassCastException rather than the missing-view message.
            id = R.id.image_event_1;
            ExpandableImageView imageEvent1 = ViewBindings.findChildViewById(rootView, id);
            if (imageEvent1 == null) break missingId;

            id = R.id.image_event_2;
            ExpandableImageView imageEvent2 = ViewBindings.findChildViewById(rootView, id);
            if (imageEvent2 == null) break missingId;

            id = R.id.image_event_3;
            ExpandableImageView imageEvent3 = ViewBindings.findChildViewById(rootView, id);
            if (imageEvent3 == null) break missingId;

            id = R.id.image_event_4;
            ExpandableImageView imageEvent4 = ViewBindings.findChildViewById(rootView, id);
            if (imageEvent4 == null) break missingId;

            id = R.id.image_event_icon;
            ImageView imageEventIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageEventIcon == null) break missingId;

            id = R.id.image_search_wikipedia;
            ImageView imageSearchWikipedia = ViewBindings.findChildViewById(rootView, id);
            if (imageSearchWikipedia == null) break missingId;

            id = R.id.layout_event_calendar_embedded;
            VerbaEventCalendarLayout layoutEventCalendarEmbedded = ViewBindings.findChildViewById(rootView, id);
            if (layoutEventCalendarEmbedded == null) break missingId;

            id = R.id.progress_counter_image_1;
            ProgressBarComparator progressCounterImage1 = ViewBindings.findChildViewById(rootView, id);
            if (progressCounterImage1 == null) break missingId;

            id = R.id.progress_counter_image_2;
            ProgressBarComparator progressCounterImage2 = ViewBindings.findChildViewById(rootView, id);
            if (progressCounterImage2 == null) break missingId;

            id = R.id.progress_counter_image_3;
            ProgressBarComparator progressCounterImage3 = ViewBindings.findChildViewById(rootView, id);
            if (progressCounterImage3 == null) break missingId;

            id = R.id.progress_counter_image_4;
            ProgressBarComparator progressCounterImage4 = ViewBindings.findChildViewById(rootView, id);
            if (progressCounterImage4 == null) break missingId;

            id = R.id.text_event_description;
            TextView textEventDescription = ViewBindings.findChildViewById(rootView, id);
            if (textEventDescription == null) break missingId;

            id = R.id.text_event_month_year;
            TextView textEventMonthYear = ViewBindings.findChildViewById(rootView, id);
            if (textEventMonthYear == null) break missingId;

            id = R.id.text_event_title;
            TextView textEventTitle = ViewBindings.findChildViewById(rootView, id);
            if (textEventTitle == null) break missingId;

            // Requires the layout's top element to be a ConstraintLayout; calling bind on another
            // view type throws ClassCastException, and only after every child lookup has
            // succeeded.
            return new EventBinding((ConstraintLayout) rootView,
                    imageEvent1,
                    imageEvent2,
                    imageEvent3,
                    imageEvent4,
                    imageEventIcon,
                    imageSearchWikipedia,
                    layoutEventCalendarEmbedded,
                    progressCounterImage1,
                    progressCounterImage2,
                    progressCounterImage3,
                    progressCounterImage4,
                    textEventDescription,
                    textEventMonthYear,
                    textEventTitle);
        }

        // Si falta algún ID, lanza excepción
        String resName = rootView.getResources().getResourceName(id);
        // For example: "Missing required view with ID: com.evveza.verba:id/image_event_1".
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
