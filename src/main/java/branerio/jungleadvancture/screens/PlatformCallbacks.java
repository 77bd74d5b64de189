/*
 * Contract the host platform implements so the shared game code can report named tracking events
 * and numbered screen or click messages. The constants are the message ids passed to
 * onPlatformEvent.
 */
package branerio.jungleadvancture.screens;

public interface PlatformCallbacks {
    public static final int MSG_INTRO_CLICKED_RATE = 119;
    public static final int MSG_INTRO_CLICKED_POINTS = 120;
    public static final int MSG_INTRO_CLICKED_SHARE = 121;
    public static final int MSG_INTRO_CLICKED_ACHIEVEMENTS = 122;
    public static final int MSG_INTRO_CLICKED_MORE = 123;
    public static final int MSG_CLICKED_SHARE = 125;
    public static final int MSG_CLICKED_RATE = 128;
    public static final int MSG_COMPLETED_SCREEN_SHOWED = 117;
    public static final int MSG_FAILED_SCREEN_SHOWED = 118;
    public static final int MSG_LEVEL_LOADING = 113;
    public static final int MSG_SHOP_SHOWED = 114;
    public static final int MSG_SHOP_CLOSED = 124;
    public static final int MSG_BUY_COINS = 115;
    public static final int MSG_LEVEL_SELECT_SCREEN_SHOWED = 112;
    public static final int MSG_INTRO_SCREEN_SHOWED = 111;
    
    /**
     * Receives names such as "Intro", "Level List", "Level_" plus a level id, or "SubLevel_" plus
     * a sub-level id.
     */
    public void trackEvent(String eventName);    
    public void onPlatformEvent(int msgId);
    
}
