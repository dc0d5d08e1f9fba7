package com.evveza.verba.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.evveza.verba.BuildConfig;
import com.evveza.verba.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Hands a text, or a picture of a view with a text, to the app the user picked (a package name
 * from SocialShareFragment) through ACTION_SEND. If that app cannot take it, the system chooser
 * opens instead. Pictures are saved as PNG under getCacheDir()/images/ and shared as content URIs
 * of the app's FileProvider (authority APPLICATION_ID + ".fileprovider", res/xml/file_paths.xml).
 * Every method records its own exceptions and never throws.
 */
public class ShareHelper {

    private static final String FILE_PROVIDER_AUTHORITY = BuildConfig.APPLICATION_ID + ".fileprovider";
    private static final String IMAGES_DIR = "images";
    private static final String IMAGE_FILE = "shared_image.png";

    /**
     * Shares the app itself (its store link) with the given package.
     */
    public static void shareToPackage(Context context, String packageName) {
        try {
            startShare(context, textIntent(context.getString(R.string.app_url_google_play)), packageName);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Shares the text of messageRes with the given package, started from the activity.
     */
    public static void shareTextToPackage(Context context, FragmentActivity activity, int messageRes, String packageName) {
        try {
            Context starter = activity != null ? activity : context;
            startShare(starter, textIntent(starter.getString(messageRes)), packageName);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Shares a picture of the whole dialog window, with the text of messageRes.
     */
    public static void share(Context context, Dialog dialog, int messageRes, String packageName) {
        try {
            shareViewToPackage(context, dialog.getWindow().getDecorView(), messageRes, packageName);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Draws the view (as laid out on screen) into a PNG and shares it with the text of messageRes.
     */
    public static void shareViewToPackage(Context context, View view, int messageRes, String packageName) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));

            File dir = new File(context.getCacheDir(), IMAGES_DIR);
            dir.mkdirs();
            File file = new File(dir, IMAGE_FILE);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            bitmap.recycle();

            Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setClipData(ClipData.newRawUri(null, uri));
            intent.putExtra(Intent.EXTRA_TEXT, context.getString(messageRes));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startShare(context, intent, packageName);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private static Intent textIntent(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }

    /**
     * Starts the intent in the given package; if that app is missing, opens the chooser.
     */
    private static void startShare(Context context, Intent intent, String packageName) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            intent.setPackage(packageName);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setPackage(null);
            Intent chooser = Intent.createChooser(intent, null);
            if (!(context instanceof Activity)) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(chooser);
        }
    }
}
