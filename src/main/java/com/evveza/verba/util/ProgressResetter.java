/*
 * Marks levels 1 through ordinal of a game as played, using WordsManager's shared instance, and
 * reports each one to the matching TrophyManager callback. Levels are passed in string form, and
 * there is one private helper per game. resetMixedGames runs the broken, matrix, skewers and guess
 * loops in that order. The guess and positions helpers also pass a solve time from
 * AppConstants.TimeIntervals: 5 s for resetGuessGames, 35 s for resetSlowGuessGames and the mixed
 * guess loop, and 30 s for positions.
 */
package com.evveza.verba.util;

import android.content.Context;

import com.evveza.verba.manager.TrophyManager;
import com.evveza.verba.manager.WordsManager;

public class ProgressResetter {
    
    /**
     * For ordinal 3 this marks and reports broken 1 to 3, then matrix 1 to 3, skewers 1 to 3 and
     * guess 1 to 3, which is twelve pairs of calls. An ordinal of 0 or less runs no loop.
     */
    private static void resetMixedGames(int ordinal, Context context) {
        // Fetched once and reused for every level in all four loops.
        WordsManager wordsManager = WordsManager.getInstance();
        
        for (int i = 1; i <= ordinal; i++) {
            // For each level, markPlayed runs before the trophy callback, and String.valueOf turns
            // the counter 1 into "1".
            wordsManager.markPlayed(context, AppConstants.GameActions.ACTION_BROKEN, String.valueOf(i));
            TrophyManager.onBrokenSolved(context, String.valueOf(i));
        }
        for (int i = 1; i <= ordinal; i++) {
            wordsManager.markPlayed(context, AppConstants.GameActions.ACTION_MATRIX, String.valueOf(i));
            TrophyManager.onMatrixSolved(context, String.valueOf(i));
        }
        
        for (int i = 1; i <= ordinal; i++) {
            wordsManager.markPlayed(context, AppConstants.GameActions.ACTION_SKEWERS, String.valueOf(i));
            TrophyManager.onSkewersSolved(context, String.valueOf(i));
        }
        
        for (int i = 1; i <= ordinal; i++) {
            wordsManager.markPlayed(context, AppConstants.GameActions.ACTION_GUESS, String.valueOf(i));
            // Guess solves here are reported with DURATION_35S_MS, 35000 ms, the same time
            // resetSlowGuessGames uses.
            TrophyManager.onGuessSolved(context, AppConstants.TimeIntervals.DURATION_35S_MS, String.valueOf(i));
        }
        
        
    }
    
    /**
     * Marks guess levels 1 through ordinal as played and reports each one through onGuessSolved
     * with DURATION_5S_MS, 5000 ms. It differs from resetSlowGuessGames only in that time.
     */
    private static void resetGuessGames(int ordinal, Context context) {
        WordsManager wordsManager = WordsManager.getInstance();

        
        for (int i = 1; i <= ordinal; i++) {
            wordsManager.markPlayed(context, AppConstants.GameActions.ACTION_GUESS, String.valueOf(i));
            TrophyManager.onGuessSolved(context, AppConstants.TimeIntervals.DURATION_5S_MS, String.valueOf(i));
        }
    }
    
    /**
     * Marks broken levels as played and reports each one to onBrokenSolved. It is the first loop
     * of resetMixedGames on its own.
     */
    private static void resetBrokenGames(int ordinal, Context context) {
        WordsManager wordsManager = WordsManager.getInstance();
        
        for (int i = 1; i <= ordinal; i++) {
            wordsManager.markPlayed(context, AppConstants.GameActions.ACTION_BROKEN, String.valueOf(i));
            TrophyManager.onBrokenSolved(context, String.valueOf(i));
        }
    }
    
    /**
     * Calls markPlayed with ACTION_CONCEPTS and then onConceptsSolved, for each level string from
     * "1" up to ordinal.
     */
    private static void resetConceptGames(int ordinal, Context context) {
        WordsManager wordsManager = WordsManager.getInstance();
        
        for (int i = 1; i <= ordinal; i++) {
            wordsManager.markPlayed(context, AppConstants.GameActions.ACTION_CONCEPTS, String.valueOf(i));
            TrophyManager.onConceptsSolved(context, String.valueOf(i));
        }
    }
    
