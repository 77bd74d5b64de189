// Stand-in for the device's OpenGL ES 2.0 check: a Robolectric shadow of libGDX's
// AndroidGraphics whose checkGL20() answers true, since EGL is native and absent under
// Robolectric. Used with @Config(instrumentedPackages = "com.badlogic.gdx.backends.android").
// The game view is then made but never renders here.
package branerio.jungleadvancture.worldsuperboy;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
