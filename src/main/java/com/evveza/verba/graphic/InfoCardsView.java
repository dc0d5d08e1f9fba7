/*
 * Home-screen list of information cards, each shown only while its condition holds: an app update
 * notice, a lost streak, a daily learning reminder and a feedback survey. refreshCards reads
 * preferences and progress and builds the candidate cards in a fixed order. It swaps in a new
 * adapter only when the sequence of card ids has changed. CardAdapter renders each CardItem and
 * wires its tap and close listeners, and the dismiss handlers clear a preference and call
 * removeCard, so the card disappears at once and is not added again on later refreshes.
 */
package com.evveza.verba.graphic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.fragment.DailyReminderDialog;
import com.evveza.verba.fragment.StreakLostDialogFragment;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.FeedbackManager;
import com.evveza.verba.manager.LearningManager;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.SoundEffectManager;

import java.util.ArrayList;

public class InfoCardsView extends LinearLayout {

    /**
     * Ids identify a card for removeCard and for the change check in refreshCards; they do not set
     * display order, which comes from the order in which cards are added.
     */
    private static final int ID_STREAK_LOST = 10;
    private static final int ID_APP_UPDATE = 20;
    private static final int ID_DAILY_REMINDER = 30;
    private static final int ID_SURVEY = 40;

    /**
     * Backing list handed to cardAdapter, since ArrayAdapter keeps the list it is given; removing
     * from it and notifying the adapter updates the grid.
     */
    private final ArrayList<CardItem> cards = new ArrayList<>();

    /**
     * Null until the first refreshCards; before then cards is empty, so removeCard never reaches
     * the adapter.
     */
    private CardAdapter cardAdapter;
    private ExpandableHeightGridView cardList;

    public InfoCardsView(Context context) {
        super(context);
        initLayout();
    }

    public InfoCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public InfoCardsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * Every constructor inflates the same layout into this view and looks up the grid that shows
     * the cards.
     */
    private void initLayout() {
        View.inflate(getContext(), R.layout.layout_widget_generic_card, this);
        cardList = findViewById(R.id.layout_parent_list_view_info_cards);
    }

