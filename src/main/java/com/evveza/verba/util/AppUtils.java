/*
 * Static helpers used across the app for formatting dates, durations and numbers, drawing random
 * values and splits, reshaping letter grids, showing snackbars and toasts, and wrapping system
 * calls such as broadcasts, receivers, URL opening and app restart. The class holds no mutable
 * state. The only stored data it touches is the last installed version code and the feature-card
 * flag in Prefs, both handled by handleVersionUpgrade. Date keys made by formatDateUnderscore in
 * the yyyy_MM_dd form are the input that formatMonthDay and formatDateKey split back apart. Most
 * UI and system wrappers catch exceptions and send them to AnalyticsLogger instead of throwing;
 * splitRandomly is the one method that declares a thrown exception.
 */
package com.evveza.verba.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.evveza.verba.BuildConfig;
import com.evveza.verba.R;
import com.evveza.verba.fragment.WebViewDialogFragment;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.LocaleManager;
import com.evveza.verba.manager.Prefs;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public class AppUtils {

    private static final String LOG_TAG = "verbaLog_Utilities";

    /**
     * Math.random() is uniform in [0, 1), so values below 0.5 give true about half the time.
     */
    public static boolean coinFlip(){
        return (Math.random() < 0.5);
    }

    public static String formatDateUnderscore(long epoch) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(epoch);
        // Uses the device's default time zone, so the same epoch can give a different key on
        // devices in other zones; formatDateKey and formatMonthDay split this underscore form back
        // into year, month and day.
        DateFormat formatter = new SimpleDateFormat("yyyy_MM_dd");
        return formatter.format(cal.getTime());
    }

    public static String formatDateTime(long epoch) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(epoch);
        // Default time zone and 24-hour clock, so an epoch in mid-afternoon local time prints with
        // an hour such as 15.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(cal.getTime());
    }

    public static String formatTimeHm(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        DateFormat formatter = new SimpleDateFormat("HH:mm");
        // GMT keeps the local offset out, so the millis are shown as a length of time rather than
        // a wall-clock time; 5,400,000 ms prints as 01:30, and anything of a day or more wraps
        // back past 00.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        return formatter.format(cal.getTime());
    }

    //Resource Id
    public static int getResourceId(String name, String type, Context context){
        int resourceId=0;
        try {
            // getIdentifier returns 0 when no resource matches, so callers get 0 both for an
            // unknown name and for a failure caught below.
            resourceId = context.getResources().getIdentifier(name, type, context.getPackageName());
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        return resourceId;
    }

    public static int percentage(int value, int total) {
        // Integer percent rounded down and capped at 100: 7 of 9 gives 77.7 and then 77, and 12 of
        // 10 gives 100. A total of 0 with a positive value yields Infinity, which the cap turns
        // into 100; 0 of 0 yields NaN, which casts to 0.
        return (int) Math.min(100, Math.floor(((double)value/(double)total)*100));
    }

    public static void unbindServiceSafely(Context context, ServiceConnection serviceConnection){
        if(context != null && serviceConnection != null){
            try{
                // Any exception, such as the one unbindService throws for a connection that is not
                // bound, is ignored, so a second call is harmless.
                context.unbindService(serviceConnection);
            }catch (Exception exception){
            }
        }
    }

    public static boolean handleVersionUpgrade(Context context) {
        boolean isUpgrade = false;

        try {
            // A stored 0 is read as a first install. Any other value is compared with the running
            // build's version code.
            int lastVersionInstalled = Prefs.getInt("pref_key_last_installed_version_code", context);
            if(lastVersionInstalled == 0){//First install
                // A fresh install does not show the "new version features" card, because there is
                // no earlier version to compare with.
                Prefs.putBoolean("pref_key_home_card_show_version_features", false, context);
            }else{

                // The write below stores the same BuildConfig.VERSION_CODE, so only the first
                // launch of a new version is seen as an upgrade.
                if(BuildConfig.VERSION_CODE > lastVersionInstalled){
                    isUpgrade = true;
                    Prefs.putBoolean("pref_key_home_card_show_version_features", true, context);
                }
            }

            // Written on every call, including a first install and a lower build code. The stored
            // value therefore always matches the running build after this line.
            Prefs.putInt("pref_key_last_installed_version_code", BuildConfig.VERSION_CODE, context);

        } catch (NumberFormatException exc) {
            AnalyticsLogger.recordException(exc);
        }

        return isUpgrade;
    }

    public static boolean isCurrentActivity(Activity activity, String activityToCheck){
        ActivityInfo activityInfo;
        boolean isCurrentActivity = false;

        try {
            activityInfo = activity.getPackageManager().getActivityInfo(
                    activity.getComponentName(), 0);

            // ActivityInfo.name is the fully qualified class name, so activityToCheck must include
            // the package; any lookup failure leaves the result false.
            isCurrentActivity = activityToCheck.equals(activityInfo.name);

            new StringBuilder().append("Current activity name:").append(activityInfo.name);
        }catch (Exception exc){}

        return isCurrentActivity;
    }

    /**
     * Rounds number to the nearest multiple of MULTIPLE.
     * e.g. if number is 23 and multiple is 6 it will return 24.
     *
     * @param multiple multiple
     * @return the multiple of multiple that is nearest to number
     */
    public static int roundToMultiple(double number, int multiple){
        // Math.round rounds halves toward positive infinity: 21 with multiple 6 is 3.5, which
        // becomes 4 and then 24, while -21 gives -3.5, which becomes -3 and then -18.
        return (int) (Math.round(number / multiple) * multiple);
    }

    public static boolean sameElements(ArrayList<Integer> list1, ArrayList<Integer> list2) {
        HashSet<Integer> set1 = new HashSet<>(list1);
        HashSet<Integer> set2 = new HashSet<>(list2);

        // Set equality ignores order and repeats, so [1, 1, 2] and [2, 1] count as the same.
        return set1.equals(set2);
    }

    public static boolean isNetworkConnected(Context context) {
        // Starts as true, so an exception while querying the ConnectivityManager reports the
        // device as connected.
        boolean isConnected = true;
        try{
            ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no network is active, which counts as
            // offline.
            if (conMgr.getActiveNetworkInfo() == null
                    || !conMgr.getActiveNetworkInfo().isConnected()) {
                isConnected = false;
            }
        }catch (Exception exc){
            exc.printStackTrace();
        }

        return isConnected;
    }

    public static void openUrl(Context context, String url){
        if(context != null){
            try{
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // resolveActivity is null when no installed app can open the URI, and the user
                // gets the browser-not-found toast instead of a crash.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                } else {
                    AppUtils.showToastRes(context, R.string.toast_browser_not_found, Toast.LENGTH_SHORT);
                }

            }catch (Exception exc){
                AnalyticsLogger.recordException(exc);
                AppUtils.showToastRes(context, R.string.toast_browser_not_found, Toast.LENGTH_SHORT);
            }
        }
    }

    public static void showWebViewDialog(Context context, String url){
        try{
            WebViewDialogFragment dialogFragment = WebViewDialogFragment.newInstance(url);
            // The context must be a FragmentActivity. Any other context fails the cast, and the
            // ClassCastException is recorded, so no dialog appears.
            GraphicUtils.showDialogSafely(((FragmentActivity)context)
                    .getSupportFragmentManager(), dialogFragment, "dialog_web_view");
        }catch (Exception exc){
            AnalyticsLogger.recordException(exc);
        }
    }


    public static void logResourceName(Context mContext, int resId) {
        String resourceName = mContext.getResources().getResourceName(resId);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Resource name = ").append(resourceName);
    }


    public static void registerReceiverSafely(Context context, BroadcastReceiver receiver, IntentFilter filter){
        if(context != null && receiver != null && filter != null){
            try {
                // RECEIVER_NOT_EXPORTED keeps other apps from delivering to this receiver. The
                // broadcast helpers below address this app's own package, so they still reach it.
                ContextCompat.registerReceiver(context,
                        receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
            }catch (Exception exc){
                AnalyticsLogger.recordException(exc);
            }
        }

    }

    public static void restartApp(Context context){
        if(context != null){
            try{
                PackageManager packageManager = context.getPackageManager();
                if(packageManager != null){
                    Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
                    if(intent != null){
                        // CLEAR_TOP puts the launch activity on a cleared task when the alarm
                        // fires.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // FLAG_CANCEL_CURRENT drops any earlier pending intent with the same
                        // request code, so repeated restarts schedule only one launch;
                        // FLAG_IMMUTABLE is required for pending intents on newer Android
                        // versions.
                        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                                223344, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
                        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                        // The alarm must be set before System.exit ends the process; about 100 ms
                        // later the system starts the launch activity in a new process.
                        mgr.set(AlarmManager.RTC, System.currentTimeMillis()+100, pendingIntent);
                        System.exit(0);
                    }
                }
            }catch (Exception exc){
                AnalyticsLogger.recordException(exc);
            }
        }
    }

    public static void reverseOddRows(String[][] grid) {

        for (int i = 0; i < grid.length; i++) {
            // Row 0 and every even row stay as they are; only rows 1, 3, 5 and so on are reversed
            // in place.
            if (i <= 0 || i % 2 == 0)
                continue;
            // Swaps from both ends toward the middle over half the row, so ["a","b","c"] becomes
            // ["c","b","a"] with the middle cell untouched.
            for (int j = 0; j < grid[i].length / 2; j++) {
                String t = grid[i][j];
                grid[i][j] = grid[i][grid[i].length - j - 1];
                grid[i][grid[i].length - j - 1] = t;
            }
        }
    }

    public static void showGreenSnackbar(View v, Context context, int message){
        if(context != null){
            try {
                // getString resolves the message from a string resource id; an invalid id throws,
                // and the catch below records it without showing anything.
                Snackbar snackbar = Snackbar.make(v, context.getResources().getString(message), Snackbar.LENGTH_LONG);
                snackbar.setBackgroundTint(ResourcesCompat.getColor(context.getResources(), R.color.colorGreenMid, null));
                TextView view = snackbar.getView().findViewById(R.id.snackbar_text);
                // TextView.setTextSize with one argument uses scaled pixels, so the text is 15 sp.
                view.setTextSize(15L);
                snackbar.show();
            }
            catch (Exception exception) {
                AnalyticsLogger.recordException(exception);
            }
        }
    }

    /**
     * Same as the green variant, but the background comes from a caller-supplied color resource id
     * rather than a fixed one.
     */
    public static void showColoredSnackbarRes(View v, Context context, int message, int color){
        if(context != null){
            try {
                Snackbar snackbar = Snackbar.make(v, context.getResources().getString(message), Snackbar.LENGTH_LONG);
                snackbar.setBackgroundTint(ResourcesCompat.getColor(context.getResources(), color, null));
                TextView view = snackbar.getView().findViewById(R.id.snackbar_text);
                view.setTextSize(15L);
                snackbar.show();
            }
            catch (Exception exception) {
                AnalyticsLogger.recordException(exception);
            }
        }
    }

    /**
     * Takes an already resolved color value and plain text, so it needs no Context;
     * setBackgroundTint applies the color as given.
     */
    public static void showColoredSnackbar(View v, String message, int color){
        try {
            Snackbar snackbar = Snackbar.make(v, message, Snackbar.LENGTH_LONG);
            snackbar.setBackgroundTint(color);
            TextView view = snackbar.getView().findViewById(R.id.snackbar_text);
            view.setTextSize(15L);
            snackbar.show();
        }
        catch (Exception exception) {
            AnalyticsLogger.recordException(exception);
        }
    }


    public static void showGoldenSnackbar(View v, Context context, String message){
        if(context != null){
            try {
                Snackbar snackbar = Snackbar.make(v, message, Snackbar.LENGTH_LONG);
                snackbar.setBackgroundTint(ResourcesCompat.getColor(context.getResources(), R.color.colorGolden, null));
                TextView view = snackbar.getView().findViewById(R.id.snackbar_text);
                // The golden variant also recolors the message text to match its background.
                view.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.colorTextGolden, null));
                view.setTextSize(15L);
                snackbar.show();
            }
            catch (Exception exception) {
                AnalyticsLogger.recordException(exception);
            }
        }
    }

    public static void showPrimarySnackbar(View v, Context context, int message){
        if(context != null){
            try {
                Snackbar snackbar = Snackbar.make(v, context.getResources().getString(message), Snackbar.LENGTH_LONG);
                // Uses the primary theme color for neutral messages; otherwise the same flow as
                // the green variant.
                snackbar.setBackgroundTint(ResourcesCompat.getColor(context.getResources(), R.color.colorPrimary, null));
                TextView view = snackbar.getView().findViewById(R.id.snackbar_text);
                view.setTextSize(15L);
                snackbar.show();
            }
            catch (Exception exception) {
                AnalyticsLogger.recordException(exception);
            }
        }
    }

    public static void showSecondarySnackbar(View v, Context context, int message){
        if(context != null){
            try {
                Snackbar snackbar = Snackbar.make(v, context.getResources().getString(message), Snackbar.LENGTH_LONG);
                snackbar.setBackgroundTint(ResourcesCompat.getColor(context.getResources(), R.color.colorSecondaryDark, null));
                TextView view = snackbar.getView().findViewById(R.id.snackbar_text);
                view.setTextSize(15L);
                snackbar.show();
            }
            catch (Exception exception) {
                AnalyticsLogger.recordException(exception);
            }
        }
    }

    public static void showRedSnackbar(View v, Context context, int message){
        if(context != null){
            try {
                Snackbar snackbar = Snackbar.make(v, context.getResources().getString(message), Snackbar.LENGTH_LONG);
                snackbar.setBackgroundTint(ResourcesCompat.getColor(context.getResources(), R.color.colorRed, null));
                TextView view = snackbar.getView().findViewById(R.id.snackbar_text);
                view.setTextSize(15);
                snackbar.show();
            }
            catch (Exception exception) {
                AnalyticsLogger.recordException(exception);
            }
        }
    }

    /**
     * messageId is a string resource id; duration is passed straight to Toast, so it should be
     * Toast.LENGTH_SHORT or LENGTH_LONG.
     */
    public static  void showToastRes(Context context, int messageId, int duration){
        if(context != null){
            try{
                Toast.makeText(context, context.getResources().getString(messageId), duration).show();
            }catch (Exception exc){
                AnalyticsLogger.recordException(exc);
            }
        }
    }


    public static void showToast(Context context, String message){
        if(context != null){
            try{
                // Always shows for the short duration.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }catch (Exception exc){
                AnalyticsLogger.recordException(exc);
            }
        }
    }

    public static int[] newFilledArray(int length, int seed) {
        int[] splittedSeed = new int[length];
        // Each slot gets the integer quotient, and the remainder is dropped: length 3 and seed 10
        // give [3, 3, 3], which sums to 9. A length of 0 divides by zero.
        Arrays.fill(splittedSeed, seed / length);
        return splittedSeed;
    }

    public static int[] splitRandomly(int length, int sum) throws Exception {
        // Needs at least one slot and a positive sum.
        if (length == 0 || sum <= 0)
            throw new Exception("Unable to split array with size [" + length + "] and overall sum [" + sum + "]");

        int[] result = new int[length];
        Random generator = new Random();

        for (int i = 0; i < length - 1; i++) {
            //May be 0
            int randomNumber = generator.nextInt(sum);
            result[i] = randomNumber;
            sum -= randomNumber;
        }

        // The last slot takes what is left, so the parts always add up to the original sum: length
        // 3 and sum 10 with draws 4 and 5 give [4, 5, 1].
        result[length - 1] = sum;
        // Sorting returns the parts in ascending order, so [4, 5, 1] comes back as [1, 4, 5].
        Arrays.sort(result);
        return result;
    }

    public static String[][] transposeGrid(String[][] grid) {
        // The result is grid.length by grid.length, so the input is read as a square grid; cell
        // [0][2] moves to [2][0].
        String[][] transposedGrid = new String[grid.length][grid.length];

        for (int i = 0; i < grid.length; i++) {
            for (int j = 0; j < grid.length; j++) {
                transposedGrid[j][i] = grid[i][j];
            }
        }

        return transposedGrid;
    }

    public static void joinGridRows(String[][] grid) {
        for (String[] strings : grid) {
            StringBuilder gridRow = new StringBuilder();
            for (int j = 0; j < grid.length; j++) {
                gridRow.append(strings[j]);
            }
        }
    }

    public static void sendBroadcastWithExtra(Context context, String action, String extra, String extraData){
        if(context != null){
            try{
                context.sendBroadcast(new Intent()
                        .setPackage("com.evveza.verba")
                        .putExtra(extra, extraData)
                        .setAction(action));
            }catch (Exception exc){
                AnalyticsLogger.recordException(exc);
            }
        }
    }

    public static void sendBroadcastAction(Context context, String action){
        if(context != null){
            try{
                context.sendBroadcast(new Intent()
                        .setPackage("com.evveza.verba")
                        .setAction(action));
            }catch (Exception exc){
                AnalyticsLogger.recordException(exc);
            }
        }
    }

    public static ArrayList<String> splitRandomChunks(String mAnswer) {
        ArrayList<String> result = new ArrayList<>();
        int subLength;
        int minLength = 2;
        int maxLength = 3;
        // The answer is uppercased first, so every chunk is uppercase.
        mAnswer = mAnswer.toUpperCase();
        // Each chunk length is 2 or 3, drawn again for every chunk.
        subLength = randomInt(minLength, maxLength);
        String remainder = mAnswer;
        while (remainder.length() > 0) {
            // The last chunk may be shorter when fewer letters remain: "ABC" with a first draw of
            // 2 gives "AB" and then "C".
            String subWord = remainder.substring(0, Math.min(remainder.length(), subLength));
            result.add(subWord);
            // Takes the chunk off the front of the remaining text, so the loop ends once every
            // letter has been placed in order.
            remainder = remainder.replaceFirst(subWord, "");
            subLength = randomInt(minLength, maxLength);
        }
        return result;
    }

    public static void unregisterReceiverSafely(Context context, BroadcastReceiver receiver){
        if(context != null && receiver != null){
            try{
                // Exceptions are ignored, including the one unregisterReceiver throws for a
                // receiver that is not registered.
                context.unregisterReceiver(receiver);
            }catch (Exception exc){
            }
        }
    }

    public static String[][] toCharGrid(String word, int gridSize) {
        // Cells past the end of the word stay null: "CATDOG" with size 3 fills two rows, and the
        // third row is all null. A word longer than gridSize squared has more chunks than rows.
        String[][] result = new String[gridSize][gridSize];

        List<String> chunks = splitIntoChunks(word, gridSize);

        for (int i = 0; i < chunks.size(); i++) {
            String chunk = chunks.get(i);

            for (int j = 0; j < chunk.length(); j++) {
                result[i][j] = String.valueOf(chunk.charAt(j));
            }
        }
        return result;
    }

    public static List<String> splitIntoChunks(String text, int chunkSize) {
        List<String> chunks = new ArrayList<>();
        int start = 0;
        // Slices the text into consecutive pieces of chunkSize, with a shorter last piece. An
        // empty text gives an empty list. chunkSize must be positive, or start never advances.
        while (start < text.length()) {
            chunks.add(text.substring(start, Math.min(text.length(), start + chunkSize)));
            start += chunkSize;
        }
        return chunks;
    }

    public static boolean randomChance(double percentage) {
        // The argument is a fraction rather than a whole-number percent: 0.25 is true about a
        // quarter of the time, 0 is never true, and 1 or more is always true.
        return (Math.random() < percentage);
    }

    public static int randomInt(int min, int max) {
        // Both ends are inclusive: with min 2 and max 3, Math.random() times 2 truncates to 0 or
        // 1, giving 2 or 3.
        return (int) (Math.random() * (max - min + 1)) + min;
    }

    public static int randomIntExcluding(int x, int y, int notX) {
        int number = 0;
        boolean isNumberEqualsNotX = true;
        // Draws from the inclusive range [x, y] until the value differs from notX. The range must
        // hold some other value, or the loop keeps drawing.
        while (isNumberEqualsNotX) {
            try {
                number = (int) (Math.random() * (y - x + 1)) + x;
                if (number != notX){
                    isNumberEqualsNotX = false;
                }
            } catch (Exception e) {
               AnalyticsLogger.recordException(e);
               break;
            }
        }
        return number;
    }

    public static int randomIndex(List list) {
        //Create random number using Random
        int randomPosition = 0;
        try {
            Random random = new Random();
            //Use the random generator to generate a number between 0 and the upper index of the list
            randomPosition = random.nextInt(list.size());
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return randomPosition;
    }

    public static String randomLetters(int mTileSize) {
        StringBuilder stringBuilder = new StringBuilder();
        String characters = "abcdefghijklmnopqrstuvwxyz";
        // Each character is one of the 26 lowercase ASCII letters, so the result has exactly
        // mTileSize characters; zero or less gives an empty string.
        for (int i = 0; i < mTileSize; i++) {
            Random r = new Random();
            stringBuilder.append(characters.charAt(r.nextInt(characters.length())));
        }
        return stringBuilder.toString();
    }

    public static String formatMonthDay(Context context, String dateKey) {
        String dateDisplay;
        try {
            // Expects a key in the yyyy_MM_dd form that formatDateUnderscore produces. A key with
            // fewer than three parts throws, and the method returns an empty string.
            String[] parts = dateKey.split("_");
            String month = parts[1];
            String day = parts[2];
            // Spanish-like locales put the day before the month, others put the month first. The
            // day keeps any leading zero from the key, such as "07".
            if (LocaleManager.isSpanishLike(context)) {
                dateDisplay = day + " " + getShortMonthName(context, month);
            } else {
                dateDisplay = getShortMonthName(context, month) + " " + day;
            }
        } catch (Exception exc) {
            AnalyticsLogger.recordException(exc);
            dateDisplay = "";
        }
        return dateDisplay;
    }

    public static String formatDateKey(Context context, String dateKey) {
        String dateDisplay;
        try {
            String[] parts = dateKey.split("_");
            String year = parts[0];
            String month = parts[1];
            String day = parts[2];
            if (LocaleManager.isSpanishLike(context)) {
                // Long form: day, month and year for Spanish-like locales, and "Month day, year"
                // for the rest.
                dateDisplay = day + " " + getMonthName(context, month) + " " + year;
            } else {
                dateDisplay = getMonthName(context, month) + " " + day + ", " + year;

            }
        } catch (Exception exc) {
            AnalyticsLogger.recordException(exc);
            dateDisplay = "";
        }

        return dateDisplay;
    }

    public static String getMonthName(Context context, String month) {
        String monthLabel;

        try {
            // Only the two-digit strings "01" to "12" match. Anything else maps to id 0, getString
            // throws Resources.NotFoundException, and the catch returns an empty label.
            monthLabel = context.getString(switch (month) {
                case "01" -> R.string.label_january;
                case "02" -> R.string.label_february;
                case "03" -> R.string.label_march;
                case "04" -> R.string.label_april;
                case "05" -> R.string.label_may;
                case "06" -> R.string.label_june;
                case "07" -> R.string.label_july;
                case "08" -> R.string.label_august;
                case "09" -> R.string.label_september;
                case "10" -> R.string.label_october;
                case "11" -> R.string.label_november;
                case "12" -> R.string.label_december;
                default -> 0;
            });
        } catch (Exception exc) {
            AnalyticsLogger.recordException(exc);
            monthLabel = "";
        }

        return monthLabel;
    }

    public static String getShortMonthName(Context context, String month) {
        String monthLabel;

        try {
            // Same lookup as getMonthName, but with the short labels; an unknown month also
            // returns an empty string.
            monthLabel = context.getString(switch (month) {
                case "01" -> R.string.label_january_short;
                case "02" -> R.string.label_february_short;
                case "03" -> R.string.label_march_short;
                case "04" -> R.string.label_april_short;
                case "05" -> R.string.label_may_short;
                case "06" -> R.string.label_june_short;
                case "07" -> R.string.label_july_short;
                case "08" -> R.string.label_august_short;
                case "09" -> R.string.label_september_short;
                case "10" -> R.string.label_october_short;
                case "11" -> R.string.label_november_short;
                case "12" -> R.string.label_december_short;
                default -> 0;
            });
        } catch (Exception exc) {
            AnalyticsLogger.recordException(exc);
            monthLabel = "";
        }

        return monthLabel;
    }

    public static ArrayList<Integer> indexesOf(String vowelsPositionsAnswer, char c) {
        ArrayList<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < vowelsPositionsAnswer.length(); i++) {
            // Returns matching positions in ascending order: "ABA" with 'A' gives [0, 2].
            if (vowelsPositionsAnswer.charAt(i) == c) {
                indexes.add(i);
            }
        }
        return indexes;
    }

    public static String formatDurationMs(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        // GMT makes the value read as a duration, but only minutes and seconds are shown:
        // 3,725,000 ms (1 h 2 m 5 s) prints as 02:05.
        DateFormat formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        return formatter.format(cal.getTime());
    }

    public static String formatDurationHms(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        // Hours wrap at 24, so a duration of a day or more loses its whole days.
        DateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        return formatter.format(cal.getTime());
    }

    public static String formatDuration(Context context, long mMillis, boolean shortFormat) {
        // Traced with 90,061,000 ms: 90,061 s is 1.0424 days, so the whole days are 1. The
        // fraction 0.0424 times 24 is 1.017 hours, giving hours 1. The fraction 0.017 times 60 is
        // 1.0 minutes, giving minutes 1.
        final double seconds = mMillis / 1000.0;
        final double answerDaysLeft = seconds / (24 * 60 * 60);
        final int answerDaysRest = (int) answerDaysLeft;

        final double hoursLeft;
        if (answerDaysRest > 0) {
            hoursLeft = ((answerDaysLeft - answerDaysRest) * 24);
        } else {
            // Under a day, hours come straight from the total seconds, so 5,400 s gives 1.5 hours
            // and then 30 minutes.
            hoursLeft = seconds / (60 * 60);
        }

        final int hoursRest = (int) hoursLeft;
        final double minutesLeft = (hoursLeft - hoursRest) * 60;
        // Minutes never show as 0: anything under a minute, including 0 ms, is reported as 1
        // minute.
        final int minutesRest = Math.max(1, (int) minutesLeft);

        if (shortFormat) {
            return getShortDurationFormat(context, answerDaysRest, hoursRest, minutesRest);
        } else {
            return getLongDurationFormat(answerDaysRest, hoursRest, minutesRest);
        }
    }

    @NonNull
    private static String getLongDurationFormat(
            int answerDaysRest, int hoursRest, int minutesRest) {

        String stringDuration;
        // Long form shows days and hours once there is at least one day, dropping minutes;
        // otherwise it shows hours and minutes.
        if (answerDaysRest > 0) {
            stringDuration = answerDaysRest + " d " + hoursRest + " h  ";
        } else {
            stringDuration = hoursRest + " h " + " " + minutesRest + " m";
        }

        return stringDuration;
    }

    @NonNull
    private static String getShortDurationFormat(Context context, int answerDaysRest, int hoursRest, int minutesRest) {

        String stringDuration;
        // Short form picks the single largest unit: days with singular or plural label, else hours
        // when at least one, else minutes.
        if (answerDaysRest > 0) {
            stringDuration = answerDaysRest + " " + context.getString(answerDaysRest == 1
                    ? R.string.label_day : R.string.label_days);
        } else if (hoursRest >= 1) {
            stringDuration = hoursRest + " " + context.getString(R.string.label_hours);
        } else {
            stringDuration = minutesRest + " " + context.getString(R.string.label_minutes);
        }

        return stringDuration;
    }

    public static String formatCompactCount(int count) {
        String numberDisplay = String.valueOf(count);
        if (count > 999) {
            try {
                // Integer division truncates to whole thousands: 1,999 gives "1K" and 12,345 gives
                // "12K". Values of 999 or less, including negatives, are returned as plain digits.
                numberDisplay = (count / 1_000) + "K";
            } catch (Exception exc) {
                AnalyticsLogger.recordException(exc);
            }
        }
        return numberDisplay;
    }

    public static String formatNumberLocalized(Context context, int number) {
        String numberDisplay = String.valueOf(number);
        if (number > 999) {
            try {
                DecimalFormat formatter;
                // Italian symbols group with a period, so 12345 becomes "12.345" for Spanish-like
                // locales and "12,345" otherwise. An int has no fraction, so the ".##" part never
                // prints.
                if (LocaleManager.isSpanishLike(context)) {
                    formatter = new DecimalFormat("#,###.##",
                            DecimalFormatSymbols.getInstance(Locale.ITALIAN));
                } else {
                    formatter = new DecimalFormat("#,###.##",
                            DecimalFormatSymbols.getInstance(Locale.ENGLISH));
                }

                numberDisplay = formatter.format(number);
            } catch (Exception exc) {
                AnalyticsLogger.recordException(exc);
            }
        }
        return numberDisplay;
    }

    public static void appendRepeated(StringBuilder answerBuilder, int repetitions, String character) {
        // Appends the string repetitions times; zero or a negative count leaves the builder
        // unchanged.
        for (int i = 0; i < repetitions; ++i) {
            answerBuilder.append(character);
        }
    }

}
