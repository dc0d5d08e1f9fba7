/*
 * Turns a chosen set of local preferences into a JSON object for a Play Games saved game, and
 * reads such an object back. The Activity constructor copies each key of KEYS that holds a value,
 * wrapping string sets in JSONArray. The byte constructors parse UTF-8 JSON and fall back to an
 * empty object on any failure. getBytes serialises the object for writing, toJson hands out that
 * same live object, and the level, points and feathers getters read integers from it for display.
 */
package com.evveza.verba.playgames;

import android.app.Activity;
import android.content.Context;

import com.evveza.verba.R;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;

/**
 * Payload of the Play Games saved game: a JSON object holding the preferences that
 * Prefs.restoreFromCloud reads back, under the same keys. String sets are stored as JSON arrays,
 * the other values as stored. A key the device has never written is left out, and the restore then
 * reads the same default (false, 0, "" or an empty set) that the Prefs getters give.
 */
public class CloudSaveData {

    /** Every key Prefs.restoreFromCloud reads from the JSON; both lists must change together. */
    private static final String[] KEYS = {
            Prefs.KEY_IS_ONBOARDING_DONE,
            Prefs.KEY_SOUND_EFFECTS_ENABLED,
            Prefs.KEY_LEARNING_REMINDER_ENABLED,
            Prefs.KEY_LEARNING_REMINDER_HH_MM,
            Prefs.KEY_HOME_CARD_FEEDBACK_QUESTION_ID,
            Prefs.KEY_LANGUAGE,
            Prefs.KEY_USER_LEVEL,
            Prefs.KEY_POINTS,
            Prefs.KEY_COINS,
            Prefs.KEY_OVERALL_LEARNT_GOALS_ACHIEVED,
            Prefs.KEY_OVERALL_HINTS_USED,
            Prefs.KEY_OVERALL_SKIP_USED,
            Prefs.KEY_OVERALL_QUICK_SOLVED_WORDS,
            Prefs.KEY_OVERALL_COMPLETED_MINI_GAMES,
            Prefs.KEY_RECORD_REFLEX,
            Prefs.KEY_LIST_FAVORITE_WORDS_SHARED_DATES,
            Prefs.KEY_OVERALL_PROPOSED_WORDS,
            Prefs.KEY_OVERALL_EXTENDED_GOALS,
            Prefs.KEY_BOOSTER_SKIP_COUNTER,
            Prefs.KEY_BOOSTER_SIMPLE_COUNTER,
            Prefs.KEY_BOOSTER_TIME_COUNTER,
            Prefs.KEY_BOOSTER_IMAGE_COUNTER,
            Prefs.KEY_BOOSTER_SPECIAL_COUNTER,
            Prefs.KEY_LIST_FAVORITE_WORDS,
            Prefs.KEY_LIST_PLAYED_CONCEPTS,
            Prefs.KEY_LIST_PLAYED_GUESS,
            Prefs.KEY_LIST_PLAYED_INTRUDERS,
            Prefs.KEY_LIST_PLAYED_SKEWERS,
            Prefs.KEY_LIST_PLAYED_PAIRS,
            Prefs.KEY_LIST_PLAYED_MATRIX,
            Prefs.KEY_LIST_PLAYED_POSITIONS,
            Prefs.KEY_LIST_PLAYED_BROKEN,
            Prefs.KEY_LIST_PLAYED_PIPES,
            Prefs.KEY_LIST_PLAYED_TRIANGLES,
            Prefs.KEY_LIST_PLAYED_CHAINS,
            Prefs.KEY_LIST_PLAYED_HALVES,
            Prefs.KEY_LIST_MINI_GAME_PLAYED_WORDS,
            Prefs.KEY_LIST_MINI_GAME_PLAYED_IMAGE_WORDS,
            Prefs.KEY_CURRENT_AUTHOR_GAME_COMPLETED,
            Prefs.KEY_DAYS_IN_ROW_OVERALL_RECORD,
            Prefs.KEY_CHALLENGE_OVERALL_RECORD,
            Prefs.KEY_LIST_ACHIEVED_TROPHIES_CONCEPTS,
            Prefs.KEY_LIST_ACHIEVED_TROPHIES_PAIRS,
            Prefs.KEY_LIST_ACHIEVED_TROPHIES_POSITIONS,
            Prefs.KEY_LIST_ACHIEVED_TROPHIES_INTRUDERS,
            Prefs.KEY_LIST_ACHIEVED_TROPHIES_BROKEN,
            Prefs.KEY_LIST_ACHIEVED_TROPHIES_MATRIX,
            Prefs.KEY_LIST_ACHIEVED_TROPHIES_SKEWERS,
            Prefs.KEY_LIST_ACHIEVED_TROPHIES_GUESS,
            Prefs.KEY_LIST_ACHIEVED_TROPHIES_PIPES,
            Prefs.KEY_LIST_ACHIEVED_TROPHIES_TRIANGLES,
            Prefs.KEY_LIST_ACHIEVED_TROPHIES_CHAINS,
            Prefs.KEY_LIST_ACHIEVED_TROPHIES_HALVES,
            Prefs.KEY_LIST_ACHIEVED_TROPHIES_LEARN_OVERALL,
            Prefs.KEY_LIST_ACHIEVED_TROPHIES_POINTS,
            Prefs.KEY_LIST_ACHIEVED_TROPHIES_USED_HINTS,
            Prefs.KEY_LIST_ACHIEVED_TROPHIES_USED_SKIP,
            Prefs.KEY_LIST_ACHIEVED_TROPHIES_PLAYED_SINGLE_DAY,
            Prefs.KEY_LIST_ACHIEVED_TROPHIES_REFLEXES,
            Prefs.KEY_LIST_ACHIEVED_TROPHIES_QUICK_SOLVED,
            Prefs.KEY_LIST_ACHIEVED_TROPHIES_COMPLETED_MINIGAMES,
            Prefs.KEY_LIST_ACHIEVED_TROPHIES_COMPLETED_CHALLENGES,
            Prefs.KEY_LIST_ACHIEVED_TROPHIES_SHARED_FAVORITE_WORDS,
            Prefs.KEY_LIST_ACHIEVED_TROPHIES_COMPLETED_EVENT_WORDS,
            Prefs.KEY_LIST_ACHIEVED_TROPHIES_RECORD_DAYS_IN_ROW,
            Prefs.KEY_LIST_ACHIEVED_TROPHIES_PROPOSED_WORDS,
            Prefs.KEY_LIST_ACHIEVED_TROPHIES_EXTENDED_GOALS_RECORD,
            Prefs.KEY_EVENT_CULTURAL_TICKETS,
            Prefs.KEY_LIST_EVENT_SOLVED_DATES_2023_02,
            Prefs.KEY_LIST_EVENT_SOLVED_DATES_2023_03,
            Prefs.KEY_LIST_EVENT_SOLVED_DATES_2023_04,
            Prefs.KEY_LIST_EVENT_SOLVED_DATES_2023_05,
            Prefs.KEY_LIST_EVENT_SOLVED_DATES_2023_06,
            Prefs.KEY_LIST_EVENT_SOLVED_DATES_2023_07,
            Prefs.KEY_LIST_EVENT_SOLVED_DATES_2023_08,
            Prefs.KEY_LIST_EVENT_SOLVED_DATES_2023_09,
            Prefs.KEY_LIST_EVENT_SOLVED_DATES_2023_10,
            Prefs.KEY_LIST_EVENT_SOLVED_DATES_2023_11,
            Prefs.KEY_LIST_EVENT_SOLVED_DATES_2023_12,
            Prefs.KEY_LIST_EVENT_SOLVED_DATES_2024_01,
            Prefs.KEY_LIST_EVENT_SOLVED_DATES_2024_02,
            Prefs.KEY_LIST_EVENT_SOLVED_DATES_2024_03,
            Prefs.KEY_LIST_EVENT_SOLVED_DATES_2024_04,
            Prefs.KEY_LIST_EVENT_SOLVED_DATES_2024_05,
            Prefs.KEY_LIST_EVENT_SOLVED_DATES_2024_06,
            Prefs.KEY_LIST_EVENT_SOLVED_DATES_2024_07,
            Prefs.KEY_LIST_EVENT_SOLVED_DATES_2024_08,
            Prefs.KEY_LIST_EVENT_SOLVED_DATES_2024_09,
            Prefs.KEY_LIST_EVENT_SOLVED_DATES_2024_10,
            Prefs.KEY_LIST_EVENT_SOLVED_DATES_2024_11,
            Prefs.KEY_LIST_EVENT_SOLVED_DATES_2024_12,
    };

