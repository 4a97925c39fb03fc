/*
 * isConnectingToInternet asks ConnectivityManager about the active network. Rate and Share build
 * their links from the running package name, so the links follow whichever application id the
 * build uses.
 */
package com.CyraLor.GachaLifeGlitchAdvice.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.CyraLor.GachaLifeGlitchAdvice.R;

/**
 * The network check and the store links.
 */
public class Utils {
    private Context context;

    public Utils(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // No active network gives null and so false; a network that exists but is not
            // connected also gives false.
            return info != null && info.isConnected();
        }
        // Reached only when the connectivity service is unavailable.
        return false;
    }

    /**
     * Opens the app's page in the store app, or on the web when no store app takes it.
     */
    public void Rate() {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink())));
        }
    }

    public void Share() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name) + ": " + storeLink());
        // The chooser asks the user to pick an app each time. The shared text is app_name, a
        // colon, then the web store link.
        context.startActivity(Intent.createChooser(sendIntent, "Share"));
    }

    private String storeLink() {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }
}
