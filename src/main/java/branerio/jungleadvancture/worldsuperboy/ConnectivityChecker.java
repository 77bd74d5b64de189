/*
 * Reports whether the device has an available, connected active network. It does this through one
 * shared instance whose connected flag keeps the last result.
 */
package branerio.jungleadvancture.worldsuperboy;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectivityChecker {
    static Context appContext;
    ConnectivityManager connectivityManager;
    boolean connected = false;
    private static ConnectivityChecker instance = new ConnectivityChecker();

    public ConnectivityChecker() {}

    /**
     * Stores the context in a static field and returns the single eagerly created instance.
     */
    public static ConnectivityChecker getInstance(Context appContext) {
        ConnectivityChecker.appContext = appContext;
        return instance;
    }

    public boolean isOnline(Context context) {
        try {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            // A null network info, meaning there is no active network, counts as offline.
            connected = netInfo != null && netInfo.isAvailable() && netInfo.isConnected();
            return connected;
        } catch (Exception e) {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
            Log.v("connectivity", e.toString());
        }
        // Reached only after an exception; returns the previous result, or false if no check has
        // yet succeeded.
        return connected;
    }
}
