/*
 * Key encoder for the GameSettings store. It computes id + 23*i - 3455 (for example, i = 2 and id
 * = 5000 give 1591) and returns GamePreferences.encode of that decimal text.
 */
package branerio.jungleadvancture.screens;

import branerio.jungleadvancture.GamePreferences;
import branerio.jungleadvancture.KeyEncoder;

class SettingsKeyCodec implements KeyEncoder {
    final GameSettings settings;

    SettingsKeyCodec(GameSettings settings) {
        this.settings = settings;
    }
    
    @Override
    public String encodeKey(int i, long id) {
        long lockValue = id + (i * 23) - 3455;
        return GamePreferences.encode(lockValue + "");
    }
}
