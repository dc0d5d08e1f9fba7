/*
 * Shows a timed word-search event as a full-screen dialog: a grid of covered letter cells, where
 * each uncovered cell costs one shovel and the hidden word's letters sit at fixed grid positions.
 * onCreateDialog chooses a puzzle by the current month and the event's cellCost, then builds
 * CharacterGridAdapter. It also wires the currency, info and exit buttons and registers a receiver
 * for shovel purchases, which onDismiss unregisters. Revealed positions and the shovel count are
 * kept by EventSearchCharacters and read back on each check, so progress carries over when the
 * dialog is reopened. When every position of the word has been revealed, the word's cells turn
 * golden and a reward dialog is shown after a short delay.
 */
package com.evveza.verba.timed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import com.evveza.verba.R;
import com.evveza.verba.fragment.InfoDialogFragment2;
import com.evveza.verba.fragment.RewardClaimFragment;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.VerbaWordView;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.AdManager;
import com.evveza.verba.manager.AssistantMessages;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Owns the dialog view and the UI fields shared with the inner adapter and the receiver; gridView,
 * messageText and currencyCountText are only usable after onCreateDialog has assigned them.
 */
public class TimedSearchCharactersDialog extends ImmersiveDialogFragment {
    // Tag for logging
    public static final String LOG_TAG = "verbaLog_EvSrchChar";

    // Constants for indices
    public static final int INDEX_FIRST = 0;
    /**
     * These, together with INDEX_FIRST, are the offsets createPuzzle accepts: 0, 1 and 2 pick the
     * first three words of a month, and any other value, including INDEX_FOURTH, picks the fourth.
     */
    public static final int INDEX_SECOND = 1;
    public static final int INDEX_THIRD = 2;
    public static final int INDEX_FOURTH = 3;

    // Intent Filter Setup
    private final IntentFilter actionFilter = new IntentFilter() {{
        // Lists the two purchase actions handled in rewardReceiver's switch; an action added here
        // without a matching case there would be received and ignored.
        addAction("com.evveza.verba.action.ACTION_PURCHASE_EVENT_SEARCH_CHARACTERS_CURRENCY_1");
        addAction("com.evveza.verba.action.ACTION_PURCHASE_EVENT_SEARCH_CHARACTERS_CURRENCY_2");
    }};

    // UI Components
    private View dialogView;
    /**
     * The adapter is set once in onCreateDialog, and the adapter turns the item click listener on
     * or off depending on whether the puzzle is already complete.
     */
    private GridView gridView;
    private TextView currencyCountText;
    /**
     * Status line that the adapter sets to either the ongoing text or the completed text.
     */
    private TextView messageText;