    /**
     * The one object every method works on: a constructor sets it once and it is never replaced,
     * but toJson lets callers change its contents.
     */
    private final JSONObject json;

    /** Snapshot of the local preferences, written to the saved game by commitSnapshot. */
    public CloudSaveData(Activity activity) {
        json = new JSONObject();
        // getAll gives every stored entry; a key the device never wrote is absent, so get returns
        // null for it.
        Map<String, ?> allPrefs = Prefs.getPrefs(activity).getAll();
        // Only the listed keys are copied: any other preference stays on the device.
        for (String key : KEYS) {
            // The try is per key, so a value that put rejects is recorded and skipped while the
            // remaining keys are still written.
            try {
                Object value = allPrefs.get(key);
                // Wrapping a set in a JSONArray makes it serialise as a JSON array of its
                // elements: the set {a, b} becomes ["a","b"], in the set's iteration order.
                if (value instanceof Set) {
                    json.put(key, new JSONArray((Set<?>) value));
                } else if (value != null) {
                    // Booleans, numbers and strings go in as the stored objects, so each keeps its
                    // JSON type, for example true or 42.
                    json.put(key, value);
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }
    }

    /**
     * Data read from a saved game. The timestamp and the description come from the snapshot
     * metadata; only the data is kept.
     */
    public CloudSaveData(byte[] data, long lastModifiedTimestamp) {
        json = parse(data);
    }

    public CloudSaveData(byte[] data, String description) {
        json = parse(data);
    }

    /** Data that is not UTF-8 JSON gives an empty object, which reads as level 0. */
    private static JSONObject parse(byte[] data) {
        try {
            // Bytes that are not valid UTF-8 decode with replacement characters rather than
            // failing, so the JSONObject parse is what rejects them; null data throws here too and
            // is caught.
            return new JSONObject(new String(data, StandardCharsets.UTF_8));
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
            // An empty array decodes to an empty string, which JSONObject rejects, so it also ends
            // here with an empty object.
            return new JSONObject();
        }
    }

    public byte[] getBytes() {
        // Encodes with the charset that parse decodes with, so the bytes of one instance given to
        // a byte constructor yield an equal object.
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public JSONObject toJson() {
        // Returns the live object, not a copy: a put through it changes what getBytes writes
        // later.
        return json;
    }

    public int getLevel() {
        // Reads the user level key, the same key the Activity constructor copied from the
        // preferences.
        return JsonUtils.getInt(json, Prefs.KEY_USER_LEVEL);
    }

    public String getLevelText() {
        // Decimal text of getLevel, so level 12 shows as 12.
        return String.valueOf(getLevel());
    }

    public String getPointsText(Context context) {
        // Number, one space, then the localised label: 250 points gives "250 " followed by the
        // label_points text.
        return JsonUtils.getInt(json, Prefs.KEY_POINTS) + " " + context.getString(R.string.label_points);
    }

    public String getFeathersText(Context context) {
        // Reads the coins key but shows it with the feathers label, so 40 coins read as "40 " plus
        // the label_feathers text.
        return JsonUtils.getInt(json, Prefs.KEY_COINS) + " " + context.getString(R.string.label_feathers);
    }
}
