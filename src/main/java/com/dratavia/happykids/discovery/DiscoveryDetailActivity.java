/*
 * Reads the launching intent's data URI and briefly shows its first two path segments in a toast.
 */
package com.dratavia.happykids.discovery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.dratavia.app.BaseActivity;

import java.util.List;

/**
 * 发现详情
 */
public class DiscoveryDetailActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The intent must carry a data URI, because a null URI makes the getScheme call below
        // throw.
        Uri data = intent.getData();
        String dataStr = intent.getDataString();
        String scheme = data.getScheme();
        String host = data.getHost();
        List<String> params = data.getPathSegments();
        String first = params.get(0);
        String second = params.get(1);
        Toast.makeText(DiscoveryDetailActivity.this, first + ", " + second, Toast.LENGTH_SHORT).show();
    }
}
