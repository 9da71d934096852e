/*
 * Forwards a VIEW intent that carries a data URI to MainActivity, copying over both the action and
 * the URI. The activity then finishes itself in every case, so any other intent simply closes it
 * without opening anything.
 */
package com.zennorex.app.torrent;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zennorex.app.bt.ui.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class IntentActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String action = getIntent().getAction();
        Uri data = getIntent().getData();

        if (Intrinsics.areEqual(Intent.ACTION_VIEW, action) && data != null) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setAction(action);
            intent.setData(data);
            startActivity(intent);
        }

        finish();
    }
}
