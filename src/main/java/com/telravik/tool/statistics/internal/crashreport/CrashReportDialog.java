/*
 * Builds its screen in code, a TextView inside a ScrollView, then takes a file path from the
 * CrashHandler.EXTRA_STACK extra and shows that file's whole contents decoded as UTF-8.
 */
package com.telravik.tool.statistics.internal.crashreport;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.CrashHandler;

/** Opened from CrashHandler's notification: shows the crash report file that the notification names. */
public class CrashReportDialog extends Activity {

    public TextView reportView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reportView = new TextView(this);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(reportView);
        setContentView(scrollView);
        String filename = getIntent().getStringExtra(CrashHandler.EXTRA_STACK);
        // With no extra the text stays blank and no file is read.
        if (filename != null) {
            try {
                reportView.setText(new String(Files.readAllBytes(new File(filename).toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                // When the file cannot be read, its path is shown in place of the report.
                reportView.setText(filename);
            }
        }
    }
}
