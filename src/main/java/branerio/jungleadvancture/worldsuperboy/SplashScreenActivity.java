/*
 * Full-screen splash that keeps the screen on and, after 4000 ms, runs LaunchRunnable to open the
 * game. Back cancels that pending launch and exits the process.
 */
package branerio.jungleadvancture.worldsuperboy;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

public class SplashScreenActivity extends Activity {

    Handler handler;
    Runnable launchTask;

    @Override
    public void onBackPressed(){
        try {
            // Removing the callback first keeps LaunchRunnable from opening the game after the
            // splash has closed.
            handler.removeCallbacks(launchTask);
        } catch (Exception e) {  }
        finish();
        // Ends the whole process, not only this activity.
        System.exit(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.splash_act);

        handler = new Handler();
        launchTask = new LaunchRunnable(this);
        handler.postDelayed(launchTask, 4000);
    }

    @Override
    protected void onDestroy() {
        // A splash destroyed before the launch, as on rotation, drops its pending launch.
        handler.removeCallbacks(launchTask);
        System.gc();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Keep-screen-on is released once the splash is no longer visible.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }
}
