/*
 * Picks, remembers and hands out the words used by a group of word mini-games, and adds helpers
 * that read word resources, manage favorites and reshape word text. Each game keeps one current
 * word or a short word list in a static field; its getter fills that field on first use,
 * markPlayed adds the finished word to the game's played set in Prefs and at once picks the next
 * one, and refreshForGame or refreshAll repick without recording anything. Most game picks use the
 * same tiers: easy words while fewer than MIN_SET_SIZE are played, then unplayed words, then any
 * word once all are played. Separately, refreshWordLists precomputes one word per daily mini-game,
 * which pickWordFor then serves by list position, so it should run before pickWordFor is relied
 * on.
 */
package com.evveza.verba.manager;

import android.content.Context;
import android.widget.Toast;

import com.evveza.verba.R;
import com.evveza.verba.util.AppUtils;

import app.reward.Badge;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

/**
 * All word state lives in static fields, so it is shared through getInstance and lasts as long as
 * the class stays loaded; the only instance field is wikiLinks.
 */
public class WordsManager {

    /**
     * Created lazily by getInstance; the private constructor leaves that as the only way to obtain
     * an instance.
     */
    private static WordsManager instance = null;
    private static final String LOG_TAG = "verbaLog_WordsMgr";

    /**
     * Current word for the broken game. This and the other single-word fields below stay null
     * until first picked, and each getter repicks when its field is null or empty.
     */
    private static String brokenWord;
    private static String chainWord;
    private static String conceptWord;
    /**
     * Image words chosen by refreshWordLists, one per entry of GameManager.DAILY_MINI_GAMES in
     * that order; pickWordFor reads the entry at the matching position for image-based games.
     */
    private static ArrayList<String> imageWordsPicked = new ArrayList<>();
    private static String guessWord;
    private static String halfWord;
    private static String intruderWord;
    private static String matrixWord;
    /**
     * Played-count threshold: a game with fewer played words than this draws its next word only
     * from the easy list.
     */
    public static final int MIN_SET_SIZE = 20;
    private static String positionWord;
    /**
     * Two words for the skewers game, with the target first and one filler that differs from it;
     * refillSkewers replaces the whole list.
     */
    private static ArrayList<String> skewerWords = new ArrayList<>();
    /**
     * Six words for the pairs game: one target or three easy words first, then filler up to six;
     * refreshPairs replaces the whole list.
     */
    private static ArrayList<String> pairWords = new ArrayList<>();
    private static String triangleWord;
    /**
     * Two words for the pipes game, target first and then a distinct filler; refreshPipes replaces
     * the whole list.
     */
    private static ArrayList<String> pipeWords = new ArrayList<>();
    /**
     * Regular words chosen by refreshWordLists, aligned by position with
     * GameManager.DAILY_MINI_GAMES in the same way as imageWordsPicked.
     */
    private static ArrayList<String> wordsPicked = new ArrayList<>();

    /**
     * Maps word ids, written as decimal strings, to reference pages; filled once per instance by
     * the initializer block of an anonymous HashMap subclass.
     */
    private final HashMap<String, String> wikiLinks = new HashMap<String, String>() {{

        put("1", "https://es.wikipedia.org/wiki/Teor\u00eda_helioc\u00e9ntrica");
        put("2", "https://es.wikipedia.org/wiki/Cubismo");
        put("3", "https://es.wikipedia.org/wiki/Hedera");
        put("4", "https://es.wikipedia.org/wiki/Alfarer\u00eda");
        put("5", "https://es.wikipedia.org/wiki/Savia");
        put("6", "https://es.wikipedia.org/wiki/Pedestal");
        put("7", "https://es.wikipedia.org/wiki/B\u00f3veda");
        put("8", "https://dle.rae.es/l\u00e1nguido");
        put("9", "https://dle.rae.es/sumidero");
        put("10", "https://es.wikipedia.org/wiki/Nimbus");
        put("11", "https://es.wikipedia.org/wiki/D\u00e1rsena");
        put("12", "https://es.wikipedia.org/wiki/Linotipia");
        put("13", "https://es.wikipedia.org/wiki/Bar\u00f3metro");
        put("14", "https://es.wikipedia.org/wiki/Brasa");
        put("15", "https://dle.rae.es/tulipa");
        put("16", "https://es.wikipedia.org/wiki/Cortafuegos_(forestal)");
        put("17", "https://es.wikipedia.org/wiki/Timonel");
        put("18", "https://es.wikipedia.org/wiki/Ung\u00fcento");
        put("19", "https://dle.rae.es/miscel\u00e1neo");
        put("20", "https://dle.rae.es/sempiterno");
        put("21", "https://es.wikipedia.org/wiki/Asertividad");
        put("22", "https://dle.rae.es/acritud");
        put("23", "https://es.wikipedia.org/wiki/Demagogia");
        put("24", "https://es.wikipedia.org/wiki/Augur");
        put("25", "https://es.wikipedia.org/wiki/Adulaci\u00f3n");
        put("26", "https://es.wikipedia.org/wiki/Mascar\u00f3n");
        put("27", "https://es.wikipedia.org/wiki/Hemiciclo");
        put("28", "https://es.wikipedia.org/wiki/Proa");
        put("29", "https://es.wikipedia.org/wiki/Sextante");
        put("30", "https://es.wikipedia.org/wiki/Moneda_(divisa)");
        put("31", "https://dle.rae.es/impertinente");
        put("32", "https://dle.rae.es/jir\u00f3n");
        put("33", "https://es.wikipedia.org/wiki/Anacoreta");
        put("34", "https://es.wikipedia.org/wiki/Concavidad");
        put("35", "https://dle.rae.es/frugal");
        put("36", "https://es.wikipedia.org/wiki/Petricor");
        put("37", "https://dle.rae.es/hendidura");
        put("38", "https://es.wikipedia.org/wiki/Anhedonia");
        put("39", "https://dle.rae.es/melifluo");
        put("40", "https://es.wikipedia.org/wiki/Hipnosis");
        put("41", "https://dle.rae.es/socavar");
        put("42", "https://es.wikipedia.org/wiki/Orden_j\u00f3nico");
        put("43", "https://dle.rae.es/tupido");
        put("44", "dle.rae.es/manido");
        put("45", "https://es.wikipedia.org/wiki/Ebanista");
        put("46", "https://es.wikipedia.org/wiki/Placer");
        put("47", "https://dle.rae.es/diseminar");
        put("48", "https://es.wikipedia.org/wiki/Hipocres\u00eda");
        put("49", "https://es.wikipedia.org/wiki/Escuela_c\u00ednica");
        put("50", "https://es.wikipedia.org/wiki/Hegemon\u00eda");
        put("51", "https://es.wikipedia.org/wiki/Condescendencia");
        put("52", "https://dle.rae.es/henchir");
        put("53", "https://es.wikipedia.org/wiki/Or\u00e1culo");
        put("54", "https://es.wikipedia.org/wiki/\u00c1gora");
        put("55", "https://es.wikipedia.org/wiki/Cenit");
        put("56", "https://es.wikipedia.org/wiki/Cu\u00f3rum");
        put("57", "https://es.wikipedia.org/wiki/Zozobrar");
        put("58", "https://es.wikipedia.org/wiki/Rudimento");
        put("59", "https://es.wikipedia.org/wiki/Ap\u00e1trida");
        put("60", "https://dle.rae.es/aliciente");
        put("61", "https://dle.rae.es/tunante");
        put("62", "https://es.wikipedia.org/wiki/Concupiscencia");
        put("63", "https://dle.rae.es/summum");
        put("64", "https://dle.rae.es/acaecer");
        put("65", "https://dle.rae.es/acuciante");
        put("66", "https://es.wikipedia.org/wiki/Despotismo");
        put("67", "https://es.wikipedia.org/wiki/Ductilidad");
        put("68", "https://dle.rae.es/calostro");

        put("69", "");
        put("70", "");
        put("71", "");
        put("72", "");
        put("73", "");
        put("74", "");
        put("75", "");
        put("76", "");
        put("77", "");
        put("78", "");
        put("79", "");
        put("80", "");
        put("81", "");
        put("82", "");
        put("83", "");
        put("84", "");
        put("85", "");
        put("86", "");
        put("87", "");
        put("88", "");
        put("89", "");
        put("90", "");
        put("91", "");
        put("92", "");
        put("93", "");
        put("94", "");
        put("95", "");
        put("96", "");
        put("97", "");
        put("98", "");
        put("99", "");
        put("100", "");
    }};

