// Stand-in for Google Play services' licence list activity (play-services-oss-licenses), whose
// library is not served here: a plain activity of the same name that shows one title line, so the
// about screen's "Open Source Licenses" entry has an activity to start. Compiled with the app from
// stubs/app-src (see the README) and declared in the app's manifest.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OssLicensesMenuActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Open source licenses");
        TextView title = new TextView(this);
        title.setText("Open source licenses");
        setContentView(title);
    }
}
