package com.evveza.verba.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/** This class handles utilities to ask for permissions. */
public class PermissionManager {
    
    public static final String LOG_TAG = "verbaLog_PermMgr";
    
	/** Request code for permission requests. */
	public static final int PERMISSION_REQUEST_CODE = 111111;

    /** Checks whether the required permission has been granted. */
    public static boolean hasPermission(Context context, String permission) {
        boolean result = false;
        
        // Any exception leaves the result false, so an error reads as not granted.
        try { result = ContextCompat.checkSelfPermission(context, permission) == 0; }
        catch (Exception ex) { AnalyticsLogger.recordException(ex); }
        
        return result;
    }

	/** Opens the app settings. Useful to let the user manually set permissions. */
	public static void openAppSettings(Context context) {
		try {
			// The app's "App info" screen is also commonly known as application settings.
			Intent intent = new Intent();
			intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			// The "package" scheme with this app's package name opens its own App info screen,
			// where the user can change permissions.
			Uri uri = Uri.fromParts("package", context.getPackageName(), null);
			intent.setData(uri);
			context.startActivity(intent);
		}
		catch (Exception ex) { AnalyticsLogger.recordException(ex); }
	}

	/** Asks the activity for a permission with a given permission string. */
	public static void requestPermission(Activity activity, String permissionString, int code) {
		try {
			// The outcome arrives in the activity's onRequestPermissionsResult with the same code.
			activity.requestPermissions(new String[]{ permissionString }, code);
		}
		catch (Exception ex) { AnalyticsLogger.recordException(ex); }
	}
     
}