    // Broadcast Receiver for reward actions
    private final BroadcastReceiver rewardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // A null intent or a null action is skipped, and any other action matches no case and
            // has no effect.
            if (intent != null && intent.getAction() != null) {
                try {
                    switch (intent.getAction()) {
                        case "com.evveza.verba.action.ACTION_PURCHASE_EVENT_SEARCH_CHARACTERS_CURRENCY_1":
                            // The receiver does not change the shovel count; it only re-reads the
                            // stored value and shows it.
                            updateCurrencyText();
                            // The amount in the message is fixed text, 1× for this action and 3×
                            // for the second one, independent of the stored count.
                            String message1 = TimedSearchCharactersDialog.this.getString(R.string.toast_you_earned) + " 1× " + TimedSearchCharactersDialog.this.getString(R.string.label_shovels) + "!";
                            // Attached to dialogView so the snack appears inside the full-screen
                            // dialog instead of behind it.
                            AssistantMessages.showSnackMessage(dialogView, TimedSearchCharactersDialog.this.getContext(),
                                    message1, R.drawable.bg_snack_golden,
                                    R.drawable.ic_search_character_currency_round_96dp, R.drawable.ic_close_brown_20dp, R.color.colorTextGolden);
                            break;
                        case "com.evveza.verba.action.ACTION_PURCHASE_EVENT_SEARCH_CHARACTERS_CURRENCY_2":
                            updateCurrencyText();
                            String message2 = TimedSearchCharactersDialog.this.getString(R.string.toast_you_earned) + " 3× " + TimedSearchCharactersDialog.this.getString(R.string.label_shovels) + "!";
                            AssistantMessages.showSnackMessage(dialogView, TimedSearchCharactersDialog.this.getContext(),
                                    message2, R.drawable.bg_snack_golden,
                                    R.drawable.ic_search_character_currency_round_96dp, R.drawable.ic_close_brown_20dp, R.color.colorTextGolden);
                            break;
                    }
                } catch (Exception e) {
                    // Errors such as getString on a fragment that is no longer attached, which
                    // throws IllegalStateException, are recorded instead of escaping onReceive.
                    AnalyticsLogger.recordException(e);
                }
            }
        }
    };

    /**
     * Takes no arguments; the puzzle is chosen from the event state when the dialog is created,
     * not from a bundle.
     */
    public static TimedSearchCharactersDialog newInstance() {
        return new TimedSearchCharactersDialog();
    }

    // Method to define the puzzle for the event
    private SearchPuzzle createPuzzle(int offset) {
        // Calendar.MONTH is zero-based and taken in the default time zone, so January is 0,
        // matches no case below and uses the default words along with any other month that has no
        // case.
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        // Every branch returns, so no case falls through into the next even though default is
        // written first; Java picks the matching label wherever default sits.
        switch (currentMonth) {
            default:
                if (offset == INDEX_FIRST) {
                    // letterIndices lists positions in letters in spelling order: for ANUAL,
                    // letters[12]=A, [8]=N, [4]=U, [5]=A and [6]=L. The other entries only fill
                    // the grid.
                    return new SearchPuzzle("ANUAL",
                            new int[]{12, 8, 4, 5, 6},
                            new String[]{"H", "S", "D", "A", "U", "A", "L", "I", "N", "T", "A", "L", "A", "R", "S", "N"}
                    );
                } else if (offset == INDEX_SECOND) {
                    return new SearchPuzzle("COMIENZO",
                            new int[]{5, 6, 7, 11, 15, 14, 13, 12},
                            new String[]{"C", "S", "I", "R", "Z", "C", "O", "M", "A", "M", "L", "I", "O", "Z", "N", "E"}
                    );
                } else if (offset == INDEX_THIRD) {
                    return new SearchPuzzle("CANDOR",
                            new int[]{2, 6, 10, 14, 15, 11},
                            new String[]{"C", "L", "C", "M", "A", "O", "A", "G", "D", "S", "N", "R", "R", "N", "D", "O"}
                    );
                } else {
                    // Any offset other than 0, 1 or 2 lands here, so a negative or large value
                    // still yields a puzzle.
                    return new SearchPuzzle("MAESTRA",
                            new int[]{4, 5, 6, 7, 11, 10, 9},
                            new String[]{"E", "R", "H", "E", "M", "A", "E", "S", "P", "A", "R", "T", "A", "S", "N", "I"}
                    );
                }
            case Calendar.FEBRUARY:
                if (offset == INDEX_FIRST) {
                    return new SearchPuzzle("AMARTE",
                            new int[]{0, 1, 2, 3, 7, 11},
                            new String[]{"A", "M", "A", "R", "M", "S", "A", "T", "E", "R", "N", "E", "A", "D", "T", "Q"}
                    );
                } else if (offset == INDEX_SECOND) {
                    // Traced: positions 2, 6, 10, 14, 15 and 11 hold C, U, P, I, D and O. Position
                    // 0 also holds a C, but only the listed positions count.
                    return new SearchPuzzle("CUPIDO",
                            new int[]{2, 6, 10, 14, 15, 11},
                            new String[]{"C", "I", "C", "U", "A", "D", "U", "Y", "P", "T", "P", "O", "E", "O", "I", "D"}
                    );
                } else if (offset == INDEX_THIRD) {
                    return new SearchPuzzle("FULGOR",
                            new int[]{13, 14, 10, 6, 2, 3},
                            new String[]{"F", "I", "O", "R", "G", "L", "G", "K", "T", "E", "L", "A", "F", "F", "U", "R"}
                    );
                } else {
                    return new SearchPuzzle("UKELELE",
                            new int[]{0, 4, 8, 12, 13, 14, 15},
                            new String[]{"U", "L", "U", "U", "K", "R", "K", "I", "E", "G", "A", "K", "L", "E", "L", "E"}
                    );
                }
            case Calendar.MARCH:
                if (offset == INDEX_FIRST) {
                    // Nine indices means nine cells must be uncovered to finish, the longest
                    // requirement next to SOLSTICIO.
                    return new SearchPuzzle("SORORIDAD",
                            new int[]{4, 5, 6, 7, 11, 15, 14, 13, 12},
                            new String[]{"E", "M", "A", "T", "S", "O", "R", "O", "L", "U", "Q", "R", "D", "A", "D", "I"}
                    );
                } else if (offset == INDEX_SECOND) {
                    return new SearchPuzzle("JUNGLA",
                            new int[]{8, 9, 10, 11, 7, 3},
                            new String[]{"O", "J", "R", "A", "I", "S", "D", "L", "J", "U", "N", "G", "P", "G", "E", "A"}
                    );
                } else if (offset == INDEX_THIRD) {
                    return new SearchPuzzle("QUIMERA",
                            new int[]{1, 5, 9, 13, 14, 15, 11},
                            new String[]{"E", "Q", "D", "J", "O", "U", "A", "L", "R", "I", "C", "A", "S", "M", "E", "R"}
                    );
                } else {
                    return new SearchPuzzle("ARMONIA",
                            new int[]{0, 1, 5, 9, 13, 14, 15},
                            new String[]{"A", "R", "T", "R", "E", "M", "M", "N", "R", "O", "H", "I", "L", "N", "I", "A"}
                    );
                }
            case Calendar.APRIL:
                if (offset == INDEX_FIRST) {
                    return new SearchPuzzle("CANDELA",
                            new int[]{0, 4, 8, 12, 13, 14, 15},
                            new String[]{"C", "A", "T", "H", "A", "D", "Q", "L", "N", "U", "P", "E", "D", "E", "L", "A"}
                    );
                } else if (offset == INDEX_SECOND) {
                    return new SearchPuzzle("ESENCIA",
                            new int[]{5, 6, 7, 11, 10, 9, 8},
                            new String[]{"A", "S", "P", "M", "C", "E", "S", "E", "A", "I", "C", "N", "Y", "R", "V", "I"}
                    );
                } else if (offset == INDEX_THIRD) {
                    // The shortest puzzle: four indices, so four correct reveals complete it, plus
                    // any shovels spent on filler cells.
                    return new SearchPuzzle("ARTE",
                            new int[]{2, 6, 10, 14},
                            new String[]{"O", "R", "A", "C", "U", "E", "R", "I", "R", "S", "T", "R", "D", "T", "E", "O"}
                    );
                } else {
                    return new SearchPuzzle("NARRAR",
                            new int[]{12, 13, 14, 15, 11, 7},
                            new String[]{"Q", "E", "J", "K", "T", "P", "A", "R", "R", "H", "O", "A", "N", "A", "R", "R"}
                    );
                }
            case Calendar.MAY:
                if (offset == INDEX_FIRST) {
                    return new SearchPuzzle("NECTAR",
                            new int[]{4, 5, 9, 13, 14, 15},
                            new String[]{"Y", "G", "N", "R", "N", "E", "M", "U", "H", "C", "S", "B", "E", "T", "A", "R"}
                    );
                } else if (offset == INDEX_SECOND) {
                    return new SearchPuzzle("INTERNET",
                            new int[]{5, 9, 13, 14, 10, 6, 2, 3},
                            new String[]{"R", "T", "E", "T", "A", "I", "N", "I", "O", "N", "R", "M", "D", "T", "E", "B"}
                    );
                } else if (offset == INDEX_THIRD) {
                    return new SearchPuzzle("COMIC",
                            new int[]{0, 1, 2, 6, 10},
                            new String[]{"C", "O", "M", "T", "O", "E", "I", "A", "I", "M", "C", "D", "R", "Z", "T", "M"}
                    );
                } else {
                    return new SearchPuzzle("PRISMA",
                            new int[]{12, 13, 9, 5, 1, 2},
                            new String[]{"M", "M", "A", "G", "I", "S", "R", "E", "U", "I", "S", "D", "P", "R", "Q", "M"}
                    );
                }
            case Calendar.JUNE:
                if (offset == INDEX_FIRST) {
                    return new SearchPuzzle("ECOLOGÍA",
                            new int[]{8, 9, 10, 11, 7, 3, 2, 1},
                            new String[]{"C", "A", "I", "G", "L", "O", "R", "O", "E", "C", "O", "L", "I", "G", "U", "D"}
                    );
                } else if (offset == INDEX_SECOND) {
                    return new SearchPuzzle("SINFONÍA",
                            new int[]{0, 4, 8, 9, 10, 11, 7, 3},
                            new String[]{"S", "I", "F", "A", "I", "M", "R", "I", "N", "F", "O", "N", "O", "T", "D", "A"}
                    );
                } else if (offset == INDEX_THIRD) {
                    return new SearchPuzzle("ÍNDIGO",
                            new int[]{9, 10, 11, 15, 14, 13},
                            new String[]{"R", "D", "S", "G", "D", "V", "O", "A", "N", "I", "N", "D", "Q", "O", "G", "I"}
                    );
                } else {
                    return new SearchPuzzle("ORGULLO",
                            new int[]{5, 9, 13, 14, 10, 6, 2},
                            new String[]{"A", "R", "O", "R", "G", "O", "L", "C", "S", "R", "L", "D", "M", "G", "U", "R"}
                    );
                }
            case Calendar.JULY:
                if (offset == INDEX_FIRST) {
                    return new SearchPuzzle("ÓPALO",
                            new int[]{4, 8, 9, 10, 14},
                            new String[]{"P", "I", "L", "G", "O", "M", "E", "A", "P", "A", "L", "H", "A", "D", "O", "R"}
                    );
                } else if (offset == INDEX_SECOND) {
                    return new SearchPuzzle("ENSUEÑO",
                            new int[]{1, 5, 9, 13, 14, 10, 6},
                            new String[]{"N", "E", "S", "U", "P", "N", "O", "O", "Ñ", "S", "Ñ", "H", "E", "U", "E", "D"}
                    );
                } else if (offset == INDEX_THIRD) {
                    return new SearchPuzzle("MASCOTA",
                            new int[]{15, 11, 7, 3, 2, 1, 0},
                            new String[]{"A", "T", "O", "C", "M", "S", "Q", "S", "O", "D", "T", "A", "C", "R", "M", "M"}
                    );
                } else {
                    return new SearchPuzzle("OLIMPIA",
                            new int[]{2, 3, 7, 11, 15, 14, 13},
                            new String[]{"T", "I", "O", "L", "M", "L", "D", "I", "C", "V", "L", "M", "P", "A", "I", "P"}
                    );
                }
            case Calendar.AUGUST:
                if (offset == INDEX_FIRST) {
                    return new SearchPuzzle("MEDALLA",
                            new int[]{9, 13, 14, 15, 11, 7, 3},
                            new String[]{"A", "D", "S", "A", "I", "R", "M", "L", "L", "M", "D", "L", "H", "E", "D", "A"}
                    );
                } else if (offset == INDEX_SECOND) {
                    return new SearchPuzzle("JOVEN",
                            new int[]{9, 5, 6, 10, 14},
                            new String[]{"J", "M", "D", "E", "S", "O", "V", "A", "V", "J", "E", "T", "D", "N", "N", "U"}
                    );
                } else if (offset == INDEX_THIRD) {
                    return new SearchPuzzle("CÁMARA",
                            new int[]{6, 10, 14, 13, 9, 5},
                            new String[]{"F", "S", "A", "R", "E", "A", "C", "M", "N", "R", "A", "R", "T", "A", "M", "I"}
                    );
                } else {
                    return new SearchPuzzle("JUGAR",
                            new int[]{1, 5, 9, 13, 12},
                            new String[]{"D", "J", "A", "M", "L", "U", "G", "J", "J", "G", "Z", "X", "R", "A", "E", "R"}
                    );
                }
            case Calendar.SEPTEMBER:
                if (offset == INDEX_FIRST) {
                    return new SearchPuzzle("DIARIO",
                            new int[]{6, 7, 11, 15, 14, 13},
                            new String[]{"J", "R", "G", "I", "A", "K", "D", "I", "D", "E", "S", "A", "R", "O", "I", "R"}
                    );
                } else if (offset == INDEX_SECOND) {
                    return new SearchPuzzle("CACAO",
                            new int[]{0, 4, 8, 12, 13},
                            new String[]{"C", "A", "J", "E", "A", "D", "C", "R", "C", "V", "A", "S", "A", "O", "O", "C"}
                    );
                } else if (offset == INDEX_THIRD) {
                    return new SearchPuzzle("BELDAD",
                            new int[]{8, 9, 5, 1, 2, 3},
                            new String[]{"L", "D", "A", "D", "A", "L", "N", "R", "B", "E", "T", "A", "F", "D", "L", "P"}
                    );
                } else {
                    return new SearchPuzzle("TURISMO",
                            new int[]{2, 6, 10, 14, 13, 12, 8},
                            new String[]{"S", "A", "T", "O", "R", "K", "U", "M", "O", "D", "R", "G", "M", "S", "I", "Q"}
                    );
                }
            case Calendar.OCTOBER:
                if (offset == INDEX_FIRST) {
                    return new SearchPuzzle("PODCAST",
                            new int[]{8, 9, 10, 11, 7, 6, 5},
                            new String[]{"M", "K", "Y", "P", "R", "T", "S", "A", "P", "O", "D", "C", "C", "A", "T", "D"}
                    );
                } else if (offset == INDEX_SECOND) {
                    return new SearchPuzzle("OTOÑO",
                            new int[]{3, 7, 11, 15, 14},
                            new String[]{"Ñ", "D", "T", "O", "E", "T", "A", "T", "O", "Ñ", "G", "O", "Y", "V", "O", "Ñ"}
                    );
                } else if (offset == INDEX_THIRD) {
                    return new SearchPuzzle("TRUCO",
                            new int[]{0, 1, 5, 9, 10},
                            new String[]{"T", "R", "R", "T", "C", "U", "G", "C", "S", "C", "O", "D", "O", "A", "M", "O"}
                    );
                } else {
                    return new SearchPuzzle("FANTASMA",
                            new int[]{4, 5, 6, 7, 11, 15, 14, 13},
                            new String[]{"T", "N", "H", "I", "F", "A", "N", "T", "S", "M", "Z", "A", "E", "A", "M", "S"}
                    );
                }
            case Calendar.NOVEMBER:
                if (offset == INDEX_FIRST) {
                    return new SearchPuzzle("CIENCIA",
                            new int[]{8, 9, 5, 1, 2, 3, 7},
                            new String[]{"C", "N", "C", "I", "F", "E", "C", "A", "C", "I", "S", "K", "D", "E", "A", "J"}
                    );
                } else if (offset == INDEX_SECOND) {
                    return new SearchPuzzle("ORQUESTA",
                            new int[]{1, 5, 9, 13, 14, 15, 11, 7},
                            new String[]{"R", "O", "Q", "R", "S", "R", "S", "A", "T", "Q", "N", "T", "R", "U", "E", "S"}
                    );
                } else if (offset == INDEX_THIRD) {
                    return new SearchPuzzle("MÚSICA",
                            new int[]{8, 4, 0, 1, 2, 3},
                            new String[]{"S", "I", "C", "A", "U", "R", "U", "S", "M", "C", "A", "U", "S", "G", "X", "C"}
                    );
                } else {
                    return new SearchPuzzle("AMAPOLA",
                            new int[]{0, 4, 8, 12, 13, 14, 15},
                            new String[]{"A", "M", "E", "L", "M", "S", "O", "P", "A", "A", "V", "I", "P", "O", "L", "A"}
                    );
                }
            case Calendar.DECEMBER:
                if (offset == INDEX_FIRST) {
                    return new SearchPuzzle("SOLSTICIO",
                            new int[]{0, 4, 8, 12, 13, 14, 15, 11, 7},
                            new String[]{"S", "I", "I", "T", "O", "S", "L", "O", "L", "R", "M", "I", "S", "T", "I", "C"}
                    );
                } else if (offset == INDEX_SECOND) {
                    return new SearchPuzzle("COMPUTAR",
                            new int[]{4, 5, 6, 7, 11, 15, 14, 13},
                            new String[]{"M", "A", "R", "T", "C", "O", "M", "P", "S", "A", "N", "U", "D", "R", "A", "T"}
                    );
                } else if (offset == INDEX_THIRD) {
                    return new SearchPuzzle("INVIERNO",
                            new int[]{1, 5, 9, 13, 14, 10, 6, 2},
                            new String[]{"D", "I", "O", "V", "R", "N", "N", "S", "E", "V", "R", "I", "N", "I", "E", "N"}
                    );
                } else {
                    return new SearchPuzzle("NAVIDAD",
                            new int[]{8, 9, 13, 14, 15, 11, 7},
                            new String[]{"M", "D", "A", "N", "Z", "P", "V", "D", "N", "A", "R", "A", "K", "V", "I", "D"}
                    );
                }
        }
    }

    /**
     * Holder for one puzzle. The constructor stores the arrays as given, without copying them, and
     * the adapter reads those same arrays.
     */
    private static class SearchPuzzle {
        public final String word;
        public final int[] letterIndices;
        public final String[] letters;

        public SearchPuzzle(String word, int[] letterIndices, String[] letters) {
            this.word = word;
            this.letterIndices = letterIndices;
            this.letters = letters;
        }
    }

    /**
     * Opens the shovel purchase dialog from the counter. Any exception is recorded, so a failed
     * open leaves the event dialog as it was.
     */
    private void openCurrencyPurchase(View view) {
        try {
            SoundEffectManager.playClickSoft();

            EventSearchCharactersPurchaseDialog purchaseDialog = EventSearchCharactersPurchaseDialog.newInstance();
            GraphicUtils.showDialogSafely(getParentFragmentManager(), purchaseDialog, "dialog_purchase_currency_search");
        } catch (Exception e){
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Opens the event tutorial layout in an info dialog, with failures recorded rather than
     * thrown.
     */
    private void openInfoDialog(View view) {
        try {
            SoundEffectManager.playClickSoft();

            InfoDialogFragment2 infoDialog = InfoDialogFragment2.newInstance(R.layout.view_tutorial_event_search_characters, true);
            GraphicUtils.showDialogSafely(getParentFragmentManager(), infoDialog, "dialog_info_game_search_characters");
        } catch (Exception e){
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Plays the touch sound before dismissing, so the sound is heard even as the dialog slides
     * away.
     */
    private void closeDialog(View view) {
        SoundEffectManager.playTouch();

        GraphicUtils.dismissDialogFragment(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because AlertDialog.Builder.setView attaches it later; any
        // layout params on the layout's root are therefore not applied at inflation.
        dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_event_search_characters, null);

        gridView = dialogView.findViewById(R.id.grid_game_search_characters);
        // messageText has to be found before the adapter is built, because the adapter constructor
        // writes to it.
        messageText = dialogView.findViewById(R.id.inner_text_game_search_message);

        // Attach to Event
        int eventId = 10;
        // Looked up by this fixed id and cast. When the lookup returns null, the dialog still
        // opens with the fourth default puzzle and hides the timer.
        EventSearchCharacters actualEvent = (EventSearchCharacters) TimedEventManager.findEventById(eventId);

        SearchPuzzle puzzle;
        if (actualEvent == null){
            // Default word
            puzzle = createPuzzle(INDEX_FOURTH);
        }else{
            // cellCost is passed as the puzzle offset: 0, 1 or 2 picks one of the month's first
            // three words, and any other value picks the fourth.
            puzzle = createPuzzle(actualEvent.cellCost);
        }

        // The constructor already loads the revealed cells, sets the status text and enables or
        // disables clicks, so the grid's state is decided before it is shown.
        CharacterGridAdapter adapter = new CharacterGridAdapter(puzzle.letterIndices, puzzle.letters);
        gridView.setAdapter(adapter);

        TextView remainingTimeText = dialogView.findViewById(R.id.text_game_search_characters_remaining_time);
        // INVISIBLE, used in the else branch, keeps the label's space, so the rest of the layout
        // does not shift when no event is found.
        if (actualEvent != null){
            // Set the event remaining time
            remainingTimeText.setText(getString(R.string.label_ends_in) + " " + actualEvent.describeTimeLeft(getContext()));
        }else{
            // Hide the label
            remainingTimeText.setVisibility(View.INVISIBLE);
        }

        currencyCountText = dialogView.findViewById(R.id.text_game_currency_search_characters);
        // The counter also acts as a button that opens the shovel purchase dialog.
        currencyCountText.setOnClickListener(v -> openCurrencyPurchase(v));
        // Shows the stored count at once. Later updates come from spent shovels and from purchase
        // broadcasts.
        updateCurrencyText();

        ImageView buttonInfo = dialogView.findViewById(R.id.image_info_search_characters);
        buttonInfo.setOnClickListener(v -> openInfoDialog(v));

        VerbaWordView searchCharacter = dialogView.findViewById(R.id.word_view_search_character);
        // The word view is set up only once with the target word. Revealing cells changes the
        // grid, not this view.
        searchCharacter.setup(puzzle.word);

        ImageView exitButton = dialogView.findViewById(R.id.image_exit);
        exitButton.setOnClickListener(v -> closeDialog(v));

        // Paired with unregisterReceiverSafely in onDismiss.
        AppUtils.registerReceiverSafely(getContext(), rewardReceiver, actionFilter);

        // Starts loading an interstitial ad while the dialog opens; this class does not use the
        // result.
        AdManager.loadInterstitialAd(getActivity());

        // Build the AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        builder.setView(dialogView);

        Dialog dialog = builder.create();
        // requireNonNull throws if the created dialog has no window. The animation style is
        // written into the window attributes before the dialog is shown, so it applies when the
        // dialog enters.
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.SlideLeftLeftDialogAnimation;

        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The base class handles its own dismissal first, and then the receiver is removed.
        super.onDismiss(dialog);

        AppUtils.unregisterReceiverSafely(getContext(), rewardReceiver);
        // Broadcasts the update-home action once the dialog closes, so listeners can refresh after
        // shovels were spent or the puzzle was finished.
        AppUtils.sendBroadcastAction(getContext(), "com.evveza.verba.action.ACTION_UPDATE_HOME");
    }

    /**
     * A non-static inner class so it can reach the dialog's gridView, messageText, getContext and
     * getParentFragmentManager.
     */
    class CharacterGridAdapter extends BaseAdapter {
        private static final String LOG_TAG = "verbaLog_CharSearch";

        public List<String> letters;
        /**
         * Snapshot of the stored revealed positions, reloaded in the constructor and in every
         * isComplete call; getView reads this snapshot when it builds a cell.
         */
        public Set<Integer> revealedCells;
        /**
         * The puzzle's letter positions boxed as Integers, so contains and containsAll compare
         * them with click positions and with revealedCells.
         */
        public ArrayList<Integer> correctCells;
        /**
         * Captured by the click that completes the puzzle so the delayed reward can use it; it
         * stays null until then.
         */
        private FragmentManager rewardFragmentManager;

        public CharacterGridAdapter(int[] letterCells, String[] arrayLetters) {
            try {
                revealedCells = EventSearchCharacters.getRevealedCells(getContext());
                // Arrays.asList wraps the puzzle array as a fixed-size list, and its size is the
                // grid's cell count.
                letters = Arrays.asList(arrayLetters);
                correctCells = new ArrayList<>(letterCells.length);
                for (int cell : letterCells) {
                    correctCells.add(cell);
                }

                // The puzzle is already solved, for example when reopened after finishing: the
                // correct cells are highlighted without animation and taps are disabled.
                if (isComplete()) {
                    // Posting defers the highlight until the grid has produced cell views that can
                    // be found by tag.
                    scheduleCellUpdate(false);

                    messageText.setText(R.string.timed_event_search_characters_completed);
                    gridView.setOnItemClickListener(null);
                }else{
                    // Define the cell click
                    messageText.setText(R.string.timed_event_search_characters_ongoing);
                    // Clicks are accepted only while the puzzle is unfinished; onPuzzleCompleted
                    // removes the listener again.
                    gridView.setOnItemClickListener(this::onCellClick);
                }
            } catch (Exception e){
                AnalyticsLogger.recordException(e);
            }
        }

        private void scheduleCellUpdate(boolean animated) {
            try {
                // Queues the update on the UI thread instead of running it during construction or
                // the click.
                gridView.post(() -> updateCells(animated));
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        /**
         * Finds each correct position by the Integer tag set in getView. A position with no view
         * at that moment is skipped without error.
         */
        private void updateCells(boolean animated) {
            for (int cellIndex : correctCells) {
                CharacterCell cell = gridView.findViewWithTag(cellIndex);
                if (cell != null) {
                    if (animated) {
                        cell.highlightWithAnimation();
                        // The success sound plays once for each cell found, so a five-letter word
                        // plays it up to five times.
                        SoundEffectManager.playSuccess1();
                    }else{
                        cell.highlightStatic();
                    }
                }
            }
        }

        /**
         * Runs after the delay posted by onCellClick: it highlights the word with animation, locks
         * the grid, shows the reward and logs the completion.
         */
        private void onPuzzleCompleted() {
            try {
                scheduleCellUpdate(true);

                messageText.setText(R.string.timed_event_search_characters_completed);
                gridView.setOnItemClickListener(null);
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }

            // A separate try block, so a failure while updating the grid does not stop the reward
            // dialog from appearing.
            try {
                // Show the Reward popup
                RewardClaimFragment rewardDialog = EventSearchCharacters.createReward();
                // Uses the captured manager when it is set. The fallback getParentFragmentManager
                // throws if the fragment is detached, and the catch below records that.
                GraphicUtils.showDialogSafely(rewardFragmentManager != null ? rewardFragmentManager : getParentFragmentManager(), rewardDialog, "dialog_reward_claim_search_characters");

                // Log
                AnalyticsLogger.logTimedCompletedSearchCharsAsync(getContext());
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        private void onCellClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // The cast holds because getView only ever returns CharacterCell instances.
                CharacterCell cell = (CharacterCell) view;

                // Tapping a cell that is already uncovered costs nothing and does nothing.
                if (cell.revealed) return;

                SoundEffectManager.playClickSoft();

                // The shovel count is read from storage. At zero, the purchase dialog opens
                // instead and nothing is revealed.
                if (EventSearchCharacters.getShovelCount(getContext()) > 0) {
                    // The position is stored before the shovel is spent and before the animation,
                    // so isComplete below already counts it.
                    EventSearchCharacters.markCellRevealed(getContext(), position);
                    EventSearchCharacters.consumeShovel(getContext());

                    updateCurrencyText();

                    // reveal sets the flag at once, so a second tap during the animation stops at
                    // the revealed check.
                    cell.reveal();

                    // Only a correct cell can finish the puzzle. For ANUAL, once 12, 8, 4 and 5
                    // are stored, tapping 6 makes containsAll true; tapping 0 spends a shovel but
                    // skips the check.
                    if (correctCells.contains(position)) {
                        if (isComplete()) {
                            rewardFragmentManager = getParentFragmentManager();
                            // Completion is posted 850 ms later on the main looper, so the cover
                            // animation starts before the highlight and reward appear.
                            new Handler(Looper.getMainLooper()).postDelayed(TimedSearchCharactersDialog.CharacterGridAdapter.this::onPuzzleCompleted, 850);
                        }
                    }
                } else {
                    EventSearchCharactersPurchaseDialog purchaseDialog = EventSearchCharactersPurchaseDialog.newInstance();
                    GraphicUtils.showDialogSafely(getParentFragmentManager(), purchaseDialog, "dialog_purchase_currency_search");
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        /**
         * Reloads revealed positions from storage, which also refreshes revealedCells for getView,
         * and reports whether every correct position is among them. Any exception yields false.
         */
        public boolean isComplete() {
            boolean complete = false;
            try {
                revealedCells = EventSearchCharacters.getRevealedCells(getContext());
                complete = revealedCells.containsAll(correctCells);
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
            return complete;
        }

        @Override
        public int getCount() {
            return letters.size();
        }

        @Override
        public Object getItem(int position) {
            return letters.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id equals the position, matching the position-based tags and the stored revealed
            // positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only if it was built for the same position. Otherwise a
            // new cell is made with that position's letter and its revealed state from the last
            // snapshot.
            CharacterCell cell = (convertView == null || ((CharacterCell) convertView).index != position)
                    ? new CharacterCell(getContext(), position, letters.get(position), revealedCells.contains(position))
                    : (CharacterCell) convertView;

            // updateCells searches for this Integer tag when highlighting.
            cell.setTag(position);
            return cell;
        }
    }

    /**
     * The lint check is suppressed because the cell is only built in code with extra arguments,
     * never from XML.
     */
    @SuppressLint("ViewConstructor")
    private static class CharacterCell extends FrameLayout {
        /**
         * The position this cell was built for; getView compares it before reusing a recycled
         * view.
         */
        public int index;
        public String character;
        /**
         * Set from storage at construction and by reveal(). Clicks and both highlight methods
         * check it.
         */
        public boolean revealed;

        private final TextView textView;
        private final ImageView coverImage;

        public CharacterCell(Context context, int index, String character, boolean revealed) {
            super(context);
            // Inflating with this as the root adds the item layout as children of the cell.
            LayoutInflater.from(context).inflate(R.layout.item_timed_search_character, this);

            // While the cell has no parent, getRootView returns the cell itself, so these lookups
            // search the children just inflated.
            textView = getRootView().findViewById(R.id.text_search_character);
            coverImage = getRootView().findViewById(R.id.image_cover_search_character);

            this.index = index;
            this.character = character;
            this.revealed = revealed;
            textView.setText(character);

            // A cell already revealed in storage shows its letter at once, without the shrink
            // animation.
            if (revealed) {
                coverImage.setVisibility(INVISIBLE);
            }
        }

        /**
         * Only revealed cells turn golden; a covered cell is left unchanged.
         */
        public void highlightWithAnimation() {
            try {
                if (revealed) {
                    textView.setBackgroundResource(R.drawable.bg_round_golden_mixed);
                    textView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorTextGolden, null));
                    // The fade is applied to the letter only, not to the whole cell.
                    textView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_short));
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        /**
         * Same golden styling as highlightWithAnimation but without the fade, used when the dialog
         * opens on a finished puzzle.
         */
        public void highlightStatic() {
            try {
                if (revealed) {
                    textView.setBackgroundResource(R.drawable.bg_round_golden_mixed);
                    textView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorTextGolden, null));
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        public void reveal() {
            if (!revealed) {
                // The flag is set before the animation starts, so the click guard works during the
                // animation.
                revealed = true;
                Animation shrinkAnim = AnimationUtils.loadAnimation(getContext(), R.anim.shrink_to_middle_anticipate);
                shrinkAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // No need
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The cover is hidden only when the shrink ends; until then it stays
                        // visible while it animates.
                        coverImage.setVisibility(INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        // No need
                    }
                });
                coverImage.startAnimation(shrinkAnim);

                SoundEffectManager.playLockOpen();
            }
        }
    }

    /**
     * Called on creation, after each spent shovel and on each purchase broadcast. On failure the
     * previous text stays.
     */
    private void updateCurrencyText() {
        try {
            currencyCountText.setText(String.valueOf(EventSearchCharacters.getShovelCount(getContext())));
        } catch (Exception e) {
            // No need
        }
    }
}
