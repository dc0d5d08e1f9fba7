/*
 * Represents a purchasable booster type whose owned count is an int in preferences under prefKey.
 * tryBuy sells a pack of count boosters at getDiscountedCost, and tryBuyOne sells one booster at
 * coinCost. When coins suffice, each deducts coins, adds boosters, broadcasts the coin and booster
 * updates, then shows a snackbar and logs analytics. Otherwise it opens the coin purchase dialog.
 * consumeBooster lowers the stored count without going below 0, and hasAny and getCount read that
 * count.
 */
package app.reward;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evveza.verba.R;
import com.evveza.verba.billing.PurchaseService;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.AssistantMessages;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.promotion.PromoSchedule;
import com.evveza.verba.util.AppUtils;

public class BoosterReward {


    private static final String         LOG_TAG = "verbaLog_ItemBooster";

    public  final int                   type;          // Type identifier
    public  final int                   nameResId;     // Name string resource ID
    public  final int                   descriptionResId; // Description string resource ID
    public  final int                   iconResId;
    public  final int                   roundIconResId;
    public  final String                prefKey;       // SharedPreferences key
    /**
     * Charged by tryBuyOne for a single booster, with no promotion discount applied.
     */
    public  final int                   coinCost;      // Coin cost to purchase
    /**
     * The pack price that getDiscountedCost starts from. tryBuy charges that result, not coinCost.
     */
    private final int                   baseCost;      // Base coin cost to purchase
    public  final int                   count;         // Number of items per pack.


    public BoosterReward(int type, int nameResId, int descriptionResId, int iconResId,
                             int roundIconResId, String prefKey, int coinCost, int baseCost, int count) {

        //******************************************************************************************
        this.type                       = type;
        this.nameResId                  = nameResId;
        this.descriptionResId           = descriptionResId;
        this.iconResId                  = iconResId;
        this.roundIconResId             = roundIconResId;
        this.prefKey                    = prefKey;
        this.coinCost                   = coinCost;
        this.baseCost                   = baseCost;
        this.count                      = count;
    }

    //*********************************************************************************************
    public void addBoosters(Context context, int count) {

        try {

            // Read and write happen as two separate preference calls, so the stored value is
            // whatever was read plus count.
            int current = Prefs.getInt(prefKey, context);
            Prefs.putInt(prefKey, current + count, context);
            new StringBuilder().append( "Added [").append(count).append("] boosters of ")
                    .append(" type [").append(type).append("]");
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    //*********************************************************************************************
    public void tryBuy(Context context) {

        try {

            // Check if user has enough coins
            int requiredCoins = getDiscountedCost();

            // The coin balance is compared with the possibly discounted price computed just above.
            // An equal balance is enough to buy.
            if (CoinsManager.getCoins(context) >= requiredCoins) {

                // Deduct coins and add boosters
                CoinsManager.subtractCoins(context, requiredCoins);
                // Coins are subtracted before the boosters are added. Both broadcasts follow so
                // that any listener refreshes the coin and booster displays.
                addBoosters(context, count);
                AppUtils.sendBroadcastAction(context, "com.evveza.verba.action.ACTION_UPDATE_BOOSTERS");
                AppUtils.sendBroadcastAction(context, "com.evveza.verba.action.ACTION_UPDATE_COINS");

                // Show feedback for successful purchase
                String message = context.getString(R.string.toast_you_earned) + " " +
                        count + "× " + context.getString(nameResId) + "!";

                // The context must be an Activity. If it is not, the cast throws after coins and
                // boosters have already changed, and the catch skips only the snackbar and the
                // analytics log.
                Activity activity = (Activity) context;
                AssistantMessages.showSnackMessage(activity.findViewById(android.R.id.content),
                        context, message, R.drawable.bg_snack_golden, iconResId,
                        R.drawable.ic_close_brown_20dp, R.color.colorTextGolden);

                AnalyticsLogger.logBuyBoosterGroupAsync(context, type);
            }
            else {

                // Not enough coins: open the purchase dialog
                FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
                // This branch needs a FragmentActivity context to reach its fragment manager.
                // Otherwise the cast failure is recorded and no dialog opens.
                PurchaseService.showFeathersDialog(context, fm);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    //*********************************************************************************************
    public void tryBuyOne(Context context) {

        try {

            // Check if user has enough coins
            if (CoinsManager.getCoins(context) >= coinCost) {

                // Deduct coins and add booster
                CoinsManager.subtractCoins(context, coinCost);
                // Always adds exactly one booster, ignoring the pack size in count.
                addBoosters(context, 1);
                AppUtils.sendBroadcastAction(context, "com.evveza.verba.action.ACTION_UPDATE_BOOSTERS");
                AppUtils.sendBroadcastAction(context, "com.evveza.verba.action.ACTION_UPDATE_COINS");

                // Show feedback for successful purchase
                String message = context.getString(R.string.toast_you_earned) + " " +
                        1 + "× " + context.getString(nameResId) + "!";

                Activity activity = (Activity) context;
                AssistantMessages.showSnackMessage(activity.findViewById(android.R.id.content),
                        context, message, R.drawable.bg_snack_golden, iconResId,
                        R.drawable.ic_close_brown_20dp, R.color.colorTextGolden);

                // Logged as a single-booster purchase, unlike logBuyBoosterGroupAsync in tryBuy.
                AnalyticsLogger.logBuyBoosterSingleAsync(context, type);
            }
            else {

                // Not enough coins: open the purchase dialog
                FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
                PurchaseService.showFeathersDialog(context, fm);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    //*********************************************************************************************
    public void consumeBooster(Context context) {

        try {

            // Decrement count
            int current                 = Prefs.getInt(prefKey,  context);
            // The decremented value can be -1 when nothing is owned, but the write below stores
            // max(0, -1) = 0.
            int currentDecreased        = current - 1;

            Prefs.putInt(prefKey,
                    Math.max(0, currentDecreased), context);

            new StringBuilder().append( "Consumed booster. Remaining are [")
                    .append(currentDecreased).append("]");
        }
        catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    //*********************************************************************************************
    public int getCount(Context context) {
        return Prefs.getInt(prefKey, context);
    }

    //*********************************************************************************************
    public String getDescription(Context context) {

        String description = "";
        try {
            // A failed lookup is swallowed without recording, unlike getName, and leaves the empty
            // string.
            description = context.getString(descriptionResId);
        }
        catch (Exception e) {
        }
        return description;
    }

    //*********************************************************************************************
    public String getName(Context context) {

        String name = "";
        try {
            name = context.getResources().getString(nameResId);
        }
        catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return name;
    }

    //*********************************************************************************************
    public int getDiscountedCost() {

        int actualCost              = baseCost;

        try {
            // The promotion is matched by this booster's type. Without a match the full baseCost
            // is returned.
            if (PromoSchedule.isPromoMatchingAction(type)) {

                // Applies 10% off, truncated toward zero. For example, baseCost 50 gives 45.
                actualCost          = (int) (baseCost * 0.9f);

                // Small prices can truncate to 0. For example, baseCost 1 gives (int) 0.9 = 0, so
                // the full price is kept instead.
                if (actualCost == 0) {
                    actualCost      = baseCost;
                }
            }
        }
        catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return actualCost;
    }

    //*********************************************************************************************
    public boolean hasAny(Context context) {

        try {
            // Returns false when the read fails, so a failure counts as owning none.
            return Prefs.getInt(prefKey, context) > 0;
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return false;
    }

}
