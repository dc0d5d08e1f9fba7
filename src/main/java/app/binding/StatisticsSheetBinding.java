/*
 * Holds the views of the layout sheet_bottom_statistics as typed, non-null final fields, so
 * callers reach 28 child views without repeated lookups. The inflate overloads inflate that
 * layout, optionally add it to a parent, and then pass the root to bind. bind can also be called
 * directly on a root that was inflated elsewhere. bind looks up each required child in a fixed
 * order, builds the object only when all are present, and otherwise throws, naming the first ID it
 * could not find. An instance keeps no other state: the private constructor sets its fields once
 * and they never change.
 */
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
 * Classe de ViewBinding para o layout <code>"sheet_bottom_statistics.xml"</code>.
 *
 * <p>Esta classe garante a ausência de referências nulas para as visualizações do layout XML.</p>
 */
public final class StatisticsSheetBinding implements ViewBinding {
    /**
     * Outermost view of the inflated layout; bind casts the root to LinearLayout, so the layout's
     * root element must be that class.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * The seventeen TextView fields from here through trophiesOverallRecordText are looked up in
     * bind in this same declaration order, each from an ID with the field_ prefix.
     */
    @NonNull
    public final TextView extendedGoalsRecordText;
    @NonNull
    public final TextView miniGamesRecordText;
    @NonNull
    public final TextView overallDaysInRowText;
    @NonNull
    public final TextView overallLearningText;
    @NonNull
    public final TextView reflexesRecordText;
    @NonNull
    public final TextView statisticsPlayedTodayText;
    @NonNull
    public final TextView todayBrokenText;
    @NonNull
    public final TextView todayConceptsText;
    @NonNull
    public final TextView todayGuessText;
    @NonNull
    public final TextView todayIntrudersText;
    @NonNull
    public final TextView todayMatrixText;
    @NonNull
    public final TextView todayPairsText;
    @NonNull
    public final TextView todayPipesText;
    @NonNull
    public final TextView todayPositionsText;
    @NonNull
    public final TextView todaySkewersText;
    @NonNull
    public final TextView todayTrianglesText;
    @NonNull
    public final TextView trophiesOverallRecordText;
    /**
     * The ten icon fields come from IDs with the image_today_ prefix; each matches one of the ten
     * today text fields by name and order.
     */
    @NonNull
    public final ImageView todayBrokenIcon;
    @NonNull
    public final ImageView todayConceptsIcon;
    @NonNull
    public final ImageView todayGuessIcon;
    @NonNull
    public final ImageView todayIntrudersIcon;
    @NonNull
    public final ImageView todayMatrixIcon;
    @NonNull
    public final ImageView todayPairsIcon;
    @NonNull
    public final ImageView todayPipesIcon;
    @NonNull
    public final ImageView todayPositionsIcon;
    @NonNull
    public final ImageView todaySkewersIcon;
    @NonNull
    public final ImageView todayTrianglesIcon;
    /**
     * Looked up last in bind, after every icon, so a layout missing only this view passes 27
     * successful lookups before it fails.
     */
    @NonNull
    public final TextView innerTextPlayedTodayText;

