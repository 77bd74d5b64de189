/*
 * Shows the privacy policy in a WebView with JavaScript enabled. When a network is available it
 * loads the online page; otherwise it loads a bundled asset copy and shows a toast. The progress
 * dialog shown before either load is dismissed by PrivacyWebViewClient when the page finishes, or
 * here if loadUrl throws.
 */
package branerio.jungleadvancture.worldsuperboy;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

public class PrivacyPolicyActivity extends Activity {
    ImageView backButton;
    WebView webView;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("Please wait...");
        // Both cancel options let the user dismiss the dialog if the page never finishes.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);

        backButton = findViewById(R.id.fback);
        webView = findViewById(R.id.webView1);

        backButton.setOnClickListener(new BackClickListener(this));

        webView.getSettings().setJavaScriptEnabled(true);
        // The activity is passed twice: once for access to progressDialog and once as the toast
        // context.
        webView.setWebViewClient(new PrivacyWebViewClient(this, this));

        if (ConnectivityChecker.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {
            progressDialog.show();
            try {
                webView.loadUrl("http://studio.example/privacypolicy.html");
            } catch (Exception e) {
                progressDialog.dismiss();
            }
        } else {

            progressDialog.show();
            try {
                webView.loadUrl("file:///android_asset/Privacypolicy.html");
            } catch (Exception e) {
                progressDialog.dismiss();
            }
            // The toast follows the asset load, so offline users see the local copy and the prompt
            // together.
            Toast.makeText(getApplicationContext(), "Please connect to internet! ", Toast.LENGTH_LONG).show();
        }

    }
}
