/*
 * Keeps the market tab in step with the stored feathers, booster counts and daily chest flag.
 * onCreateView fills the static parts (booster rows, combo images and prices) and registers
 * updateReceiver; refresh then re-reads the changing values on every resume and on every coins or
 * boosters broadcast. A combo purchase spends feathers, adds boosters and sends both broadcasts,
 * so the same refresh redraws the counts. The chest path runs through the rewarded ad: a tap shows
 * the video, chestEarnedListener raises chestRewardEarned, and chestAdCallback opens the chest on
 * dismissal.
 */
package com.evveza.verba.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.evveza.verba.R;
import com.evveza.verba.billing.PurchaseService;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.manager.AdManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.AssistantMessages;
import com.evveza.verba.manager.BoosterManager;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.LearningManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.promotion.PromoSchedule;
import com.evveza.verba.util.AppUtils;

import app.binding.ItemBoosterBinding;
import app.binding.MarketFragmentBinding;
import app.reward.BoosterReward;

/**
 * Market tab: the feathers and booster counts, the booster packs, three combos bought with
 * feathers and the daily free chest opened by a rewarded video. Hosted by MainActivity's pager
 * and by MarketActivity.
 */
public class FragmentMainMarket extends Fragment {

    /**
     * The combos, in the order of layout_market_combo_1..3: the boosters of each (one image each,
     * in this order), how many of each booster it gives, and its price in feathers.
     */
    private static final int[][] COMBO_BOOSTERS = {
            {BoosterManager.BOOSTER_SKIP_ID, BoosterManager.BOOSTER_SIMPLE_ID},
            {BoosterManager.BOOSTER_SIMPLE_ID, BoosterManager.BOOSTER_TIME_ID, BoosterManager.BOOSTER_IMAGE_ID},
            {BoosterManager.BOOSTER_SKIP_ID, BoosterManager.BOOSTER_SIMPLE_ID, BoosterManager.BOOSTER_TIME_ID,
                    BoosterManager.BOOSTER_IMAGE_ID, BoosterManager.BOOSTER_SPECIAL_ID}};
    /**
     * Parallel to COMBO_BOOSTERS by index: combo 2 (index 1) gives 3 each of its three boosters
     * for 380 feathers. The loop in onCreateView counts combos by COMBO_COSTS.length, so all three
     * arrays, and comboLayouts and comboPrices, must keep the same length.
     */
    private static final int[] COMBO_AMOUNTS = {5, 3, 3};
    private static final int[] COMBO_COSTS = {200, 380, 590};

    private MarketFragmentBinding binding;
    /**
     * Raised only by chestEarnedListener and cleared when a showing starts and after it is
     * dismissed, so a reward earned in an earlier showing can never open the chest.
     */
    private boolean chestRewardEarned;

