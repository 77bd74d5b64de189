/*
 * Reads and writes ints and booleans in the named libGDX Preferences, passing every key through
 * storedKey first, so reads and writes agree as long as the same encoder stays set.
 */
package branerio.jungleadvancture;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Named preferences that are written out on every put. With a key encoder set, each key is stored
 * under its encoded name.
 */
public class GamePreferences {
    private final Preferences preferences;
    private KeyEncoder keyEncoder;

    public GamePreferences(String name) {
        preferences = Gdx.app.getPreferences(name);
    }

    public void setKeyEncoder(KeyEncoder keyEncoder) {
        this.keyEncoder = keyEncoder;
    }

    /**
     * One-way: the text cannot be read back from the result.
     */
    public static String encode(String text) {
        // The hash is printed as unsigned hex, so "hello" gives 5e918d2.
        return Integer.toHexString(text.hashCode());
    }

    private String storedKey(String key) {
        // Only the key's length and String hash reach the encoder, so two keys equal in both get
        // the same stored name.
        return keyEncoder == null ? key : keyEncoder.encodeKey(key.length(), key.hashCode());
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInteger(storedKey(key), defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.putInteger(storedKey(key), value);
        // Each put flushes on its own, so several puts mean several writes.
        preferences.flush();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(storedKey(key), defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.putBoolean(storedKey(key), value);
        preferences.flush();
    }
}
