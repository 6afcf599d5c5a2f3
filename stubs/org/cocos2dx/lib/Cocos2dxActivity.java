/* Stand-in for the cocos2d-x engine's activity: it keeps the running activity for getContext()
   and opens URLs. The engine itself (render view, native game loop) is not rebuilt. */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

public class Cocos2dxActivity extends Activity {
    private static Context sContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        Log.d("Cocos2dx", "engine activity created");
    }

    public static Context getContext() {
        return sContext;
    }

    public static void openURL(String url) {
        Log.d("Cocos2dx", "openURL " + url);
        sContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
