/*
 * Runs at process start. It initializes ads only when an active network reports connected, then
 * constructs AppOpenManager with this application whatever the network state.
 */
package maxy.whatsweb.scan.activity;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import maxy.whatsweb.scan.AppOpenManager;

import unnamed.AdManager;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        Context context = getApplicationContext();
        boolean connected = false;

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline here.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            connected = true;
        } else {
            connected = false;
        }

        if (connected) {
            AdManager.initAds(context);
        }

        new AppOpenManager(this);
    }



}
