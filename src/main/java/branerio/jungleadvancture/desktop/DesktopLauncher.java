/*
 * Desktop entry point: main configures the window, hands JungleGame this launcher as its
 * PlatformCallbacks and starts the application, which runs the game loop until the window closes.
 */
package branerio.jungleadvancture.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import branerio.jungleadvancture.screens.JungleGame;
import branerio.jungleadvancture.screens.PlatformCallbacks;

/**
 * Starts the game in a 960x540 window; platform events are only logged.
 */
public class DesktopLauncher implements PlatformCallbacks {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Jungle Adventure");
        config.setWindowedMode(960, 540);
        new Lwjgl3Application(new JungleGame(new DesktopLauncher()), config);
    }

    @Override
    public void trackEvent(String eventName) {
        // Both callbacks print to standard output and do nothing else.
        System.out.println("trackEvent " + eventName);
    }

    @Override
    public void onPlatformEvent(int msgId) {
        System.out.println("onPlatformEvent " + msgId);
    }
}
