/*
 * Called with a key's length and its String hash, as GamePreferences passes them.
 */
package branerio.jungleadvancture;

/**
 * Turns a setting's key into the name it is stored under.
 */
public interface KeyEncoder {

    String encodeKey(int i, long id);
}