    /**
     * Reports each guess solve with DURATION_35S_MS, 35000 ms, the same time the guess loop in
     * resetMixedGames uses.
     */
    private static void resetSlowGuessGames(int ordinal, Context context) {
        WordsManager wordsManager = WordsManager.getInstance();
        
        for (int i = 1; i <= ordinal; i++) {
            wordsManager.markPlayed(context, AppConstants.GameActions.ACTION_GUESS, String.valueOf(i));
            TrophyManager.onGuessSolved(context, AppConstants.TimeIntervals.DURATION_35S_MS, String.valueOf(i));
        }
    }
    
    /**
     * Marks intruder levels as played and reports each one to onIntrudersSolved. An ordinal below
     * 1 does nothing.
     */
    private static void resetIntruderGames(int ordinal, Context context) {
        WordsManager wordsManager = WordsManager.getInstance();
        
        for (int i = 1; i <= ordinal; i++) {
            wordsManager.markPlayed(context, AppConstants.GameActions.ACTION_INTRUDERS, String.valueOf(i));
            TrophyManager.onIntrudersSolved(context, String.valueOf(i));
        }
    }
    
    /**
     * Matches the matrix loop in resetMixedGames: markPlayed with ACTION_MATRIX, then
     * onMatrixSolved, for each level.
     */
    private static void resetMatrixGames(int ordinal, Context context) {
        WordsManager wordsManager = WordsManager.getInstance();
        
        for (int i = 1; i <= ordinal; i++) {
            wordsManager.markPlayed(context, AppConstants.GameActions.ACTION_MATRIX, String.valueOf(i));
            TrophyManager.onMatrixSolved(context, String.valueOf(i));
        }
    }
    
    /**
     * Marks pair levels with ACTION_PAIRS and reports each one to onPairsSolved.
     */
    private static void resetPairGames(int ordinal, Context context) {
        WordsManager wordsManager = WordsManager.getInstance();
        
        for (int i = 1; i <= ordinal; i++) {
            wordsManager.markPlayed(context, AppConstants.GameActions.ACTION_PAIRS, String.valueOf(i));
            TrophyManager.onPairsSolved(context, String.valueOf(i));
        }
    }
    
    /**
     * Apart from the guess helpers, this is the only helper that passes a solve time:
     * DURATION_30S_MS, 30000 ms, to onPositionsSolved.
     */
    private static void resetPositionGames(int ordinal, Context context) {
        WordsManager wordsManager = WordsManager.getInstance();
        
        for (int i = 1; i <= ordinal; i++) {
            wordsManager.markPlayed(context, AppConstants.GameActions.ACTION_POSITIONS, String.valueOf(i));
            TrophyManager.onPositionsSolved(context, AppConstants.TimeIntervals.DURATION_30S_MS, String.valueOf(i));
        }
    }
    
    /**
     * Matches the skewers loop in resetMixedGames: ACTION_SKEWERS to markPlayed, then
     * onSkewersSolved, for each level.
     */
    private static void resetSkewerGames(int ordinal, Context context) {
        WordsManager wordsManager = WordsManager.getInstance();
        
        for (int i = 1; i <= ordinal; i++) {
            wordsManager.markPlayed(context, AppConstants.GameActions.ACTION_SKEWERS, String.valueOf(i));
            TrophyManager.onSkewersSolved(context, String.valueOf(i));
        }
    }
    
    
    private static void resetUnused(Context context){
    
    }
    
    public static void resetDailyChallenge(Context context){
    
    }
    
    public static void resetMiniGames(Context context){
    
    }
    
    
    public static void resetTrophies(Context context){
        resetUnused(context);
    }
    
    
    public static void resetHints(Context context){
    
    }
    
    public static void resetPoints(Context context){
    
    }
    
    public static void resetReflexes(Context context){
    
    }
    
    public static void resetQuickSolved(Context context){
    
    }
    
    public static void resetSkips(Context context){
    
    }
    
    
    public static void resetFavorites(Context context){
    
    }
    
    public static void resetEvents(Context context){
    
    }
    
    
    
    
}