    private WordsManager() {
    }

    /**
     * Rebuilds skewerWords as a target plus one filler. The old pair is copied first so neither
     * old word is reused as filler, and in the easy tier not as target either. Example: with 25
     * played words and fewer than available_words_verba, the target comes from the unplayed words
     * and the filler from all words except the two previous ones.
     */
    private void refillSkewers(Context context) {

        ArrayList<String> oldSkewerWords = new ArrayList<>(skewerWords); // Backup old words
        skewerWords = new ArrayList<>(); // Empty it

        List<String> stopWords = getAllWords(context);
        // Read fresh from Prefs, so a word just saved by markSkewers is already excluded from the
        // pool.
        Set<String> mainWordsPlayed = getPlayedSet(context, "com.evveza.verba.game.SKEWERS");

        int mainWordsPlayedSize = mainWordsPlayed.size();
        // Played words are removed from the pool only while some words are still unplayed; once
        // every word is played, the else branch draws from the full list.
        if (mainWordsPlayedSize < context.getResources().getInteger(R.integer.available_words_verba)) { // Still words to play
            stopWords.removeAll(mainWordsPlayed); // Words that are already NOT played

            if (mainWordsPlayedSize < MIN_SET_SIZE) { // Still too many common words
                List<String> availableWords = getWordsByLevel(context, "0"); // Backup only EASY words
                availableWords.removeAll(mainWordsPlayed);
                availableWords.removeAll(oldSkewerWords);
                // Random.nextInt needs a positive bound, so this tier needs at least one easy word
                // that is neither played nor in the previous pair.
                skewerWords.add(availableWords.get(new Random().nextInt(availableWords.size()))); // Only EASY will be pushed as new word
            } else {
                skewerWords.add(stopWords.get(new Random().nextInt(stopWords.size())));
            }

            // Target word picked. Fill up with useless filler until 2 if needed
            List<String> uselessWords = getAllWords(context);
            // The filler may be a played word; it only avoids the previous pair, and the loop
            // below keeps it apart from the new target.
            uselessWords.removeAll(oldSkewerWords);
            Collections.shuffle(uselessWords);

            String potentialSecondWord = uselessWords.get(new Random().nextInt(uselessWords.size()));

            boolean validEntry = true;

            // A candidate not yet in the list is added, otherwise a fresh one is drawn; the loop
            // ends once two words are held, which needs a filler candidate that differs from the
            // target.
            while (validEntry) {
                if (skewerWords.size() < 2) {
                    if (!skewerWords.contains(potentialSecondWord)) {
                        skewerWords.add(potentialSecondWord);
                        uselessWords.remove(potentialSecondWord);

                    } else {
                        Collections.shuffle(uselessWords);
                        potentialSecondWord = uselessWords.get(new Random().nextInt(uselessWords.size()));
                    }
                } else {
                    validEntry = false;
                }
            }
        } else { // No more words to play
            // Removing the first pick before the second draw keeps that same entry from being
            // drawn twice.
            String oneWord = stopWords.get(new Random().nextInt(stopWords.size()));
            skewerWords.add(oneWord);
            stopWords.remove(oneWord); // Avoid later duplicate
            skewerWords.add(stopWords.get(new Random().nextInt(stopWords.size())));
        }
    }

    /**
     * Sets triangleWord by the common three tiers: under MIN_SET_SIZE played, a random unplayed
     * easy word; under available_words_verba played, any unplayed word; otherwise any word, with
     * repeats allowed. Example: 5 played gives an unplayed easy word, and 30 played out of a
     * larger available count gives an unplayed word from the full list.
     */
    private void pickTriangleWord(Context context) {
        List<String> refillList = getAllWords(context);
        // Read fresh from Prefs so a word just saved by markTriangles is excluded.
        Set<String> playedSet = getPlayedSet(context, "com.evveza.verba.game.TRIANGLES");

        if (playedSet.size() < MIN_SET_SIZE) { // Still too many common words
            List<String> availableWords = getWordsByLevel(context, "0"); // Backup only EASIER words
            availableWords.removeAll(playedSet);
            triangleWord = availableWords.get(new Random().nextInt(availableWords.size()));
        } else {
            if (playedSet.size() < context.getResources().getInteger(R.integer.available_words_verba)) { // Finite set
                refillList.removeAll(playedSet);
                triangleWord = refillList.get(new Random().nextInt(refillList.size()));
            } else {
                // Every word has been played, so the full list is used and repeats are possible.
                triangleWord = refillList.get(new Random().nextInt(refillList.size()));
            }
        }
    }