    /**
     * Both actions lead to the same full refresh; neither carries data that is read.
     */
    private final IntentFilter updateFilter = new IntentFilter() {{
        addAction(CoinsManager.ACTION_UPDATE_COINS);
        addAction(BoosterManager.ACTION_UPDATE_BOOSTERS);
    }};

    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // refresh itself returns early when the fragment is not added, so a late broadcast is
            // harmless.
            refresh();
        }
    };

    private final OnUserEarnedRewardListener chestEarnedListener = rewardItem -> chestRewardEarned = true;

    /**
     * The chest opens when the video is closed, and only if the reward was earned during this
     * showing, as in EventSearchImagesPurchaseDialog.
     */
    private final FullScreenContentCallback chestAdCallback = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            // Cleared at the start of each showing, before the user can earn anything in it.
            chestRewardEarned = false;
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            try {
                if (chestRewardEarned) {
                    openDailyChest();
                } else {
                    AppUtils.showToastRes(getActivity(), R.string.toast_video_interrupted, Toast.LENGTH_SHORT);
                }
                // A new rewarded ad is requested whether or not the chest opened, so the next
                // showing has one to play.
                AdManager.loadRewardedAd(getActivity());
                chestRewardEarned = false;
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because refresh and the purchase handlers use it after this method
        // returns.
        binding = MarketFragmentBinding.inflate(inflater, container, false);

        // Loaded now so it can be ready when the chest is tapped.
        AdManager.loadRewardedAd(getActivity());
        // Unregistered in onDestroyView, so broadcasts reach refresh only while this view exists.
        AppUtils.registerReceiverSafely(getContext(), updateReceiver, updateFilter);

        binding.boostersList.setAdapter(new BoostersAdapter(requireActivity()));
        binding.marketCurrentCoins.setOnClickListener(this::onCoinsClicked);

        // Each row lines up with the same row of COMBO_BOOSTERS: combo 3 has five boosters and
        // five images. A booster row longer than its image row would throw in the loop below.
        final ImageView[][] comboImages = {
                {binding.innerMarketCombo1Image1, binding.innerMarketCombo1Image2},
                {binding.innerMarketCombo2Image1, binding.innerMarketCombo2Image2, binding.innerMarketCombo2Image3},
                {binding.innerMarketCombo3Image1, binding.innerMarketCombo3Image2, binding.innerMarketCombo3Image3,
                        binding.innerMarketCombo3Image4, binding.innerMarketCombo3Image5}};
        final View[] comboLayouts = {binding.marketCombo1Layout, binding.marketCombo2Layout, binding.marketCombo3Layout};
        final TextView[] comboPrices = {binding.textMarketComboPurchase1, binding.textMarketComboPurchase2,
                binding.textMarketComboPurchase3};

        for (int combo = 0; combo < COMBO_COSTS.length; combo++) {
            // Copied into an effectively final local so each click lambda keeps its own combo
            // index.
            final int comboIndex = combo;
            for (int i = 0; i < COMBO_BOOSTERS[combo].length; i++) {
                // The image shows the booster's iconResId, found by its id in BoosterManager.
                comboImages[combo][i].setImageResource(BoosterManager.findBoosterById(COMBO_BOOSTERS[combo][i]).iconResId);
            }
            comboPrices[combo].setText(String.valueOf(COMBO_COSTS[combo]));
            comboLayouts[combo].setOnClickListener(v -> onComboClicked(comboIndex));
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so values read from prefs, such as the chest flag, are read again
        // when the tab comes back.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView; a recreated view registers again.
        AppUtils.unregisterReceiverSafely(requireContext(), updateReceiver);
    }

    /**
     * Shows the feathers, the booster counts and the state of the daily chest.
     */
    public void refresh() {

        // Called from the receiver and onResume; without this check requireContext would throw
        // once the fragment is detached.
        if (!isAdded())
            return;

        try {
            final Context context = requireContext();

            binding.marketCurrentCoins.setText(CoinsManager.getCoinsText(context));
            // Each count is read from BoosterManager on every refresh rather than cached here.
            binding.boosterSkipCurrent.setText(String.valueOf(BoosterManager.findBoosterById(BoosterManager.BOOSTER_SKIP_ID).getCount(context)));
            binding.boosterSimpleCurrent.setText(String.valueOf(BoosterManager.findBoosterById(BoosterManager.BOOSTER_SIMPLE_ID).getCount(context)));
            binding.boosterTimeCurrent.setText(String.valueOf(BoosterManager.findBoosterById(BoosterManager.BOOSTER_TIME_ID).getCount(context)));
            binding.boosterImageCurrent.setText(String.valueOf(BoosterManager.findBoosterById(BoosterManager.BOOSTER_IMAGE_ID).getCount(context)));
            binding.boosterSpecialCurrent.setText(String.valueOf(BoosterManager.findBoosterById(BoosterManager.BOOSTER_SPECIAL_ID).getCount(context)));

            // The flag is set again by the daily clean; until then the time left is shown.
            final boolean chestAvailable = Prefs.getBoolean("pref_key_daily_rewarded_item_is_available_1", context);

            // With the chest available the open prompt shows, the countdown hides, the chest is
            // fully opaque and it takes taps; otherwise the countdown shows, the chest is dimmed
            // to half alpha and its listener is set to null, so taps do nothing.
            binding.textOpenRewardedPrizeChest.setVisibility(chestAvailable ? View.VISIBLE : View.GONE);
            binding.textMarketRemainingDailyChest.setVisibility(chestAvailable ? View.GONE : View.VISIBLE);
            // The countdown text is set even while hidden.
            binding.textMarketRemainingDailyChest.setText(LearningManager.getTimeUntilDailyClean(context, true));
            binding.imageMarketRewardedChest.setAlpha(chestAvailable ? 1f : 0.5f);
            binding.rewardedDailyChestLayout.setOnClickListener(chestAvailable ? this::onChestClicked : null);

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void onCoinsClicked(View view) {
        SoundEffectManager.playClick();
        PurchaseService.showFeathersDialog(requireActivity(), getParentFragmentManager());
    }

    private void onChestClicked(View view) {
        SoundEffectManager.playClick();
        AdManager.showRewardedAd(requireActivity(), chestAdCallback, chestEarnedListener);
    }

    /**
     * Spends today's chest and shows its prize: one random booster and a few feathers, granted by
     * the claim dialog.
     */
    private void openDailyChest() {
        // Cleared before the dialog and the refresh below, so the refresh already shows the
        // countdown and removes the chest's click listener.
        Prefs.putBoolean("pref_key_daily_rewarded_item_is_available_1", false, getActivity());

        // The range 0 to size − 1 matches the indexes of BOOSTERS, and the same index picks the
        // reward id below.
        final int boosterIndex = AppUtils.randomInt(0, BoosterManager.BOOSTERS.size() - 1);
        final BoosterReward booster = BoosterManager.BOOSTERS.get(boosterIndex);

        // REWARD_BOOSTER_1000..1004 are 30..70 in steps of 10, in the order of BOOSTERS.
        RewardClaimFragment chest = RewardClaimFragment.newInstanceWithTwoRewards(
                1, RewardClaimFragment.REWARD_BOOSTER_1000 + boosterIndex * 10, booster.iconResId,
                AppUtils.randomInt(5, 10), RewardClaimFragment.REWARD_COINS_10, R.drawable.ic_feathers_24dp,
                0, R.drawable.ic_treasure_chest_1, "");

        // The tab refreshes right after so the spent chest shows at once.
        GraphicUtils.showDialogSafely(getParentFragmentManager(), chest, "dialog_claim_reward");
        refresh();
    }

    /**
     * Same steps as BoosterReward.tryBuy, for every booster of the combo. Without enough feathers
     * the feathers store opens instead.
     */
    private void onComboClicked(int combo) {
        try {
            SoundEffectManager.playClick();
            final Context context = requireActivity();

            // Equal is enough: 200 feathers buy combo 1.
            if (CoinsManager.getCoins(context) >= COMBO_COSTS[combo]) {

                // Feathers are taken before the boosters are added; a failure after this point is
                // only recorded by the catch.
                CoinsManager.subtractCoins(context, COMBO_COSTS[combo]);

                StringBuilder message = new StringBuilder(getString(R.string.toast_you_earned));
                for (int i = 0; i < COMBO_BOOSTERS[combo].length; i++) {
                    BoosterReward booster = BoosterManager.findBoosterById(COMBO_BOOSTERS[combo][i]);
                    booster.addBoosters(context, COMBO_AMOUNTS[combo]);
                    // Builds for combo 1 "<toast_you_earned> 5× <skip name>, 5× <simple name>": a
                    // space before the first item, a comma before each later one, and "!" is
                    // appended when shown.
                    message.append(i == 0 ? " " : ", ").append(COMBO_AMOUNTS[combo]).append("× ").append(booster.getName(context));
                }

                // These broadcasts also come back to this fragment's updateReceiver, which redraws
                // the counts.
                AppUtils.sendBroadcastAction(context, BoosterManager.ACTION_UPDATE_BOOSTERS);
                AppUtils.sendBroadcastAction(context, CoinsManager.ACTION_UPDATE_COINS);

                AssistantMessages.showSnackMessage(requireActivity().findViewById(android.R.id.content),
                        context, message.append("!").toString(), R.drawable.bg_snack_golden,
                        R.drawable.ic_market_round_96dp, R.drawable.ic_close_brown_20dp, R.color.colorTextGolden);

                // Logged with the 1-based combo number, matching the layout names combo 1..3.
                AnalyticsLogger.logBuyBoosterComboAsync(context, combo + 1);
            } else {
                // Nothing is spent in this branch; the user lands in the feathers store.
                PurchaseService.showFeathersDialog(context, getParentFragmentManager());
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * One row per booster: the single item at coinCost and the pack of count at the promo-adjusted
     * price, bought through BoosterReward.
     */
    private static class BoostersAdapter extends ArrayAdapter<BoosterReward> {

        BoostersAdapter(Context activityContext) {
            // tryBuy and tryBuyOne need an activity.
            super(activityContext, 0, BoosterManager.BOOSTERS);
        }

        @Override
        @NonNull
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            final BoosterReward booster = getItem(position);
            ItemBoosterBinding row = ItemBoosterBinding.inflate(LayoutInflater.from(getContext()), parent, false);

            row.title.setText(booster.getName(getContext()));
            row.description.setText(booster.getDescription(getContext()));
            row.imageSingle.setImageResource(booster.iconResId);
            row.imageGroup.setImageResource(booster.roundIconResId);
            // The pack row shows booster.count items at the discounted price, while the single row
            // uses coinCost unchanged.
            row.amountGroup.setText("×" + booster.count);
            row.purchaseSingle.setText(String.valueOf(booster.coinCost));
            row.purchaseGroup.setText(String.valueOf(booster.getDiscountedCost()));
            // The discount badge shows only while PromoSchedule reports a promo matching this
            // booster's type.
            row.imageOfferDiscount.setVisibility(PromoSchedule.isPromoMatchingAction(booster.type) ? View.VISIBLE : View.GONE);

            row.purchaseSingle.setOnClickListener(v -> onBuyClicked(booster, false));
            row.purchaseGroup.setOnClickListener(v -> onBuyClicked(booster, true));

            return row.getRoot();
        }

        /**
         * pack true buys the whole pack through tryBuy; false buys one item through tryBuyOne.
         */
        private void onBuyClicked(BoosterReward booster, boolean pack) {
            SoundEffectManager.playClick();
            if (pack) {
                booster.tryBuy(getContext());
            } else {
                booster.tryBuyOne(getContext());
            }
        }
    }
}
