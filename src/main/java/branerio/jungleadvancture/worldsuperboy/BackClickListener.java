/*
 * Forwards a click to the privacy activity's onBackPressed, so the back icon acts like the system
 * back key.
 */
package branerio.jungleadvancture.worldsuperboy;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PrivacyPolicyActivity activity;

    BackClickListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