    /**
     * Private, so instances come only from bind or from the inflate overloads that call it. Most
     * parameters share the type TextView or ImageView, so the argument list at the end of bind
     * must keep exactly this order; a swap would still compile and would bind a field to the wrong
     * view.
     */
    private StatisticsSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView extendedGoalsRecordText, @NonNull TextView miniGamesRecordText, @NonNull TextView overallDaysInRowText, @NonNull TextView overallLearningText, @NonNull TextView reflexesRecordText, @NonNull TextView statisticsPlayedTodayText, @NonNull TextView todayBrokenText, @NonNull TextView todayConceptsText, @NonNull TextView todayGuessText, @NonNull TextView todayIntrudersText, @NonNull TextView todayMatrixText, @NonNull TextView todayPairsText, @NonNull TextView todayPipesText, @NonNull TextView todayPositionsText, @NonNull TextView todaySkewersText, @NonNull TextView todayTrianglesText, @NonNull TextView trophiesOverallRecordText, @NonNull ImageView todayBrokenIcon, @NonNull ImageView todayConceptsIcon, @NonNull ImageView todayGuessIcon, @NonNull ImageView todayIntrudersIcon, @NonNull ImageView todayMatrixIcon, @NonNull ImageView todayPairsIcon, @NonNull ImageView todayPipesIcon, @NonNull ImageView todayPositionsIcon, @NonNull ImageView todaySkewersIcon, @NonNull ImageView todayTrianglesIcon, @NonNull TextView innerTextPlayedTodayText) {
        this.rootView = rootView;
        this.extendedGoalsRecordText = extendedGoalsRecordText;
        this.miniGamesRecordText = miniGamesRecordText;
        this.overallDaysInRowText = overallDaysInRowText;
        this.overallLearningText = overallLearningText;
        this.reflexesRecordText = reflexesRecordText;
        this.statisticsPlayedTodayText = statisticsPlayedTodayText;
        this.todayBrokenText = todayBrokenText;
        this.todayConceptsText = todayConceptsText;
        this.todayGuessText = todayGuessText;
        this.todayIntrudersText = todayIntrudersText;
        this.todayMatrixText = todayMatrixText;
        this.todayPairsText = todayPairsText;
        this.todayPipesText = todayPipesText;
        this.todayPositionsText = todayPositionsText;
        this.todaySkewersText = todaySkewersText;
        this.todayTrianglesText = todayTrianglesText;
        this.trophiesOverallRecordText = trophiesOverallRecordText;
        this.todayBrokenIcon = todayBrokenIcon;
        this.todayConceptsIcon = todayConceptsIcon;
        this.todayGuessIcon = todayGuessIcon;
        this.todayIntrudersIcon = todayIntrudersIcon;
        this.todayMatrixIcon = todayMatrixIcon;
        this.todayPairsIcon = todayPairsIcon;
        this.todayPipesIcon = todayPipesIcon;
        this.todayPositionsIcon = todayPositionsIcon;
        this.todaySkewersIcon = todaySkewersIcon;
        this.todayTrianglesIcon = todayTrianglesIcon;
        this.innerTextPlayedTodayText = innerTextPlayedTodayText;
    }

    /**
     * Returns the view that was passed to bind; the covariant LinearLayout return type spares
     * callers a cast.
     */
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
    public static StatisticsSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build LayoutParams from, so the
        // root's layout_ attributes take effect only once the view is later added to a container.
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
    public static StatisticsSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot is always false, even when attaching, so inflate returns the layout's own
        // root rather than parent; parent is still passed so the root gets LayoutParams generated
        // by it.
        View root = inflater.inflate(R.layout.sheet_bottom_statistics, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly; the view is appended as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional attach, so if a required view is missing the exception
        // is thrown with the root already added to parent.
        return bind(root);
    }

    /**
     * @param rootView a raiz de um <code>View</code> dito renderizado (inflado) anteriormente.
     * @return um novo objeto onde o layout renderizado contendo seus atributos é estabelecido.
     */
    @NonNull
    public static StatisticsSheetBinding bind(@NonNull View rootView) {
        // Assigned just before each search, so that after a failed lookup it still holds the ID of
        // the view that was not found.
        int id;
        // Labeled block: a failed lookup breaks out of it straight to the throw below, skipping
        // the remaining lookups and the constructor. Only the return at its end leaves without
        // throwing.
        missingId: {
            // findChildViewById returns null when no view with that ID is found. Its generic
            // result is cast to the local's type at this assignment, so a view of another class
            // under the same ID fails here with ClassCastException rather than at the null check.
            id = R.id.field_extended_goals_record;
            TextView extendedGoalsRecordText = ViewBindings.findChildViewById(rootView, id);
            if (extendedGoalsRecordText == null) {
                break missingId;
            }

            id = R.id.field_mini_games_record;
            TextView miniGamesRecordText = ViewBindings.findChildViewById(rootView, id);
            if (miniGamesRecordText == null) {
                break missingId;
            }

            id = R.id.field_overall_days_in_row;
            TextView overallDaysInRowText = ViewBindings.findChildViewById(rootView, id);
            if (overallDaysInRowText == null) {
                break missingId;
            }

            id = R.id.field_overall_learning;
            TextView overallLearningText = ViewBindings.findChildViewById(rootView, id);
            if (overallLearningText == null) {
                break missingId;
            }

            id = R.id.field_reflexes_record;
            TextView reflexesRecordText = ViewBindings.findChildViewById(rootView, id);
            if (reflexesRecordText == null) {
                break missingId;
            }

            // Example: if the layout lacks field_statistics_played_today, id equals that ID when
            // the break runs, the five views already found are discarded, and none of the 22 later
            // IDs is ever checked.
            id = R.id.field_statistics_played_today;
            TextView statisticsPlayedTodayText = ViewBindings.findChildViewById(rootView, id);
            if (statisticsPlayedTodayText == null) {
                break missingId;
            }

            id = R.id.field_today_broken;
            TextView todayBrokenText = ViewBindings.findChildViewById(rootView, id);
            if (todayBrokenText == null) {
                break missingId;
            }

            id = R.id.field_today_concepts;
            TextView todayConceptsText = ViewBindings.findChildViewById(rootView, id);
            if (todayConceptsText == null) {
                break missingId;
            }

            id = R.id.field_today_guess;
            TextView todayGuessText = ViewBindings.findChildViewById(rootView, id);
            if (todayGuessText == null) {
                break missingId;
            }

            id = R.id.field_today_intruders;
            TextView todayIntrudersText = ViewBindings.findChildViewById(rootView, id);
            if (todayIntrudersText == null) {
                break missingId;
            }

            id = R.id.field_today_matrix;
            TextView todayMatrixText = ViewBindings.findChildViewById(rootView, id);
            if (todayMatrixText == null) {
                break missingId;
            }

            id = R.id.field_today_pairs;
            TextView todayPairsText = ViewBindings.findChildViewById(rootView, id);
            if (todayPairsText == null) {
                break missingId;
            }

            id = R.id.field_today_pipes;
            TextView todayPipesText = ViewBindings.findChildViewById(rootView, id);
            if (todayPipesText == null) {
                break missingId;
            }

            id = R.id.field_today_positions;
            TextView todayPositionsText = ViewBindings.findChildViewById(rootView, id);
            if (todayPositionsText == null) {
                break missingId;
            }

            id = R.id.field_today_skewers;
            TextView todaySkewersText = ViewBindings.findChildViewById(rootView, id);
            if (todaySkewersText == null) {
                break missingId;
            }

            id = R.id.field_today_triangles;
            TextView todayTrianglesText = ViewBindings.findChildViewById(rootView, id);
            if (todayTrianglesText == null) {
                break missingId;
            }

            id = R.id.field_trophies_overall_record;
            TextView trophiesOverallRecordText = ViewBindings.findChildViewById(rootView, id);
            if (trophiesOverallRecordText == null) {
                break missingId;
            }

            // Icon lookups start here and run only after all seventeen field_ text views were
            // found, so a missing text view hides any missing icon.
            id = R.id.image_today_broken;
            ImageView todayBrokenIcon = ViewBindings.findChildViewById(rootView, id);
            if (todayBrokenIcon == null) {
                break missingId;
            }

            id = R.id.image_today_concepts;
            ImageView todayConceptsIcon = ViewBindings.findChildViewById(rootView, id);
            if (todayConceptsIcon == null) {
                break missingId;
            }

            id = R.id.image_today_guess;
            ImageView todayGuessIcon = ViewBindings.findChildViewById(rootView, id);
            if (todayGuessIcon == null) {
                break missingId;
            }

            id = R.id.image_today_intruders;
            ImageView todayIntrudersIcon = ViewBindings.findChildViewById(rootView, id);
            if (todayIntrudersIcon == null) {
                break missingId;
            }

            id = R.id.image_today_matrix;
            ImageView todayMatrixIcon = ViewBindings.findChildViewById(rootView, id);
            if (todayMatrixIcon == null) {
                break missingId;
            }

            id = R.id.image_today_pairs;
            ImageView todayPairsIcon = ViewBindings.findChildViewById(rootView, id);
            if (todayPairsIcon == null) {
                break missingId;
            }

            id = R.id.image_today_pipes;
            ImageView todayPipesIcon = ViewBindings.findChildViewById(rootView, id);
            if (todayPipesIcon == null) {
                break missingId;
            }

            id = R.id.image_today_positions;
            ImageView todayPositionsIcon = ViewBindings.findChildViewById(rootView, id);
            if (todayPositionsIcon == null) {
                break missingId;
            }

            id = R.id.image_today_skewers;
            ImageView todaySkewersIcon = ViewBindings.findChildViewById(rootView, id);
            if (todaySkewersIcon == null) {
                break missingId;
            }

            id = R.id.image_today_triangles;
            ImageView todayTrianglesIcon = ViewBindings.findChildViewById(rootView, id);
            if (todayTrianglesIcon == null) {
                break missingId;
            }

            // The only view outside the field_ and image_ groups; a miss here reports
            // inner_text_played_today.
            id = R.id.inner_text_played_today;
            TextView innerTextPlayedTodayText = ViewBindings.findChildViewById(rootView, id);
            if (innerTextPlayedTodayText == null) {
                break missingId;
            }

            // The cast succeeds only if the root is a LinearLayout; any other ViewGroup throws
            // ClassCastException here, even though every child lookup has already succeeded.
            return new StatisticsSheetBinding((LinearLayout) rootView, extendedGoalsRecordText,
                    miniGamesRecordText, overallDaysInRowText, overallLearningText,
                    reflexesRecordText, statisticsPlayedTodayText, todayBrokenText, todayConceptsText,
                    todayGuessText, todayIntrudersText, todayMatrixText, todayPairsText,
                    todayPipesText, todayPositionsText, todaySkewersText, todayTrianglesText,
                    trophiesOverallRecordText, todayBrokenIcon, todayConceptsIcon, todayGuessIcon,
                    todayIntrudersIcon, todayMatrixIcon, todayPairsIcon, todayPipesIcon,
                    todayPositionsIcon, todaySkewersIcon, todayTrianglesIcon,
                    innerTextPlayedTodayText);
        } /* missingId */

        // Reached only through a break, when id holds the ID whose lookup returned null.
        // getResourceName turns it into the package:id/name form, so the message reads "Missing
        // required view with ID: " followed by that name.
        throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(id));
    }
}
