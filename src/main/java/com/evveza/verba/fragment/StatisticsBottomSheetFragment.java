/*
 * Fills a bottom sheet with the player's statistics: a total learned count, per-game learned
 * counts, overall records read from preferences and the trophy total. Each value is read once in
 * onCreateView, so the sheet shows a snapshot taken when it opens. Games missing from the unlocked
 * list get a shared lock icon and dark count text, but their counts are still read and shown. The
 * concepts count has neither an icon nor a lock check.
 */
package com.evveza.verba.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evveza.verba.R;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.LearningManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.TrophyManager;

import java.util.ArrayList;
import java.util.Objects;

public class StatisticsBottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * Takes no arguments; all content is read from storage when the view is built.
     */
    public static StatisticsBottomSheetFragment newInstance() {
        return new StatisticsBottomSheetFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set in onCreate because a dialog fragment's style must be in place before its dialog is
        // created.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the dialog hosts the returned view.
        View view = inflater.inflate(R.layout.sheet_bottom_statistics, null);

        TextView totalLearned = view.findViewById(R.id.field_statistics_played_today);
        ImageView gamePairs = view.findViewById(R.id.image_today_pairs);
        ImageView gamePositions = view.findViewById(R.id.image_today_positions);
        ImageView gamePipes = view.findViewById(R.id.image_today_pipes);
        ImageView gameBroken = view.findViewById(R.id.image_today_broken);
        ImageView gameSkewers = view.findViewById(R.id.image_today_skewers);
        ImageView gameTriangles = view.findViewById(R.id.image_today_triangles);
        ImageView gameIntruders = view.findViewById(R.id.image_today_intruders);
        ImageView gameMatrix = view.findViewById(R.id.image_today_matrix);
        ImageView gameGuess = view.findViewById(R.id.image_today_guess);
        TextView conceptsLearned = view.findViewById(R.id.field_today_concepts);
        TextView guessLearned = view.findViewById(R.id.field_today_guess);
        TextView intrudersLearned = view.findViewById(R.id.field_today_intruders);
        TextView skewersLearned = view.findViewById(R.id.field_today_skewers);
        TextView pairsLearned = view.findViewById(R.id.field_today_pairs);
        TextView matrixLearned = view.findViewById(R.id.field_today_matrix);
        TextView positionsLearned = view.findViewById(R.id.field_today_positions);
        TextView brokenLearned = view.findViewById(R.id.field_today_broken);
        TextView pipesLearned = view.findViewById(R.id.field_today_pipes);
        TextView trianglesLearned = view.findViewById(R.id.field_today_triangles);
        TextView adminGoalsAchievedOverall = view.findViewById(R.id.field_overall_learning);
        TextView reflexRecord = view.findViewById(R.id.field_reflexes_record);
        TextView daysInRowOverall = view.findViewById(R.id.field_overall_days_in_row);
        TextView miniGamesOverall = view.findViewById(R.id.field_mini_games_record);
        TextView extendedGoalsOverall = view.findViewById(R.id.field_extended_goals_record);
        TextView totalTrophiesCount = view.findViewById(R.id.field_trophies_overall_record);

        // The two colours for per-game counts: dark for a locked game, default for an unlocked
        // one.
        int textColorDark = ResourcesCompat.getColor(getResources(), R.color.colorBackgroundDark, null);
        int textColorDefault = ResourcesCompat.getColor(getResources(), R.color.colorTextDefault, null);
        // This one list of unlocked game names drives every lock flag below.
        ArrayList<String> unlockedGames = GameManager.getUnlockedGameNames(getContext());

        // A game is locked when its name is absent from the list. For example, if the list lacks
        // the guess game, isGuessLocked is true.
        boolean isGuessLocked = !unlockedGames.contains("com.evveza.verba.game.GUESS");
        boolean isIntrudersLocked = !unlockedGames.contains("com.evveza.verba.game.INTRUDERS");
        boolean isSkewersLocked = !unlockedGames.contains("com.evveza.verba.game.SKEWERS");
        boolean isPairsLocked = !unlockedGames.contains("com.evveza.verba.game.PAIRS");
        boolean isMatrixLocked = !unlockedGames.contains("com.evveza.verba.game.MATRIX");
        boolean isPositionsLocked = !unlockedGames.contains("com.evveza.verba.game.POSITIONS");
        boolean isBrokenLocked = !unlockedGames.contains("com.evveza.verba.game.BROKEN");
        boolean isPipesLocked = !unlockedGames.contains("com.evveza.verba.game.PIPES");
        boolean isTrianglesLocked = !unlockedGames.contains("com.evveza.verba.game.TRIANGLES");

        // Obtain the game mode button images, switching to locked if necessary
        int guessImage = isGuessLocked ? R.drawable.ic_locked_game : R.drawable.ic_game_guess_96dp;
        // Every locked game falls back to the same lock drawable, so locked games are told apart
        // only by their place in the layout.
        int intrudersImage = isIntrudersLocked ? R.drawable.ic_locked_game : R.drawable.ic_game_intruders_96dp;
        int skewersImage = isSkewersLocked ? R.drawable.ic_locked_game : R.drawable.ic_game_skewers_96dp;
        int pairsImage = isPairsLocked ? R.drawable.ic_locked_game : R.drawable.ic_game_pairs_96dp;
        int positionsImage = isPositionsLocked ? R.drawable.ic_locked_game : R.drawable.ic_game_positions_96dp;
        int matrixImage = isMatrixLocked ? R.drawable.ic_locked_game : R.drawable.ic_game_matrix_96dp;
        int brokenImage = isBrokenLocked ? R.drawable.ic_locked_game : R.drawable.ic_game_broken_96dp;
        int pipesImage = isPipesLocked ? R.drawable.ic_locked_game : R.drawable.ic_game_pipes_96dp;
        int trianglesImage = isTrianglesLocked ? R.drawable.ic_locked_game : R.drawable.ic_game_triangles_96dp;

        // Read as a separate total rather than summed from the per-game counts below.
        int wordsLearned = LearningManager.getTotalLearnedCount(requireContext());
        totalLearned.setText(String.valueOf(wordsLearned));

        // Concepts game
        int wordsLearnedCount = LearningManager.getLearnedItems(requireContext(), "com.evveza.verba.game.CONCEPTS").size();
        // Concepts has no lock flag, so its count keeps the colour set by the layout.
        conceptsLearned.setText(String.valueOf(wordsLearnedCount));

        // Guess game
        gameGuess.setImageResource(guessImage);
        // Each game's count is the size of its learned-items list. The guess block sets the icon,
        // then the count, then the colour, and every block below repeats that order.
        wordsLearnedCount = LearningManager.getLearnedItems(requireContext(), "com.evveza.verba.game.GUESS").size();
        guessLearned.setText(String.valueOf(wordsLearnedCount));
        // Continuing the example, a locked guess game shows the lock icon and its count in the
        // dark colour.
        guessLearned.setTextColor(isGuessLocked ? textColorDark : textColorDefault);

        // Intruders game
        gameIntruders.setImageResource(intrudersImage);
        wordsLearnedCount = LearningManager.getLearnedItems(requireContext(), "com.evveza.verba.game.INTRUDERS").size();
        intrudersLearned.setText(String.valueOf(wordsLearnedCount));
        intrudersLearned.setTextColor(isIntrudersLocked ? textColorDark : textColorDefault);

        // Skewers game
        gameSkewers.setImageResource(skewersImage);
        wordsLearnedCount = LearningManager.getLearnedItems(requireContext(), "com.evveza.verba.game.SKEWERS").size();
        skewersLearned.setText(String.valueOf(wordsLearnedCount));
        skewersLearned.setTextColor(isSkewersLocked ? textColorDark : textColorDefault);

        // Pairs game
        gamePairs.setImageResource(pairsImage);
        wordsLearnedCount = LearningManager.getLearnedItems(requireContext(), "com.evveza.verba.game.PAIRS").size();
        pairsLearned.setText(String.valueOf(wordsLearnedCount));
        pairsLearned.setTextColor(isPairsLocked ? textColorDark : textColorDefault);

        // Matrix game
        gameMatrix.setImageResource(matrixImage);
        wordsLearnedCount = LearningManager.getLearnedItems(requireContext(), "com.evveza.verba.game.MATRIX").size();
        matrixLearned.setText(String.valueOf(wordsLearnedCount));
        matrixLearned.setTextColor(isMatrixLocked ? textColorDark : textColorDefault);

        // Positions game
        gamePositions.setImageResource(positionsImage);
        wordsLearnedCount = LearningManager.getLearnedItems(requireContext(), "com.evveza.verba.game.POSITIONS").size();
        positionsLearned.setText(String.valueOf(wordsLearnedCount));
        positionsLearned.setTextColor(isPositionsLocked ? textColorDark : textColorDefault);

        // Broken game
        gameBroken.setImageResource(brokenImage);
        wordsLearnedCount = LearningManager.getLearnedItems(requireContext(), "com.evveza.verba.game.BROKEN").size();
        brokenLearned.setText(String.valueOf(wordsLearnedCount));
        brokenLearned.setTextColor(isBrokenLocked ? textColorDark : textColorDefault);

        // Pipes game
        gamePipes.setImageResource(pipesImage);
        wordsLearnedCount = LearningManager.getLearnedItems(requireContext(), "com.evveza.verba.game.PIPES").size();
        pipesLearned.setText(String.valueOf(wordsLearnedCount));
        pipesLearned.setTextColor(isPipesLocked ? textColorDark : textColorDefault);

        // Triangles game
        gameTriangles.setImageResource(trianglesImage);
        wordsLearnedCount = LearningManager.getLearnedItems(requireContext(), "com.evveza.verba.game.TRIANGLES").size();
        trianglesLearned.setText(String.valueOf(wordsLearnedCount));
        trianglesLearned.setTextColor(isTrianglesLocked ? textColorDark : textColorDefault);

        // Fill the overall record fields
        int overallLearntGoalsAchieved = Prefs.getInt("pref_key_overall_learnt_goals_achieved", requireContext());
        // The five record fields show the integers exactly as stored under their preference keys.
        adminGoalsAchievedOverall.setText(String.valueOf(overallLearntGoalsAchieved));
        int overallReflexRecord = Prefs.getInt("pref_key_record_reflex", requireContext());
        reflexRecord.setText(String.valueOf(overallReflexRecord));
        int overallDaysInRow = Prefs.getInt("pref_key_days_in_row_overall_record", requireContext());
        daysInRowOverall.setText(String.valueOf(overallDaysInRow));
        int overallMiniGames = Prefs.getInt("pref_key_overall_completed_mini_games", requireContext());
        miniGamesOverall.setText(String.valueOf(overallMiniGames));
        int overallExtendedGoalsAchieved = Prefs.getInt("pref_key_overall_extended_goals", requireContext());
        extendedGoalsOverall.setText(String.valueOf(overallExtendedGoalsAchieved));

        // Fill the trophies count
        int totalTrophiesCountValue = TrophyManager.getTotalTrophyCount(requireContext());
        // The trophy total comes from TrophyManager, not from preferences.
        totalTrophiesCount.setText(String.valueOf(totalTrophiesCountValue));

        // getDialog is non-null here when the fragment is shown as a dialog, since DialogFragment
        // builds the dialog before it inflates the view.
        Dialog dialog = getDialog();
        // Fails fast with a NullPointerException if the fragment is used without a dialog.
        Objects.requireNonNull(dialog);
        // Setting the animation style on the window attributes gives this sheet its slide
        // animation.
        dialog.getWindow().getAttributes().windowAnimations = R.style.SlideBottomDialogAnimation;
        // Dims the content behind the sheet to 60 percent.
        getDialog().getWindow().setDimAmount(0.6f);

        return view;
    }
}
