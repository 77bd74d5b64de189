/*
 * WebView client for the privacy page that dismisses the activity's progress dialog when a page
 * finishes and shows load errors as a short toast.
 */
package branerio.jungleadvancture.worldsuperboy;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PrivacyWebViewClient extends WebViewClient {
    final PrivacyPolicyActivity activity;
    private final Activity context;

    PrivacyWebViewClient(PrivacyPolicyActivity activity, Activity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.progressDialog.dismiss();
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Only the description is shown; the dialog stays up until a page finishes or the user
        // cancels it.
        Toast.makeText(context, description, Toast.LENGTH_SHORT).show();
    }
}