    /**
     * Writes an empty set under each game's itemsKey so its played words become eligible again;
     * the current picks in the static fields stay as they are until something repicks. An
     * exception stops the loop, leaving later games untouched, and is only recorded.
     */
    public static void clearAllPlayed(Context context) {
        try {
            for (Badge game : GameManager.GAMES) {
                // Empty the list of items played so that they can be replayed
                Prefs.putStringSet(game.itemsKey, new HashSet<>(), context);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Sums the played-set sizes over GameManager.GAMES, so a word played in two games counts
     * twice; if a lookup throws, the sum gathered so far is returned.
     */
    public static int countPlayedWords(Context context) {
        int totalSize = 0;

        try {
            for (Badge game : GameManager.GAMES) {
                totalSize += getPlayedSet(context, game.key).size();
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        return totalSize;
    }

    // All words known by the app
    public static List<String> getAllWords(Context context) {
        // Copies the resource array into a LinkedList because Arrays.asList alone gives a
        // fixed-size list, while callers shrink the result with removeAll and remove; each call
        // returns a new list.
        return new LinkedList<>(Arrays.asList(context.getResources().getStringArray(R.array.list_verba_words)));
    }

    // Only image words
    public static List<String> getImageWords(Context context) {
        // A new mutable copy on each call, for the same reason as in getAllWords.
        return new LinkedList<>(Arrays.asList(context.getResources().getStringArray(R.array.list_words_with_image)));
    }

    // All marked as favorites
    public static Set<String> getFavoriteWords(Context context) {
        // addFavoriteWord and removeFavoriteWord change the returned set and then write it back
        // under the same key.
        return Prefs.getStringSet("pref_key_list_favorite_words", context);
    }

    public static WordsManager getInstance() {
        if (instance == null) {
            instance = new WordsManager();
        }

        return instance;
    }

    /**
     * A mutable copy; refreshConcepts reads it by index to serve these concepts in array order
     * before any random pick.
     */
    public static List<String> getLandingConcepts(Context context) {
        return new LinkedList<>(Arrays.asList(context.getResources()
                .getStringArray(R.array.list_landing_concepts)));
    }

    /**
     * Looks up the array resource named from w, the word id and _related_concepts; Arrays.asList
     * gives a fixed-size view, so callers that remove entries must copy it first.
     */
    public static List<String> getRelatedConcepts(Context context, String wordId) {
        return Arrays.asList(context.getResources()
                .getStringArray(AppUtils.getResourceId(("w" + wordId + "_related_concepts"), "array", context)));
    }

    /**
     * Same lookup with the _unrelated_concepts suffix, and also fixed-size.
     */
    public static List<String> getUnrelatedConcepts(Context context, String wordId) {
        return Arrays.asList(context.getResources()
                .getStringArray(AppUtils.getResourceId(("w" + wordId + "_unrelated_concepts"), "array", context)));
    }

    /**
     * Chains and halves are read from fixed preference keys; any other id is matched against the
     * key of each entry in GameManager.GAMES and read from that entry's itemsKey. An unknown id, a
     * null id or a failing read leaves the empty set made at the start as the result.
     */
    public static Set<String> getPlayedSet(Context context, String miniGameId) {
        Set<String> set = new HashSet<>();

        try {
            if (miniGameId.equals("com.evveza.verba.game.CHAINS")) {
                set = Prefs.getStringSet("pref_key_list_played_chains", context);

            } else if (miniGameId.equals("com.evveza.verba.game.HALVES")) {
                set = Prefs.getStringSet("pref_key_list_played_halves", context);

            } else {
                // Other games keep their played items under their own items key
                for (Badge miniGame : GameManager.GAMES) {
                    if (miniGame.key.equals(miniGameId)) {
                        set = Prefs.getStringSet(miniGame.itemsKey, context);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        return set;
    }

    /**
     * Adds the word, saves, and shows the toast only when the set holds exactly one word
     * afterwards. Example: saving the first favorite shows it; adding that same word again keeps
     * the size at one, so the toast shows again; adding a second word does not.
     */
    public static void addFavoriteWord(Context context, String word) {
        try {
            Set<String> favoriteWordsSet = getFavoriteWords(context);

            favoriteWordsSet.add(word);
            Prefs.putStringSet("pref_key_list_favorite_words", favoriteWordsSet, context);

            if (favoriteWordsSet.size() == 1) { // First favorite word added
                AppUtils.showToastRes(context, R.string.toast_added_favorite_word, Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Builds numberOfWords distinct words drawn at random from all words. The first word is added
     * before any check, so a request of 0 or 1 returns one word; the loop ends only once enough
     * distinct words are held, so numberOfWords must not exceed the number of distinct entries.
     */
    public static ArrayList<String> randomWords(Context context, int numberOfWords) {
        List<String> mainWords = getAllWords(context);

        ArrayList<String> choices = new ArrayList<>();

        choices.add(mainWords.get(new Random().nextInt(mainWords.size())));
        String potentialWord = mainWords.get(new Random().nextInt(mainWords.size()));

        boolean validEntry = true;

        while (validEntry) {
            if (choices.size() < numberOfWords) {
                // An accepted candidate stays in potentialWord, so the next pass sees it as a
                // duplicate and draws again.
                if (!choices.contains(potentialWord)) {
                    choices.add(potentialWord);
                } else {
                    potentialWord = mainWords.get(new Random().nextInt(mainWords.size()));
                }
            } else {
                validEntry = false;
            }
        }

        return choices;
    }

    /**
     * Returns the related concept at the index that AppUtils.randomIndex gives for the list.
     */
    public static String randomRelatedConcept(Context context, String wordId) {
        List<String> allRelatedConcepts = getRelatedConcepts(context, wordId);
        return allRelatedConcepts.get(AppUtils.randomIndex(allRelatedConcepts));
    }

    /**
     * Saves the word before refreshBroken runs, so the new pick already excludes it. Since
     * brokenWord is assigned only at the end of refreshBroken, a failure at any step is recorded
     * and the previous word is kept.
     */
    private void markBroken(Context context, String brokenWord) {
        try {
            // Save them so won't appear later
            Set<String> brokenItems = getPlayedSet(context, "com.evveza.verba.game.BROKEN");
            brokenItems.add(brokenWord);
            Prefs.putStringSet("pref_key_list_played_broken", brokenItems, context);

            // So there is a new word
            refreshBroken(context);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Returns numberOfWords distinct related concepts. Each accepted concept is removed from the
     * pool so later draws cannot return it; numberOfWords must not exceed the number of concepts,
     * or Random.nextInt gets a zero bound and throws. Example: pool a, b, c and two wanted: b is
     * drawn, added and removed, then the held b counts as a duplicate and a fresh draw from a and
     * c is added.
     */
    public static List<String> randomRelatedConcepts(Context context, String wordId, int numberOfWords) {
        List<String> choices = new ArrayList<>();
        // Copy so picked concepts can be removed
        List<String> relatedConcepts = new ArrayList<>(getRelatedConcepts(context, wordId));

        String potentialWord = relatedConcepts.get(new Random().nextInt(relatedConcepts.size()));

        while (choices.size() < numberOfWords) {
            if (!choices.contains(potentialWord)) {
                choices.add(potentialWord);
                relatedConcepts.remove(potentialWord);
            } else {
                potentialWord = relatedConcepts.get(new Random().nextInt(relatedConcepts.size()));
            }
        }

        return choices;
    }

    /**
     * Saves under the fixed chains key that getPlayedSet also reads for chains, then repicks
     * chainWord from a pool that excludes the word.
     */
    private void markChain(Context context, String chainWord) {
        try {
            // Save them so won't appear later
            Set<String> chainItems = getPlayedSet(context, "com.evveza.verba.game.CHAINS");
            chainItems.add(chainWord);
            Prefs.putStringSet("pref_key_list_played_chains", chainItems, context);
            refreshChains(context);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Same as randomRelatedConcept, over the unrelated list.
     */
    public static String randomUnrelatedConcept(Context context, String wordId) {
        List<String> allUnrelatedWords = getUnrelatedConcepts(context, wordId);
        return allUnrelatedWords.get(AppUtils.randomIndex(allUnrelatedWords));
    }

    /**
     * Growing the concepts played set also moves refreshConcepts on to the next landing concept,
     * because that step indexes by the set's size.
     */
    private void markConcept(Context context, String conceptWord) {
        try {
            // Save them so won't appear later
            Set<String> conceptItems = getPlayedSet(context, "com.evveza.verba.game.CONCEPTS");
            conceptItems.add(conceptWord);
            Prefs.putStringSet("pref_key_list_played_concepts", conceptItems, context);

            // So there is a new word
            refreshConcepts(context);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Same distinct-draw scheme as randomRelatedConcepts, over the word's unrelated concepts, with
     * the same size limit on numberOfWords.
     */
    public static List<String> randomUnrelatedConcepts(Context context, String wordId, int numberOfWords) {
        List<String> choices = new ArrayList<>();
        // Copy so picked concepts can be removed
        List<String> unrelatedConcepts = new ArrayList<>(getUnrelatedConcepts(context, wordId));

        String potentialWord = unrelatedConcepts.get(new Random().nextInt(unrelatedConcepts.size()));

        while (choices.size() < numberOfWords) {
            if (!choices.contains(potentialWord)) {
                choices.add(potentialWord);
                unrelatedConcepts.remove(potentialWord);
            } else {
                potentialWord = unrelatedConcepts.get(new Random().nextInt(unrelatedConcepts.size()));
            }
        }

        return choices;
    }

    /**
     * Saves the word, then repicks guessWord from a pool that now excludes it.
     */
    private void markGuess(Context context, String guessWord) {
        try {
            // Save them so won't appear later
            Set<String> guessItems = getPlayedSet(context, "com.evveza.verba.game.GUESS");
            guessItems.add(guessWord);
            Prefs.putStringSet("pref_key_list_played_guess", guessItems, context);
            refreshGuess(context);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Draws one image word; if the draw fails, for example because the list is empty and
     * Random.nextInt rejects a zero bound, the exception is recorded and the string "1" is
     * returned.
     */
    public static String randomImageWord(Context context) {

        List<String> allImageWords = getImageWords(context);
        String selectedImageWord;

        try {
            selectedImageWord = allImageWords.get(new Random().nextInt(allImageWords.size()));
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
            selectedImageWord = "1";
        }

        return selectedImageWord;
    }

    /**
     * Writes under the fixed halves key, matching the special case in getPlayedSet, then repicks
     * halfWord.
     */
    private void markHalves(Context context, String halfWord) {
        try {
            // Save them so won't appear later
            Set<String> halvesItems = getPlayedSet(context, "com.evveza.verba.game.HALVES");
            halvesItems.add(halfWord);
            Prefs.putStringSet("pref_key_list_played_halves", halvesItems, context);
            refreshHalves(context);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Returns a new mutable list: "0" easy, "1" mid, "2" hard; any other string matches no case
     * and keeps the easy list loaded first. A null level makes the String switch throw
     * NullPointerException.
     */
    public static List<String> getWordsByLevel(Context context, String level) {
        List<String> refillList = new LinkedList<>(Arrays.asList(context.getResources().getStringArray(R.array.array_words_easy)));

        switch (level) {
            case "0":
                refillList = new LinkedList<>(Arrays.asList(context.getResources().getStringArray(R.array.array_words_easy)));
                break;
            case "1":
                refillList = new LinkedList<>(Arrays.asList(context.getResources().getStringArray(R.array.array_words_mid)));
                break;
            case "2":
                refillList = new LinkedList<>(Arrays.asList(context.getResources().getStringArray(R.array.array_words_hard)));
                break;
        }

        return refillList;
    }

    /**
     * Third entry of a metadata array such as getMetadata returns; throws
     * ArrayIndexOutOfBoundsException when there are fewer than three entries.
     */
    public static String thirdField(String[] metadata) {
        return metadata[2];
    }

    /**
     * Saves the word to the intruders played set, then repicks intruderWord without it.
     */
    private void markIntruder(Context context, String intruderWord) {
        try {
            // Save them so won't appear later
            Set<String> introItems = getPlayedSet(context, "com.evveza.verba.game.INTRUDERS");
            introItems.add(intruderWord);
            Prefs.putStringSet("pref_key_list_played_intruders", introItems, context);
            refreshIntruders(context);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Second entry of a metadata array; throws ArrayIndexOutOfBoundsException when there are fewer
     * than two entries.
     */
    public static String secondField(String[] metadata) {
        return metadata[1];
    }

    /**
     * Saves the word to the matrix played set, then repicks matrixWord so the new pick excludes
     * it.
     */
    private void markMatrix(Context context, String word) {
        try {
            // Save to words played
            Set<String> playedSet = getPlayedSet(context, "com.evveza.verba.game.MATRIX");
            playedSet.add(word);
            Prefs.putStringSet("pref_key_list_played_matrix", playedSet, context);

            refreshMatrix(context);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Builds the drawable name from w, the word and _image and asks AppUtils.getResourceId for its
     * id; if that throws, the exception is recorded and 0 is returned, a value Android never gives
     * a real resource.
     */
    public static int getImageResId(Context context, String word) {

        int resId = 0;

        // Image associated with the word
        try {
            resId = AppUtils.getResourceId("w" + word + "_image", "drawable", context);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        return resId;
    }

    /**
     * Saves the picked word, then rebuilds all six pair words; the previous six are kept out of
     * the new filler.
     */
    private void markPairs(Context context, String pickedWord) {
        try {
            // Save played list
            Set<String> playedSet = getPlayedSet(context, "com.evveza.verba.game.PAIRS");
            playedSet.add(pickedWord);
            Prefs.putStringSet("pref_key_list_played_pairs", playedSet, context);

            refreshPairs(context);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Reads the string array named from w, the word and _metadata; firstField, secondField and
     * thirdField index into the result.
     */
    public static String[] getMetadata(Context context, String word) {
        return context.getResources()
                .getStringArray(AppUtils.getResourceId("w" + word + "_metadata", "array", context));
    }

    /**
     * Saves the word to the pipes played set, then rebuilds both pipe words.
     */
    private void markPipes(Context context, String word) {
        try {
            // Save played list
            Set<String> hintsSet = getPlayedSet(context, "com.evveza.verba.game.PIPES");
            hintsSet.add(word);
            Prefs.putStringSet("pref_key_list_played_pipes", hintsSet, context);

            refreshPipes(context);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    public static int readMetadataInt(Context context, String[] metadata) {
        // Returned as is when metadata is null or lacks a second field, because the catch only
        // records the exception.
        int points = 1; // Just a security

        try {
            switch (secondField(metadata)) {
                case "0":
                    points = CoinsManager.applyCoinDiscount(context, 1);
                    break;
                case "1":
                    points = CoinsManager.applyCoinDiscount(context, 1);
                    break;
                case "2":
                    points = CoinsManager.applyCoinDiscount(context, 1);
                    break;
                default:
                    points = CoinsManager.applyCoinDiscount(context, 1);
                    break;
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        return points;
    }

    /**
     * Saves the word to the positions played set, then repicks positionWord without it.
     */
    private void markPositions(Context context, String word) {
        try {
            // Save played list
            Set<String> playedSet = getPlayedSet(context, "com.evveza.verba.game.POSITIONS");
            playedSet.add(word);
            Prefs.putStringSet("pref_key_list_played_positions", playedSet, context);

            refreshPositions(context);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Loads the metadata array again on each call; the result equals
     * firstField(getMetadata(context, word)).
     */
    public static String getMetadataFirst(Context context, String word) {
        return getMetadata(context, word)[0];
    }

    /**
     * Only the word passed in is added to the played set, and refillSkewers then rebuilds both
     * skewer words.
     */
    private void markSkewers(Context context, String skewerWord) {
        try {
            // Save them so it won't appear later
            Set<String> playedSkewers = getPlayedSet(context, "com.evveza.verba.game.SKEWERS");
            playedSkewers.add(skewerWord);
            Prefs.putStringSet("pref_key_list_played_skewers", playedSkewers, context);

            // Pick new words
            refillSkewers(context);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * First entry of a metadata array; throws ArrayIndexOutOfBoundsException when the array is
     * empty.
     */
    public static String firstField(String[] metadata) {
        return metadata[0];
    }

    /**
     * Saves the word, then calls pickTriangleWord so the new triangle word excludes it.
     */
    private void markTriangles(Context context, String word) {
        try {
            // Save to words played
            Set<String> playedSet = getPlayedSet(context, "com.evveza.verba.game.TRIANGLES");
            playedSet.add(word);
            Prefs.putStringSet("pref_key_list_played_triangles", playedSet, context);

            pickTriangleWord(context);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Same three-tier pick as pickTriangleWord, over the broken played set.
     */
    private void refreshBroken(Context context) {

        List<String> refillList = getAllWords(context);

        Set<String> playedSet = getPlayedSet(context, "com.evveza.verba.game.BROKEN");

        if (playedSet.size() < MIN_SET_SIZE) { // Still too many common words
            List<String> availableWords = getWordsByLevel(context, "0"); // Backup only EASIER words
            availableWords.removeAll(playedSet);
            // Random.nextInt needs a positive bound, so this tier needs at least one unplayed easy
            // word.
            brokenWord = availableWords.get(new Random().nextInt(availableWords.size()));
        } else {

            if (playedSet.size() < context.getResources().getInteger(R.integer.available_words_verba)) { // Finite set
                refillList.removeAll(playedSet);
                brokenWord = refillList.get(new Random().nextInt(refillList.size()));
            } else {
                brokenWord = refillList.get(new Random().nextInt(refillList.size()));
            }
        }
    }

    /**
     * A failure while reading favorites is recorded and reported as not a favorite.
     */
    public static boolean isFavorite(Context context, String word) {

        boolean isFavorite = false;

        try {
            isFavorite = getFavoriteWords(context).contains(word);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        return isFavorite;
    }

    /**
     * Same three-tier pick as pickTriangleWord, over the chains played set read from its fixed
     * key.
     */
    private void refreshChains(Context context) {
        List<String> refillList = getAllWords(context);

        Set<String> playedSet = getPlayedSet(context, "com.evveza.verba.game.CHAINS");

        if (playedSet.size() < MIN_SET_SIZE) { // Still too many common words
            List<String> availableWords = getWordsByLevel(context, "0"); // Backup only EASIER words
            availableWords.removeAll(playedSet);
            chainWord = availableWords.get(new Random().nextInt(availableWords.size()));

        } else {
            if (playedSet.size() < context.getResources().getInteger(R.integer.available_words_verba)) { // Finite set
                refillList.removeAll(playedSet);
                chainWord = refillList.get(new Random().nextInt(refillList.size()));
            } else {
                chainWord = refillList.get(new Random().nextInt(refillList.size()));
            }
        }
    }

    /**
     * Concatenates the values in ascending key order, whatever the insertion order, because the
     * keys are copied into a TreeSet. Example: entries 2 to C, 0 to A, 1 to B give ABC;
     * joinInOrder(charsToMap(word, ...)) rebuilds the word.
     */
    public static String joinInOrder(LinkedHashMap<Integer, String> map) {

        StringBuilder result = new StringBuilder();
        Set<Integer> treeSet = new TreeSet<>(map.keySet());

        for (Integer integer : treeSet) {
            result.append(map.get(integer));
        }

        return result.toString();
    }

    /**
     * Serves the landing concepts first, in array order, then falls back to the common three tiers
     * once their count is reached.
     */
    private void refreshConcepts(Context context) {

        List<String> refillList = getAllWords(context);

        Set<String> playedSet = getPlayedSet(context, "com.evveza.verba.game.CONCEPTS");

        int playedSetSize = playedSet.size();

        if (playedSetSize < getLandingConcepts(context).size()) { // Still explanatory ones to go
            // The played-set size serves as the index. Example: with three landing concepts and
            // one played, entry 1 is served; at three played, the easy tier takes over.
            conceptWord = getLandingConcepts(context).get(playedSet.size());
        } else {

            if (playedSetSize < MIN_SET_SIZE) { // Still too many common words
                List<String> availableWords = getWordsByLevel(context, "0"); // Backup only EASIER words
                availableWords.removeAll(playedSet);
                conceptWord = availableWords.get(new Random().nextInt(availableWords.size()));
            } else {
                if (playedSetSize < context.getResources().getInteger(R.integer.available_words_verba)) { // Finite set
                    refillList.removeAll(playedSet);
                    conceptWord = refillList.get(new Random().nextInt(refillList.size()));
                } else {
                    conceptWord = refillList.get(new Random().nextInt(refillList.size()));
                }
            }
        }
    }

    // Removes diacritics
    public static String stripAccents(String input, boolean toUp) {
        // NFD splits a letter such as an accented vowel into a base letter followed by a combining
        // mark, so deleting the marks in the character class leaves the base letter, as in é
        // becoming e; marks outside the class stay in the string.
        String strippedAccents = Normalizer.normalize(input, Normalizer.Form.NFD).replaceAll("[\u0300-\u0301-\u0308]", "");

        if (toUp) {
            strippedAccents = strippedAccents.toUpperCase();
        } else {
            strippedAccents = strippedAccents.toLowerCase();
        }

        return strippedAccents;
    }

    /**
     * Removing a word that is absent still writes the unchanged set back.
     */
    public static void removeFavoriteWord(Context context, String word) {
        try {
            Set<String> favoriteWordSet = getFavoriteWords(context);

            favoriteWordSet.remove(word);
            Prefs.putStringSet("pref_key_list_favorite_words", favoriteWordSet, context);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Same three-tier pick as pickTriangleWord, over the guess played set.
     */
    private void refreshGuess(Context context) {
        List<String> refillList = getAllWords(context);

        Set<String> playedSet = getPlayedSet(context, "com.evveza.verba.game.GUESS");

        int playedSetSize = playedSet.size();
        if (playedSetSize < MIN_SET_SIZE) { // Still too many common words
            List<String> availableWords = getWordsByLevel(context, "0"); // Backup only EASIER words
            availableWords.removeAll(playedSet);
            guessWord = availableWords.get(new Random().nextInt(availableWords.size()));

        } else {

            if (playedSetSize < context.getResources().getInteger(R.integer.available_words_verba)) { // Finite set
                refillList.removeAll(playedSet);
                guessWord = refillList.get(new Random().nextInt(refillList.size()));
            } else {
                guessWord = refillList.get(new Random().nextInt(refillList.size()));
            }
        }
    }

    /**
     * Boxes each char into a list so Collections.shuffle can permute it, then rebuilds the string;
     * the result has the same characters in random order, so casa may become saca.
     */
    public static String shuffleChars(String string) {

        List<Character> characters = new ArrayList<>();
        StringBuilder output = new StringBuilder();

        char[] chars = string.toCharArray();

        for (char c : chars) {
            characters.add(c);
        }

        Collections.shuffle(characters);

        for (Character character : characters) {
            output.append(character);
        }

        return output.toString();
    }

    /**
     * Same three-tier pick as pickTriangleWord, over the halves played set read from its fixed
     * key.
     */
    private void refreshHalves(Context context) {
        List<String> refillList = getAllWords(context);

        Set<String> playedSet = getPlayedSet(context, "com.evveza.verba.game.HALVES");

        if (playedSet.size() < MIN_SET_SIZE) { // Still too many common words
            List<String> availableWords = getWordsByLevel(context, "0"); // Backup only EASIER words
            availableWords.removeAll(playedSet);
            halfWord = availableWords.get(new Random().nextInt(availableWords.size()));
        } else {

            if (playedSet.size() < context.getResources().getInteger(R.integer.available_words_verba)) { // Finite set
                refillList.removeAll(playedSet);
                halfWord = refillList.get(new Random().nextInt(refillList.size()));
            } else {
                halfWord = refillList.get(new Random().nextInt(refillList.size()));
            }
        }
    }

    /**
     * Maps each char index to that char as a string, optionally stripped of accents and
     * upper-cased; insertion follows index order, and joinInOrder sorts by key in any case.
     */
    public static LinkedHashMap<Integer, String> charsToMap(String word, boolean toUp, boolean stripAccents) {

        LinkedHashMap<Integer, String> result = new LinkedHashMap<>();

        for (int i = 0; i < word.length(); i++) {
            String singleChar = String.valueOf(word.charAt(i));

            if (stripAccents) {
                // stripAccents is called with toUp true, so stripped characters come out upper
                // case even when toUp is false; for example Él with toUp false gives E and L.
                singleChar = stripAccents(singleChar, true);
            }

            if (toUp) {
                singleChar = singleChar.toUpperCase();
            }

            result.put(i, singleChar);
        }

        return result;
    }

    /**
     * Same three-tier pick as pickTriangleWord, over the intruders played set.
     */
    private void refreshIntruders(Context context) {

        List<String> refillList = getAllWords(context);

        Set<String> playedSet = getPlayedSet(context, "com.evveza.verba.game.INTRUDERS");

        int playedSetSize = playedSet.size();

        if (playedSetSize < MIN_SET_SIZE) { // Still too many common words
            List<String> availableWords = getWordsByLevel(context, "0"); // Backup only EASIER words
            availableWords.removeAll(playedSet);
            intruderWord = availableWords.get(new Random().nextInt(availableWords.size()));

        } else {

            if (playedSetSize < context.getResources().getInteger(R.integer.available_words_verba)) { // Finite set
                refillList.removeAll(playedSet);
                intruderWord = refillList.get(new Random().nextInt(refillList.size()));
            } else {
                intruderWord = refillList.get(new Random().nextInt(refillList.size()));
            }
        }
    }

    /**
     * Same three-tier pick as pickTriangleWord, over the matrix played set.
     */
    private void refreshMatrix(Context context) {
        List<String> refillList = getAllWords(context);

        Set<String> playedSet = getPlayedSet(context, "com.evveza.verba.game.MATRIX");

        int playedSetSize = playedSet.size();

        if (playedSetSize < MIN_SET_SIZE) { // Still too many common words
            List<String> availableWords = getWordsByLevel(context, "0"); // Backup only EASIER words
            availableWords.removeAll(playedSet);
            matrixWord = availableWords.get(new Random().nextInt(availableWords.size()));

        } else {

            if (playedSetSize < context.getResources().getInteger(R.integer.available_words_verba)) { // Finite set
                refillList.removeAll(playedSet);
                matrixWord = refillList.get(new Random().nextInt(refillList.size()));
            } else {
                matrixWord = refillList.get(new Random().nextInt(refillList.size()));
            }
        }
    }

    /**
     * Rebuilds pairWords to six words. Under MIN_SET_SIZE played it starts with three distinct
     * unplayed easy words; otherwise it starts with one unplayed target; once every word is
     * played, all six are filler. Example: 5 played gives three easy words plus three fillers, and
     * 40 played gives one target plus five fillers.
     */
    private void refreshPairs(Context context) {

        // Backup
        ArrayList<String> oldPairWords = new ArrayList<>(pairWords);
        // Empty
        pairWords = new ArrayList<>();

        // Define words available, either new / the real deal
        Set<String> playedSet = getPlayedSet(context, "com.evveza.verba.game.PAIRS");

        int wordsAvailable = context.getResources().getInteger(R.integer.available_words_verba);

        // While unplayed words remain, the list starts with the target tier; the else branch
        // handles the case where every word is played.
        if (playedSet.size() < wordsAvailable) {

            List<String> refillList = getAllWords(context);

            // Remove previously-played if there are still many non-played
            refillList.removeAll(playedSet);

            if (playedSet.size() < MIN_SET_SIZE) { // Still too many common words
                List<String> availableWords = getWordsByLevel(context, "0"); // Backup only EASIER words
                availableWords.removeAll(playedSet);
                availableWords.removeAll(oldPairWords); // To avoid repeat

                // Each pillar is removed after it is drawn, so the three pillars differ; this tier
                // needs at least three unplayed easy words outside the previous six.
                Collections.shuffle(availableWords);

                String pairPillar1 = availableWords.get(new Random().nextInt(availableWords.size()));
                availableWords.remove(pairPillar1); // To avoid same concept

                String pairPillar2 = availableWords.get(new Random().nextInt(availableWords.size()));
                availableWords.remove(pairPillar2); // To avoid same concept

                String pairPillar3 = availableWords.get(new Random().nextInt(availableWords.size()));

                pairWords.add(pairPillar1);
                pairWords.add(pairPillar2);
                pairWords.add(pairPillar3);

            } else {
                pairWords.add(refillList.get(new Random().nextInt(refillList.size()))); // Target word
            }

            // Target word picked. Fill up with useless filler until 6 if needed
            List<String> uselessWords = getAllWords(context);
            // Fillers may be played words; they only avoid the previous six, and the loop below
            // keeps them apart from the words already chosen.
            uselessWords.removeAll(oldPairWords); // Avoid previous words

            Collections.shuffle(uselessWords);

            String potentialUselessWord = uselessWords.get(new Random().nextInt(uselessWords.size()));

            boolean validEntry = true;

            while (validEntry) {
                if (pairWords.size() < 6) {
                    if (!pairWords.contains(potentialUselessWord)) { // No repeat
                        pairWords.add(potentialUselessWord);
                        uselessWords.remove(potentialUselessWord); // To avoid same concept
                    } else {
                        Collections.shuffle(uselessWords);
                        potentialUselessWord = uselessWords.get(new Random().nextInt(uselessWords.size()));
                    }
                } else {
                    validEntry = false;
                }
            }
        } else {
            // Every word is played, so six distinct words come from the full list minus the
            // previous six, with no target tier.
            List<String> refillList = getAllWords(context);
            refillList.removeAll(oldPairWords); // Avoid same as previous

            Collections.shuffle(refillList);

            String potentialUselessWord = (refillList.get(new Random().nextInt(refillList.size())));

            boolean validEntry = true;

            while (validEntry) {
                if (pairWords.size() < 6) {
                    if (!pairWords.contains(potentialUselessWord)) { // No repeat
                        pairWords.add(potentialUselessWord);
                        refillList.remove(potentialUselessWord); // To avoid same concept
                    } else {
                        Collections.shuffle(refillList);
                        potentialUselessWord = refillList.get(new Random().nextInt(refillList.size()));
                    }
                } else {
                    validEntry = false;
                }
            }
        }
    }

    /**
     * Rebuilds pipeWords as a target and one distinct filler. While unplayed words remain, the
     * target is an easy unplayed word outside the previous pair under MIN_SET_SIZE played, or any
     * unplayed word above it; fillers avoid the previous pair.
     */
    private void refreshPipes(Context context) {

        ArrayList<String> oldPipeWords = new ArrayList<>(pipeWords); // Backup old words
        pipeWords = new ArrayList<>(); // Empty it

        List<String> refillList = getAllWords(context);

        Set<String> hintsSet = getPlayedSet(context, "com.evveza.verba.game.PIPES");

        int hintsSetSize = hintsSet.size();

        if (hintsSetSize < context.getResources().getInteger(R.integer.available_words_verba)) { // Finite set

            // Remove previously-played if there are still many non-played
            refillList.removeAll(hintsSet);

            if (hintsSetSize < MIN_SET_SIZE) { // Still too many common words
                List<String> availableWords = getWordsByLevel(context, "0"); // Backup only EASY words
                availableWords.removeAll(hintsSet);
                availableWords.removeAll(oldPipeWords); // To avoid repeat
                pipeWords.add(availableWords.get(new Random().nextInt(availableWords.size()))); // Target word
            } else {
                pipeWords.add(refillList.get(new Random().nextInt(refillList.size()))); // Target word
            }

            // Target word picked. Fill up with useless filler until 2 if needed
            List<String> uselessWords = getAllWords(context);
            uselessWords.removeAll(oldPipeWords); // Avoid previous words

            Collections.shuffle(uselessWords);

            String uselessFiller = uselessWords.get(new Random().nextInt(uselessWords.size()));

            boolean validEntry = true;

            while (validEntry) {
                if (pipeWords.size() < 2) {
                    if (!pipeWords.contains(uselessFiller)) { // No repeat
                        pipeWords.add(uselessFiller);
                        uselessWords.remove(uselessFiller); // To avoid same concept
                    } else {
                        Collections.shuffle(uselessWords);
                        uselessFiller = uselessWords.get(new Random().nextInt(uselessWords.size()));
                    }
                } else {
                    validEntry = false;
                }
            }
        } else { // There are no words left in main problem set

            // Every word is played, so two entries are drawn from the full list, the first removed
            // before the second draw so they differ.
            String uselessFiller = refillList.get(new Random().nextInt(refillList.size())); // Target word
            pipeWords.add(uselessFiller);
            refillList.remove(uselessFiller); // To avoid duplicate
            pipeWords.add(refillList.get(new Random().nextInt(refillList.size()))); // Target word
        }
    }

    /**
     * Same three-tier pick as pickTriangleWord, over the positions played set.
     */
    private void refreshPositions(Context context) {
        List<String> refillList = getAllWords(context);

        Set<String> playedSet = getPlayedSet(context, "com.evveza.verba.game.POSITIONS");

        int playedSetSize = playedSet.size();

        if (playedSetSize < MIN_SET_SIZE) { // Still too many common words
            List<String> availableWords = getWordsByLevel(context, "0"); // Backup only EASY words
            availableWords.removeAll(playedSet);
            positionWord = availableWords.get(new Random().nextInt(availableWords.size())); // Target word
        } else {
            if (playedSetSize < context.getResources().getInteger(R.integer.available_words_verba)) { // Finite set
                refillList.removeAll(playedSet);
                positionWord = refillList.get(new Random().nextInt(refillList.size()));
            } else {
                positionWord = refillList.get(new Random().nextInt(refillList.size()));
            }
        }
    }

    /**
     * Repicks the current word for the given game key without recording anything as played; an
     * unknown key does nothing, and a null key makes the String switch throw NullPointerException.
     */
    public void refreshForGame(Context context, String miniGameKey) {
        switch (miniGameKey) {
            case "com.evveza.verba.game.BROKEN":
                refreshBroken(context);
                break;
            case "com.evveza.verba.game.CHAINS":
                refreshChains(context);
                break;
            case "com.evveza.verba.game.CONCEPTS":
                refreshConcepts(context);
                break;
            case "com.evveza.verba.game.GUESS":
                refreshGuess(context);
                break;
            case "com.evveza.verba.game.HALVES":
                refreshHalves(context);
                break;
            case "com.evveza.verba.game.INTRUDERS":
                refreshIntruders(context);
                break;
            case "com.evveza.verba.game.MATRIX":
                refreshMatrix(context);
                break;
            case "com.evveza.verba.game.PAIRS":
                refreshPairs(context);
                break;
            case "com.evveza.verba.game.PIPES":
                refreshPipes(context);
                break;
            case "com.evveza.verba.game.POSITIONS":
                refreshPositions(context);
                break;
            case "com.evveza.verba.game.SKEWERS":
                refillSkewers(context);
                break;
            case "com.evveza.verba.game.TRIANGLES":
                pickTriangleWord(context);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the held word and picks one only when none is held, so repeated calls give the same
     * word until markPlayed, refreshForGame or refreshAll changes it.
     */
    public String getBroken(Context context) {
        if (brokenWord == null || brokenWord.isEmpty()) {
            refreshBroken(context);
        }

        return brokenWord;
    }

    /**
     * Lazy like getBroken, over chainWord.
     */
    public String getChains(Context context) {
        if (chainWord == null || chainWord.isEmpty()) {
            refreshChains(context);
        }

        return chainWord;
    }

    /**
     * Lazy like getBroken; the first pick may be a landing concept.
     */
    public String getConcept(Context context) {
        if (conceptWord == null || conceptWord.isEmpty()) {
            refreshConcepts(context);
        }

        return conceptWord;
    }

    /**
     * Lazy like getBroken, over guessWord.
     */
    public String getGuess(Context context) {
        if (guessWord == null || guessWord.isEmpty()) {
            refreshGuess(context);
        }

        return guessWord;
    }

    // Word for the halves game
    public String getHalves(Context context) {
        if (halfWord == null || halfWord.isEmpty()) {
            refreshHalves(context);
        }

        return halfWord;
    }

    /**
     * Lazy like getBroken, over intruderWord.
     */
    public String getIntruder(Context context) {
        if (intruderWord == null || intruderWord.isEmpty()) {
            refreshIntruders(context);
        }

        return intruderWord;
    }

    /**
     * Lazy like getBroken, over matrixWord.
     */
    public String getMatrix(Context context) {
        if (matrixWord == null || matrixWord.isEmpty()) {
            refreshMatrix(context);
        }

        return matrixWord;
    }

    /**
     * Image-based games, those isExcludedMiniGame accepts, get an image word and all others a
     * regular one. A random word is set first and then replaced by the precomputed pick at the
     * position of miniGameId in DAILY_MINI_GAMES. If the precomputed list is empty,
     * refreshWordLists fills it for later calls but the random word is returned this time; an id
     * not in DAILY_MINI_GAMES also keeps the random word.
     */
    public String pickWordFor(Context context, String miniGameId) {

        String pickedWord = "1"; // Security net

        try {
            if (GameManager.isExcludedMiniGame(miniGameId)) {
                List<String> allImageWords = WordsManager.getImageWords(context);

                pickedWord = allImageWords.get(AppUtils.randomIndex(allImageWords));

                if (!imageWordsPicked.isEmpty()) {
                    for (int i = 0; i < GameManager.DAILY_MINI_GAMES.size(); i++) {
                        if (GameManager.DAILY_MINI_GAMES.get(i).id.equals(miniGameId)) {
                            // Position i is valid because refreshWordLists fills this list up to
                            // the size of DAILY_MINI_GAMES, in the same order.
                            pickedWord = imageWordsPicked.get(i);
                            break;
                        }
                    }
                } else {
                    refreshWordLists(context); // Refresh the lists so does not happen again
                }

            } else {
                // The random pick is a number turned into a string, bounded by
                // available_words_verba, used only until a precomputed pick replaces it.
                int randomNumber = AppUtils.randomInt(1, context.getResources().getInteger(R.integer.available_words_verba));
                pickedWord = String.valueOf(randomNumber);

                if (!wordsPicked.isEmpty()) {
                    for (int i = 0; i < GameManager.DAILY_MINI_GAMES.size(); i++) {
                        if (GameManager.DAILY_MINI_GAMES.get(i).id.equals(miniGameId)) {
                            pickedWord = wordsPicked.get(i);
                            break;
                        }
                    }
                } else {
                    refreshWordLists(context); // Refresh the lists so does not happen again
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        // After an exception, this holds whatever was last assigned before it: "1", the random
        // pick, or the precomputed word.
        return pickedWord;
    }

    /**
     * Lazy like getBroken; the stored list itself is returned, so changes the caller makes also
     * change the held pair words.
     */
    public ArrayList<String> getPairs(Context context) {
        if (pairWords == null || pairWords.isEmpty()) {
            refreshPairs(context);
        }

        return pairWords;
    }

    /**
     * Lazy like getPairs, and also returns the stored list itself.
     */
    public ArrayList<String> getPipes(Context context) {
        if (pipeWords == null || pipeWords.isEmpty()) {
            refreshPipes(context);
        }

        return pipeWords;
    }

    /**
     * Lazy like getBroken, over positionWord.
     */
    public String getPositions(Context context) {
        if (positionWord == null || positionWord.isEmpty()) {
            refreshPositions(context);
        }

        return positionWord;
    }

    /**
     * Lazy like getPairs, and also returns the stored list itself.
     */
    public ArrayList<String> getSkewers(Context context) {
        if (skewerWords == null || skewerWords.isEmpty()) {
            refillSkewers(context);
        }

        return skewerWords;
    }

    /**
     * Lazy like getBroken, picking through pickTriangleWord when no word is held.
     */
    public String getTriangle(Context context) {
        if (triangleWord == null || triangleWord.isEmpty()) {
            pickTriangleWord(context);
        }

        return triangleWord;
    }

    /**
     * Dispatches to the game's mark method, which records the word and picks the next; unknown
     * keys are ignored. The arguments are key then word, the reverse of recordMiniGamePlayed.
     */
    public void markPlayed(Context context, String miniGameKey, String word) {
        switch (miniGameKey) {
            case "com.evveza.verba.game.BROKEN":
                markBroken(context, word);
                break;
            case "com.evveza.verba.game.CHAINS":
                markChain(context, word);
                break;
            case "com.evveza.verba.game.CONCEPTS":
                markConcept(context, word);
                break;
            case "com.evveza.verba.game.GUESS":
                markGuess(context, word);
                break;
            case "com.evveza.verba.game.HALVES":
                markHalves(context, word);
                break;
            case "com.evveza.verba.game.INTRUDERS":
                markIntruder(context, word);
                break;
            case "com.evveza.verba.game.MATRIX":
                markMatrix(context, word);
                break;
            case "com.evveza.verba.game.PAIRS":
                markPairs(context, word);
                break;
            case "com.evveza.verba.game.PIPES":
                markPipes(context, word);
                break;
            case "com.evveza.verba.game.POSITIONS":
                markPositions(context, word);
                break;
            case "com.evveza.verba.game.SKEWERS":
                markSkewers(context, word);
                break;
            case "com.evveza.verba.game.TRIANGLES":
                markTriangles(context, word);
                break;
            default:
                break;
        }
    }

    /**
     * Adds the word to the image or regular played set used by refreshWordLists, chosen by
     * isExcludedMiniGame, then adds the game key to the played-today set; a failure is recorded
     * and the remaining writes are skipped.
     */
    public void recordMiniGamePlayed(Context context, String word, String miniGameKey) {

        try {
            if (GameManager.isExcludedMiniGame(miniGameKey)) {
                Set<String> playedImageWordsSet = Prefs.getStringSet("pref_key_list_mini_game_played_image_words", context);
                playedImageWordsSet.add(word);

                Prefs.putStringSet("pref_key_list_mini_game_played_image_words", playedImageWordsSet, context);
            } else {
                Set<String> playedRegularWordsSet = Prefs.getStringSet("pref_key_list_mini_game_played_words", context);
                playedRegularWordsSet.add(word);
                Prefs.putStringSet("pref_key_list_mini_game_played_words", playedRegularWordsSet, context);
            }

            Set<String> playedGamesToday = Prefs.getStringSet("pref_key_list_mini_games_played_today", context);
            playedGamesToday.add(miniGameKey);

            Prefs.putStringSet("pref_key_list_mini_games_played_today", playedGamesToday, context);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Runs refreshWordLists first and then each game's repick inside one try, so an exception in
     * any step skips every later step and leaves those games on their previous words.
     */
    public void refreshAll(Context context) {
        try {
            refreshWordLists(context);
            refreshConcepts(context);
            refreshGuess(context);
            refreshIntruders(context);
            refillSkewers(context);
            refreshPairs(context);
            refreshMatrix(context);
            refreshPositions(context);
            refreshBroken(context);
            refreshPipes(context);
            pickTriangleWord(context);
            refreshChains(context);

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Picks one regular word and one image word for each entry of DAILY_MINI_GAMES, distinct
     * within each list. Each played set is cleared once it grows past its pool size minus 30, and
     * while fewer than MIN_SET_SIZE regular words are played, regular picks come only from the
     * easy list.
     */
    public void refreshWordLists(Context context) {
        try {
            // All mini-game prompts for CARDS (regular, non-image) from a spread of all words
            Set<String> regularPlayed = Prefs.getStringSet("pref_key_list_mini_game_played_words", context);

            // With so many words, remember max last 30 = re-use
            if (regularPlayed.size() > context.getResources().getInteger(R.integer.available_words_verba) - 30) {
                Prefs.putStringSet("pref_key_list_mini_game_played_words", new HashSet<>(), context);
            }

            // Read again after the possible reset so the tier check and the removal below see the
            // cleared set.
            regularPlayed = Prefs.getStringSet("pref_key_list_mini_game_played_words", context);

            List<String> availableRegularWords = getAllWords(context);

            // Right after a reset the set is empty, so this easy tier always follows a reset.
            if (regularPlayed.size() < MIN_SET_SIZE) { // Still too many common words
                availableRegularWords = getWordsByLevel(context, "0"); // Backup only EASY words
            }

            availableRegularWords.removeAll(regularPlayed);

            wordsPicked = new ArrayList<>(); // Fresh list for the daily mini-games

            String initialWordPicking = availableRegularWords.get(new Random().nextInt(availableRegularWords.size()));

            wordsPicked.add(initialWordPicking);

            // The second candidate may equal the first; the loop then draws again, so the list
            // ends with distinct words, which needs the pool to hold at least as many distinct
            // words as DAILY_MINI_GAMES has entries.
            initialWordPicking = availableRegularWords.get(new Random().nextInt(availableRegularWords.size()));

            boolean validEntry = true;

            while (validEntry) {
                if (wordsPicked.size() < GameManager.DAILY_MINI_GAMES.size()) {
                    if (!wordsPicked.contains(initialWordPicking)) { // No repeat
                        wordsPicked.add(initialWordPicking);
                    } else {
                        initialWordPicking = availableRegularWords.get(new Random().nextInt(availableRegularWords.size()));
                    }
                } else {
                    validEntry = false;
                }
            }

            // All mini-game prompts for IMAGE words from a spread of all image words
            Set<String> imagesPlayed = Prefs.getStringSet("pref_key_list_mini_game_played_image_words", context);

            // Taken before the reset check, but the removal below reads the played set again, so a
            // reset here still widens the pool.
            List<String> availableImagesWords = getImageWords(context);

            // With so many words, remember max last 30 = re-use
            if (imagesPlayed.size() > WordsManager.getImageWords(context).size() - 30) {
                Prefs.putStringSet("pref_key_list_mini_game_played_image_words", new HashSet<>(), context);
            }

            // Refresh with latest
            availableImagesWords.removeAll(Prefs.getStringSet("pref_key_list_mini_game_played_image_words", context));

            imageWordsPicked = new ArrayList<>(); // Fresh list for the daily mini-games

            // Same distinct fill as for regular words, so the image pool also needs at least as
            // many distinct words as DAILY_MINI_GAMES has entries.
            initialWordPicking = availableImagesWords.get(new Random().nextInt(availableImagesWords.size()));

            imageWordsPicked.add(initialWordPicking);

            initialWordPicking = availableImagesWords.get(new Random().nextInt(availableImagesWords.size()));

            validEntry = true;

            while (validEntry) {
                if (imageWordsPicked.size() < GameManager.DAILY_MINI_GAMES.size()) {
                    if (!imageWordsPicked.contains(initialWordPicking)) { // No repeat
                        imageWordsPicked.add(initialWordPicking);
                    } else {
                        initialWordPicking = availableImagesWords.get(new Random().nextInt(availableImagesWords.size()));
                    }
                } else {
                    validEntry = false;
                }
            }

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }
}
