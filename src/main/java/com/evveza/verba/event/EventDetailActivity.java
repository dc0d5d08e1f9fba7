/*
 * Shows the detail screen for one event: its icon, title and description, four stage images with a
 * progress counter, up to twenty numbered day tiles, and a card panel whose single button changes
 * with the selected day. onCreate binds the views, looks up the event by the "event_id" extra and
 * registers a receiver; onResume and the update broadcast both call refreshDays, which reads event
 * data through EventManager and styles each tile as solved, retrieved or locked. Tile clicks call
 * showCardState, which rewires the shared buttonLayout, and playing a locked day spends a ticket
 * before starting EventsGameActivity. The receiver is unregistered in both finish and onDestroy.
 */
package com.evveza.verba.event;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.evveza.verba.R;
import com.evveza.verba.billing.PurchaseService;
import com.evveza.verba.graphic.ExpandableImageView;
import com.evveza.verba.graphic.FullscreenActivity;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ProgressBarComparator;
import com.evveza.verba.graphic.VerbaWordView;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class EventDetailActivity extends FullscreenActivity {
	
	private static final String LOG_TAG = "verbaLog_EvDetailAct";
	
	/**
	 * Read from the "event_id" extra in onCreate; stays null when the intent carries no extras,
	 * and is still passed to EventManager.findEvent.
	 */
	private String eventId;
	/**
	 * May be null after onCreate; refreshDays looks it up again, and the other methods that use it
	 * run inside try blocks that record the exception.
	 */
	private EventModel event;
	
	private ExpandableImageView eventImage1;
	private ExpandableImageView eventImage2;
	private ExpandableImageView eventImage3;
	private ExpandableImageView eventImage4;
	
	/**
	 * At most one of the four counters is visible at a time: the one under the first stage whose
	 * goal is not yet reached (see updateProgressBars).
	 */
	private ProgressBarComparator progressCounter1;
	private ProgressBarComparator progressCounter2;
	private ProgressBarComparator progressCounter3;
	private ProgressBarComparator progressCounter4;
	
	/**
	 * Day tiles in display order; refreshDays and the show*Day methods reach them only through
	 * getWordView by their 1-based position.
	 */
	private TextView eventWord1;
	private TextView eventWord2;
	private TextView eventWord3;
	private TextView eventWord4;
	private TextView eventWord5;
	private TextView eventWord6;
	private TextView eventWord7;
	private TextView eventWord8;
	private TextView eventWord9;
	private TextView eventWord10;
	private TextView eventWord11;
	private TextView eventWord12;
	private TextView eventWord13;
	private TextView eventWord14;
	private TextView eventWord15;
	private TextView eventWord16;
	private TextView eventWord17;
	private TextView eventWord18;
	private TextView eventWord19;
	private TextView eventWord20;
	
	private TextView ticketsText;
	private TextView selectedDateText;
	private VerbaWordView wordView;
	private LinearLayout buttonLayout;
	private TextView buttonText;
	private TextView priceText;
	
	/**
	 * Resolved once in onCreate: golden is used for locked and retrieved tiles, green for solved
	 * ones.
	 */
	private int goldenTextColor;
	private int greenTextColor;
	
	/**
	 * These are instance fields, but their constant initializers make them constant variables, so
	 * they can serve as case labels in showCardState.
	 */
	private final int STATE_PLAY = 0;
	private final int STATE_USED = 1;
	private final int STATE_OBTAINED = 2;
	
	/** FILTER FOR BROADCAST RECEIVER
	 * WHEN UPDATE_EVENTS_ACTIVITY
	 * WHEN PURCHASE_ACKNOWLEDGE_SUCCESS
	 */
	private final IntentFilter receiverFilter = new IntentFilter() {
		{
			// These action strings must match the case labels in updateReceiver.onReceive exactly,
			// or the broadcast is received and ignored.
			addAction("com.evveza.verba.action.ACTION_UPDATE_EVENTS_ACTIVITY");
			addAction("com.evveza.verba.action.ACTION_PURCHASE_ACKNOWLEDGE_SUCCESS");
		}
	 };
	 
	/** BROADCAST RECEIVER FOR EVENTS UPDATE
	 *	AND PURCHASE ACKNOWLEDGEMENTS
	 */
	private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
		    	// Broadcasts without an action, or with an action not listed in the switch, fall
		    	// through without effect.
		    	if (intent != null && intent.getAction() != null) {
		    		switch (intent.getAction()) {
			    	    case "com.evveza.verba.action.ACTION_UPDATE_EVENTS_ACTIVITY":
			    	    	// Redraws every tile and the card panel, then reloads the ticket
			    	    	// count, which onCreate otherwise sets only once.
			    	    	refreshDays();
			    	    	ticketsText.setText(String.valueOf(EventManager.getTickets(EventDetailActivity.this)));
			    	    	break;
			    	    case "com.evveza.verba.action.ACTION_PURCHASE_ACKNOWLEDGE_SUCCESS":
			    	        // The whole broadcast intent is handed on, so the dialog can read
			    	        // whatever extras the sender attached.
			    	        PurchaseService.showPurchaseCompletedDialog(EventDetailActivity.this, intent, R.string.message_billing_purchase_completed);
			    	        break;
		    		}
		    	}	    		
		    } catch (Exception e) {
		    	// Exceptions are recorded, not thrown, so a failed refresh does not escape from
		    	// the receiver callback.
		    	AnalyticsLogger.recordException(e);
			}
		}
			
	};
	
	@Override
	public void finish() {
		// The receiver is unregistered here and again in onDestroy; any exception from either
		// attempt is ignored.
		super.finish();
		
		try {
			AppUtils.unregisterReceiverSafely(this, updateReceiver);
		} catch (Exception e) {
			// IGNORE catch
		}
		// Called right after finish so that Android applies this slide-out animation to the exit.
		overridePendingTransition(R.anim.pull_in_from_left, R.anim.push_out_to_right );
	}
	
	@Override
	protected void onDestroy() {
		try {
			AppUtils.unregisterReceiverSafely(this, updateReceiver);
		} catch (Exception e) {
			// IGNORE catch
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_detail);
		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			eventId = extras.getString("event_id");
		}
		
		// A missing or unknown id is passed straight through; the code that uses the result is
		// wrapped in try blocks that record failures.
		event = EventManager.findEvent(eventId);
		
		eventImage1 = findViewById(R.id.image_event_1);
		eventImage2 = findViewById(R.id.image_event_2);
		eventImage3 = findViewById(R.id.image_event_3);
		eventImage4 = findViewById(R.id.image_event_4);
		
		progressCounter1 = findViewById(R.id.progress_counter_image_1);
		progressCounter2 = findViewById(R.id.progress_counter_image_2);
		progressCounter3 = findViewById(R.id.progress_counter_image_3);
		progressCounter4 = findViewById(R.id.progress_counter_image_4);
		
		eventWord1 = findViewById(R.id.event_word_1);
		eventWord2 = findViewById(R.id.event_word_2);
		eventWord3 = findViewById(R.id.event_word_3);
		eventWord4 = findViewById(R.id.event_word_4);
		eventWord5 = findViewById(R.id.event_word_5);
		eventWord6 = findViewById(R.id.event_word_6);
		eventWord7 = findViewById(R.id.event_word_7);
		eventWord8 = findViewById(R.id.event_word_8);
		eventWord9 = findViewById(R.id.event_word_9);
		eventWord10 = findViewById(R.id.event_word_10);
		eventWord11 = findViewById(R.id.event_word_11);
		eventWord12 = findViewById(R.id.event_word_12);
		eventWord13 = findViewById(R.id.event_word_13);
		eventWord14 = findViewById(R.id.event_word_14);
		eventWord15 = findViewById(R.id.event_word_15);
		eventWord16 = findViewById(R.id.event_word_16);
		eventWord17 = findViewById(R.id.event_word_17);
		eventWord18 = findViewById(R.id.event_word_18);
		eventWord19 = findViewById(R.id.event_word_19);
		eventWord20 = findViewById(R.id.event_word_20);
		
		selectedDateText = findViewById(R.id.text_event_card_selected_date);
		wordView = findViewById(R.id.word_view_fragment_event_card);
		buttonLayout = findViewById(R.id.layout_button_event_card);
		buttonText = findViewById(R.id.text_button_event_card);
		priceText = findViewById(R.id.text_price_event_card);
		
		((ImageView) findViewById(R.id.image_event_exit)).setOnClickListener((view) -> onExitClick(view));
		ticketsText = findViewById(R.id.text_event_current_tickets);
		// Tapping the ticket count opens the same purchase dialog that onPlayPostalClick shows
		// when no tickets are left.
		ticketsText.setText(String.valueOf(EventManager.getTickets(this)));
		ticketsText.setOnClickListener((view) -> onTicketsClick(view));
		
		goldenTextColor = ResourcesCompat.getColor(getResources(), R.color.colorTextGolden, null);
		greenTextColor = ResourcesCompat.getColor(getResources(), R.color.colorGreenDark, null);
		
		// Wrapped separately so that a null event or a failed image load still lets the title,
		// description and receiver setup run.
		try {
			ImageView iconImage = findViewById(R.id.image_event_icon);
			Glide.with(this)
								.load(event.getIconResId(this))
								.into(iconImage);
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
		
		try {
			TextView eventTitle = findViewById(R.id.text_event_title);
			eventTitle.setText(event.getTitle(this));
			TextView eventDesc = findViewById(R.id.text_event_description);
			eventDesc.setText(event.getDescription(this));
			
			ImageView wikipediaImage = findViewById(R.id.image_search_wikipedia);
			wikipediaImage.setOnClickListener((view) -> onWikipediaClick(view));
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
		// Registered last, after every view field is bound, because the receiver's refreshDays
		// touches those fields.
		AppUtils.registerReceiverSafely(this, updateReceiver, receiverFilter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs on every resume, so coming back from EventsGameActivity redraws the tiles and
		// resets the card panel to day 1.
		refreshDays();
	}
	
	/**
	 * Rebuilds the stage images and counters, then walks the event's days in order, styling each
	 * tile and setting the card panel from the first day.
	 */
	public void refreshDays() {
		
		// Retries the lookup in case it returned null in onCreate; if it is still null the next
		// line throws and the outer catch records it.
		if (event == null) event = EventManager.findEvent(eventId);
		try {
			final ArrayList imageResIds = event.getImageIds(EventDetailActivity.this);
			final boolean[] stageStates = event.getGoals(EventDetailActivity.this);
			final ArrayList imageContentIds = event.getImageContentIds(EventDetailActivity.this);
			// Capped at 20 to match the last counter's goal: 23 solved dates give solvedTotal 20,
			// while 5 give 5.
			final int solvedTotal = Math.min(20, event.getSolvedDates(EventDetailActivity.this).size());
			
			try {
				// refreshDays already runs on the main thread (from onResume and onReceive);
				// posting only defers the image and counter updates until after the tile loop.
				Handler handler = new Handler(Looper.getMainLooper());
		        handler.post(() -> {
		        	updateProgressBars(imageResIds, imageContentIds, stageStates, solvedTotal);
		        });
			} catch (Exception e) {
				AnalyticsLogger.recordException(e);
			}			
			
			try {
				// LinkedHashMap keeps insertion order, so tile numbers follow the order in which
				// loadEventWords put the dates in.
				LinkedHashMap<String, LinkedHashMap<String, String>> eventWords = EventManager.loadEventWords(event.eventId);
				Set<String> solvedDates = event.getSolvedDates(EventDetailActivity.this);
				
				// Tile numbers are 1-based; a twenty-first date gets null from getWordView, its
				// show*Day call fails inside its own try and records the error, and the loop moves
				// on.
				int postalNumber = 1;
				for (Map.Entry<String, LinkedHashMap<String, String>> entry : eventWords.entrySet()) {
					String postalDate = entry.getKey();
					
					// CHECK IF IS SOLVED
					if (solvedDates.contains(postalDate)) {
						showUnlockedDay(postalNumber, postalDate);
						// Only the first date sets the card panel here; later dates change the
						// panel only when their tile is clicked.
						if (postalNumber == 1) showCardState(STATE_OBTAINED, postalNumber, postalDate);
					} else {
						// If NOT, CHECK IF IT IS ALREADY RETRIEVED
						if (EventManager.isDateMissedRetrieved(EventDetailActivity.this, postalDate)) {
							showRetrievedDay(postalNumber, postalDate);
							if (postalNumber == 1) showCardState(STATE_USED, postalNumber, postalDate);
						} else {
							// IF POSTAL IS NOT SOLVED, SHOW LOCKED NUMBER
							showLockedDay(postalNumber, postalDate);
							if (postalNumber == 1) showCardState(STATE_PLAY, postalNumber, postalDate);
						}
					}
					postalNumber ++;
				}
			} catch (Exception e) {
				AnalyticsLogger.recordException(e);
			}
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}
	
	/**
	 * The lambda captures this day's number and date, so each tile's listener stays tied to its
	 * own day until refreshDays rebinds it.
	 */
	private void showLockedDay(int postalNumber, String postalDate) {
		try {
			TextView textWord = getWordView(postalNumber);
			textWord.setText(String.valueOf(postalNumber));
			textWord.setBackgroundResource(R.drawable.event_day_locked);
			textWord.setTextColor(goldenTextColor);
			textWord.setOnClickListener((view) -> onLockedDayClick(postalNumber, postalDate, view));
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}
	
	/**
	 * Same as showLockedDay but with the retrieved background; clicking it shows the continue
	 * card.
	 */
	private void showRetrievedDay(int postalNumber, String postalDate) {
		try {
			TextView textWord = getWordView(postalNumber);
			textWord.setText(String.valueOf(postalNumber));
			textWord.setBackgroundResource(R.drawable.event_day_retrieved);
			textWord.setTextColor(goldenTextColor);
			textWord.setOnClickListener((view) -> onRetrievedDayClick(postalNumber, postalDate, view));
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}
	
	/**
	 * Green text marks solved days; clicking one shows the obtained card with its share options.
	 */
	private void showUnlockedDay(int postalNumber, String postalDate) {
		try {
			TextView textWord = getWordView(postalNumber);
			textWord.setText(String.valueOf(postalNumber));
			textWord.setBackgroundResource(R.drawable.event_day_unlocked);
			textWord.setTextColor(greenTextColor);
			textWord.setOnClickListener((view) -> onUnlockedDayClick(postalNumber, postalDate, view));
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}
	
	/**
	 * Expects at least four entries in each list and in stageStates; fewer throw inside the try
	 * and are recorded.
	 */
	private void updateProgressBars(ArrayList<Integer> imageResIds, ArrayList<Integer> imageContentIds, boolean[] stageStates, int solvedTotal) {
		try {
			// UPDATE IMAGES AND COUNTERS
			eventImage1.loadImage(imageResIds.get(0), imageContentIds.get(0), stageStates[0]);
			eventImage2.loadImage(imageResIds.get(1), imageContentIds.get(1), stageStates[1]);
			eventImage3.loadImage(imageResIds.get(2), imageContentIds.get(2), stageStates[2]);
			eventImage4.loadImage(imageResIds.get(3), imageContentIds.get(3), stageStates[3]);
			
			// IF FIRST IMAGE NOT COMPLETED
			if (!stageStates[0]) {
				progressCounter1.setCounts(solvedTotal, 2);
				progressCounter1.setVisibility(View.VISIBLE);
				progressCounter2.setVisibility(View.GONE);
				progressCounter3.setVisibility(View.GONE);
				progressCounter4.setVisibility(View.GONE);
			} else {
				progressCounter1.setVisibility(View.GONE);
				// IF SECOND IMAGE NOT COMPLETED
				if (!stageStates[1]) {
					progressCounter2.setCounts(solvedTotal, 7);
					progressCounter2.setVisibility(View.VISIBLE);
					progressCounter3.setVisibility(View.GONE);
					progressCounter4.setVisibility(View.GONE);
				} else {
					progressCounter2.setVisibility(View.GONE);
					// IF THIRD IMAGE NOT COMPLETED
					if (!stageStates[2]) {
						progressCounter3.setCounts(solvedTotal, 14);
						progressCounter3.setVisibility(View.VISIBLE);
						progressCounter4.setVisibility(View.GONE);
					} else {
						progressCounter3.setVisibility(View.GONE);
						// IF FOURTH IMAGE NOT COMPLETED
						if (!stageStates[3]) {
							// The goals rise 2, 7, 14, 20; when all four stages are met, no
							// counter is shown.
							progressCounter4.setCounts(solvedTotal, 20);
							progressCounter4.setVisibility(View.VISIBLE);
						} else {
							progressCounter4.setVisibility(View.GONE);
						}
					}
				}
			}
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}
	
	@SuppressLint("SetTextI18n")
	private void showCardState(int state, int postalNumber, String postalDate) {
		try {
			switch (state) {
				case STATE_OBTAINED:
					buttonText.setVisibility(View.GONE);
					priceText.setVisibility(View.GONE);
					selectedDateText.setText("Postal obtenida");
					
					// Index 0 is used as the final word and index 1 as the possible words, so the
					// list needs at least two entries.
					ArrayList<String> longestOption = EventManager.getLongestOption(postalDate);
					final String fragmentFinalWord = longestOption.get(0);
					final String fragmentPossibleWords = longestOption.get(1);
					
					// Resource id 0 removes the background, leaving the obtained card flat, with
					// no button look.
					buttonLayout.setBackgroundResource(0);
					buttonLayout.setElevation(0);
					buttonLayout.setOnClickListener((view) -> onObtainedCardClick(fragmentFinalWord, fragmentPossibleWords, view));
					
					wordView.setVisibility(View.VISIBLE);
					// Tapping inside the word view opens the same share dialog as the panel, but
					// without the 1.5-second lockout.
					wordView.setInnerClickListener((view) -> onShareCardClick(fragmentFinalWord, fragmentPossibleWords, view));
					wordView.setup(fragmentFinalWord);
					break;
				case STATE_USED:
					selectedDateText.setText("Boleto utilizado");
					buttonText.setText(getString(R.string.label_continue));
					buttonText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorWhite, null));
					buttonText.setVisibility(View.VISIBLE);
					priceText.setVisibility(View.GONE);
					
					wordView.setVisibility(View.GONE);
					buttonLayout.setBackgroundResource(R.drawable.bg_button_simple_green);
					buttonLayout.setElevation(7);
					buttonLayout.setOnClickListener((view) -> onUsedTicketClick(postalDate, view));
					break;
				case STATE_PLAY:
					selectedDateText.setText("Postal " + postalNumber);
					buttonText.setText(getString(R.string.label_play));
					buttonText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorTextGolden, null));
					buttonText.setVisibility(View.VISIBLE);
					priceText.setVisibility(View.VISIBLE);
					
					wordView.setVisibility(View.GONE);
					
					buttonLayout.setBackgroundResource(R.drawable.bg_button_simple_golden_mixed);
					buttonLayout.setElevation(7);
					buttonLayout.setOnClickListener((view) -> onPlayPostalClick(postalDate, view));
					break;
			}
			// Reloaded and restarted on every call, so the date label slides in again each time a
			// tile is selected.
			Animation animationSlideIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
			selectedDateText.startAnimation(animationSlideIn);
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}
	
	//region View click listeners
	
	private void onWikipediaClick(View view) {
		try {
			SoundEffectManager.playSuccess2();
			AppUtils.showWebViewDialog(this, event.getLink(this));
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}
	
	private void onExitClick(View view) {
		SoundEffectManager.playTouch();
		finish();
	}
	
	private void onTicketsClick(View view) {
		// Shown through GraphicUtils.showDialogSafely under a fixed tag, the same one used by
		// onPlayPostalClick.
		PurchaseTicketsDialog dialog = PurchaseTicketsDialog.newInstance();
		GraphicUtils.showDialogSafely(getSupportFragmentManager(), dialog, "dialog_event_purchase_tickets");
		SoundEffectManager.playClickSoft();
	}
	
	private void onPlayPostalClick(String postalDate, View view) {
		try {
			// Disables the shared button for 1500 ms so that quick repeated taps cannot spend more
			// than one ticket.
			buttonLayout.setClickable(false);
			new Handler(Looper.getMainLooper()).postDelayed(()-> reenablePlayButton(), 1500);
			SoundEffectManager.playClick();
			
			// With a ticket, one is consumed and the date is recorded through EventManager before
			// the game starts; with none, only the purchase dialog opens.
			if (EventManager.getTickets(EventDetailActivity.this) > 0) {
				// REST A TICKET
				EventManager.consumeTicket(this);
				// PLAY POSTAL
				EventManager.addRetrievedMissedDate(this, postalDate);
				// EventsGameActivity receives the day only through the "event_date" extra.
				Intent playPostalIntent = new Intent(this, EventsGameActivity.class);
				Bundle bundlePlay = new Bundle();
				bundlePlay.putString("event_date", postalDate);
				playPostalIntent.putExtras(bundlePlay);
				startActivity(playPostalIntent);
				GraphicUtils.pullInFromLeftTransition(this);
				
				// ANALYTICS
				AnalyticsLogger.logBuyMissedEventAsync(this, event.eventId);
				
			} else {
				PurchaseTicketsDialog dialog = PurchaseTicketsDialog.newInstance();
				GraphicUtils.showDialogSafely(getSupportFragmentManager(), dialog, "dialog_event_purchase_tickets");
			}
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}
	
	/**
	 * Re-enables the shared layout, whatever state it holds by now.
	 */
	private void reenablePlayButton() {
		buttonLayout.setClickable(true);
	}
	
	/**
	 * Replays a day already paid for: it starts the same game activity without consuming a ticket
	 * or checking the ticket count.
	 */
	private void onUsedTicketClick(String postalDate, View view) {
		try {
			buttonLayout.setClickable(false);
			new Handler(Looper.getMainLooper()).postDelayed(()-> reenableUsedButton(), 1500);
			SoundEffectManager.playClick();
			
			Intent playPostalIntent = new Intent(this, EventsGameActivity.class);
			Bundle bundlePlay = new Bundle();
			bundlePlay.putString("event_date", postalDate);
			playPostalIntent.putExtras(bundlePlay);
			startActivity(playPostalIntent);
			GraphicUtils.pullInFromLeftTransition(this);
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}
	
	private void reenableUsedButton() {
		buttonLayout.setClickable(true);
	}
	
	/**
	 * Opens the same share dialog as onShareCardClick, but behind the 1500 ms lockout on the
	 * shared button.
	 */
	private void onObtainedCardClick(String fragmentFinalWord, String fragmentPossibleWords, View view) {
		try {
			buttonLayout.setClickable(false);
			new Handler(Looper.getMainLooper()).postDelayed(()-> reenableShareButton(), 1500);
			SoundEffectManager.playClick();
			
			// SHOW DIALOG TO SHARE CURRENT CARD
			EventShareDialog dialog = EventShareDialog.newInstance(event.eventId, event.getTitle(this), fragmentFinalWord, fragmentPossibleWords);
			GraphicUtils.showDialogSafely(getSupportFragmentManager(), dialog, "dialog_share_event_card");
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}
	
	private void onShareCardClick(String fragmentFinalWord, String fragmentPossibleWords, View view) {
		try {
			SoundEffectManager.playClick();
			
			// SHOW DIALOG TO SHARE EVENT CARD
			EventShareDialog dialog = EventShareDialog.newInstance(event.eventId, event.getTitle(this), fragmentFinalWord, fragmentPossibleWords);
			GraphicUtils.showDialogSafely(getSupportFragmentManager(), dialog, "dialog_share_event_card");
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}
	
	private void reenableShareButton() {
		buttonLayout.setClickable(true);
	}
	
	/**
	 * Tile clicks only change the card panel; the tile's own style stays as refreshDays left it.
	 */
	private void onLockedDayClick(int postalNumber, String postalDate, View view) {
		try {
			SoundEffectManager.playClick();
			showCardState(STATE_PLAY, postalNumber, postalDate);
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}
	
	private void onRetrievedDayClick(int postalNumber, String postalDate, View view) {
		try {
			SoundEffectManager.playClick();
			showCardState(STATE_USED, postalNumber, postalDate);
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}
	
	private void onUnlockedDayClick(int postalNumber, String postalDate, View view) {
		try {
			SoundEffectManager.playClickSoft();
			showCardState(STATE_OBTAINED, postalNumber, postalDate);
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}
	
	//endregion
	
	//region Layout utils
	
	private TextView getWordView(int postalNumber) {
		// Maps a 1-based tile number to its field; any number outside 1 to 20, including 0, falls
		// through to null.
		switch (postalNumber) {
			case 1:
				return eventWord1;
			case 2:
				return eventWord2;
			case 3:
				return eventWord3;
			case 4:
				return eventWord4;
			case 5:
				return eventWord5;
			case 6:
				return eventWord6;
			case 7:
				return eventWord7;
			case 8:
				return eventWord8;
			case 9:
				return eventWord9;
			case 10:
				return eventWord10;
			case 11:
				return eventWord11;
			case 12:
				return eventWord12;
			case 13:
				return eventWord13;
			case 14:
				return eventWord14;
			case 15:
				return eventWord15;
			case 16:
				return eventWord16;
			case 17:
				return eventWord17;
			case 18:
				return eventWord18;
			case 19:
				return eventWord19;
			case 20:
				return eventWord20;
		}
		return null;
	}
	
	//endregion
	
}