    private static void onUpdateCardClicked(View view) {
        try {
            SoundEffectManager.playClick();
            MainActivity.selectPage(MainActivity.TAB_LEARN);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Setting the update-card preference false stops refreshCards from adding this card, and
     * removeCard drops it from the current list right away.
     */
    private void onUpdateCardDismissed(Context context, View view) {
        try {
            SoundEffectManager.playTouch();
            Prefs.putBoolean("pref_key_home_card_show_version_features", false, context);
            removeCard(ID_APP_UPDATE);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * The context must be a FragmentActivity; otherwise the cast throws, the exception is recorded
     * and no dialog shows. The reminder and survey handlers keep the same rule.
     */
    private static void onStreakLostCardClicked(Context context, View view) {
        try {
            SoundEffectManager.playClick();
            StreakLostDialogFragment dialog = StreakLostDialogFragment.newInstance();
            GraphicUtils.showDialogSafely(((FragmentActivity) context).getSupportFragmentManager(), dialog, "dialog_dstreak_lost");
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private static void onDailyReminderCardClicked(Context context, View view) {
        try {
            SoundEffectManager.playTransition2();
            DailyReminderDialog dialog = DailyReminderDialog.newInstance();
            GraphicUtils.showDialogSafely(((FragmentActivity) context).getSupportFragmentManager(), dialog, "dialog_daily_reminder");
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Same pattern as the update card: the preference keeps the reminder card out of later
     * refreshes and removeCard hides it now.
     */
    private void onReminderCardDismissed(Context context, View view) {
        try {
            SoundEffectManager.playTouch();
            Prefs.putBoolean("pref_key_home_card_show_daily_reminder", false, context);
            removeCard(ID_DAILY_REMINDER);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private static void onSurveyCardClicked(Context context, View view) {
        try {
            SoundEffectManager.playTransition2();
            FeedbackManager.showFeedbackDialog(((FragmentActivity) context).getSupportFragmentManager(), context);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Removes only the first card whose id matches and notifies the adapter; an id that is not
     * present leaves the list unchanged.
     */
    public void removeCard(int id) {
        try {
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i).id == id) {
                    cards.remove(i);
                    cardAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    public void refreshCards(Context context) {
        try {
            boolean isUpdateAvailable = Prefs.getBoolean("pref_key_home_card_show_version_features", context);
            boolean isStreakLost = LearningManager.isStreakLost(getContext());
            // A non-empty stored question id means a survey card is pending.
            boolean showPriorityFeedback = !Prefs.getString("pref_key_home_card_feedback_question_id", context).isEmpty();
            // The reminder card needs a user level above 3, learning reminders off, and its
            // preference still true; dismissing the card sets that preference false.
            boolean showDailyReminder = (ProgressTracker.getUserLevel(context) > 3 && !ProgressTracker.isLearningReminderEnabled(context) && Prefs.getBoolean("pref_key_home_card_show_daily_reminder", context));

            // Create a new "raw" List with cards.
            ArrayList<CardItem> cardItemList = new ArrayList<>();

            boolean changeNeeded = false;

            // Add cards for each condition.
            try {
                // Each card is added in its own try, so a failing string lookup drops only that
                // card; the order here, update, streak lost, reminder, survey, is the display
                // order.
                if (isUpdateAvailable) {
                    cardItemList.add(new CardItem(
                            ID_APP_UPDATE,
                            R.drawable.ic_megaphone_24dp,
                            context.getString(R.string.label_new_app_update),
                            context.getString(R.string.app_latest_update_description),
                            true,
                            InfoCardsView::onUpdateCardClicked,
                            view -> onUpdateCardDismissed(context, view)
                    ));
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }

            try {
                if (isStreakLost) {
                    // The streak and survey cards pass dismissible false and a null close
                    // listener, so the adapter hides their close button.
                    cardItemList.add(new CardItem(
                            ID_STREAK_LOST,
                            R.drawable.ic_streak_lost_96dp,
                            context.getString(R.string.label_streak_lost),
                            context.getString(R.string.label_streak_lost_description_generic),
                            false,
                            view -> onStreakLostCardClicked(context, view),
                            null
                    ));
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }

            try {
                if (showDailyReminder) {
                    cardItemList.add(new CardItem(
                            ID_DAILY_REMINDER,
                            R.drawable.ic_notifications_enabled_24dp,
                            context.getString(R.string.label_learn_is_habit),
                            context.getString(R.string.label_learn_is_habit_description),
                            true,
                            view -> onDailyReminderCardClicked(context, view),
                            view -> onReminderCardDismissed(context, view)
                    ));
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }

            try {
                if (showPriorityFeedback) {
                    cardItemList.add(new CardItem(
                            ID_SURVEY,
                            R.drawable.ic_feedback_request_96dp,
                            context.getString(R.string.label_survey),
                            context.getString(FeedbackManager.getFeedbackQuestionResId(context)),
                            false,
                            view -> onSurveyCardClicked(context, view),
                            null
                    ));
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }

            // Only ids and their order are compared. For example, current [20, 10] against new
            // [20, 10, 30] differs in size and rebuilds, while [20, 10] against [20, 10] keeps the
            // existing adapter even if a description's text changed.
            if (cards.size() != cardItemList.size()) {
                changeNeeded = true;
            } else {
                for (int i = 0; i < cards.size(); i++) {
                    if (cards.get(i).id != cardItemList.get(i).id) {
                        changeNeeded = true;
                        break;
                    }
                }
            }

            if (changeNeeded) {
                // Update the List and create a new ListAdapter.
                if (cardAdapter != null) {
                    // The old adapter wraps this same cards list, so its clear empties cards and
                    // notifies its views before the list is refilled.
                    cardAdapter.clear();
                }
                cards.clear();
                cards.addAll(cardItemList);

                // A fresh adapter over cards makes the grid render every card again.
                cardAdapter = new CardAdapter(getContext(), cards);
                cardList.setAdapter(cardAdapter);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Passes 0 as the layout resource because getView inflates its own item layout.
     */
    private static class CardAdapter extends ArrayAdapter<CardItem> {
        public CardAdapter(Context context, ArrayList<CardItem> cards) {
            super(context, 0, cards);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            try {
                CardItem card = getItem(position);
                // A recycled convertView is reused; inflating with a null parent means the item
                // root's layout params from XML are not applied.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_card_information, null);
                }
                convertView.setTag(card.id);

                convertView.setOnClickListener(card.onClickListener);

                ((ImageView) convertView.findViewById(R.id.image_card_information)).setImageResource(card.iconResId);

                TextView titleText = convertView.findViewById(R.id.text_card_information_title);
                // An empty title uses GONE, so the title view takes no space.
                if (card.title.isEmpty()) {
                    titleText.setVisibility(GONE);
                } else {
                    titleText.setVisibility(VISIBLE);
                    titleText.setText(card.title);
                }

                TextView descriptionText = convertView.findViewById(R.id.text_card_information_description);
                descriptionText.setText(card.description);

                ImageView closeButton = convertView.findViewById(R.id.text_card_information_close);
                closeButton.setOnClickListener(card.onCloseListener);
                // INVISIBLE, not GONE, keeps the close button's space, so cards without it keep
                // the same layout.
                closeButton.setVisibility(card.dismissible ? VISIBLE : INVISIBLE);
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
            return convertView;
        }
    }

    /**
     * Immutable description of one card; onClickListener runs on a tap of the card and
     * onCloseListener on a tap of its close button, which may be null.
     */
    public static class CardItem {
        public final int id;
        public final int iconResId;
        public final String title;
        public final String description;
        public final boolean dismissible;
        public final OnClickListener onClickListener;
        public final OnClickListener onCloseListener;

        public CardItem(int id, int iconResId, String title, String description, boolean dismissible, OnClickListener onClickListener, OnClickListener onCloseListener) {
            this.id = id;
            this.iconResId = iconResId;
            this.title = title;
            this.description = description;
            this.dismissible = dismissible;
            this.onClickListener = onClickListener;
            this.onCloseListener = onCloseListener;
        }
    }
}
