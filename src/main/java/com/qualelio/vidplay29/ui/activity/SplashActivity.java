/*
 * Gates entry to MainActivity behind storage permission. On API 23 and above it checks write
 * access and requests it if it is missing. The result callback sends the user on to the main
 * screen or shows a retry or allow dialog. waitingForSettings makes the next onResume check again,
 * and openMainActivity finishes this activity, so back never returns here.
 */
package com.qualelio.vidplay29.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.qualelio.vidplay29.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import unnamed.AllowListener;
import unnamed.AppBaseActivity;
import android.support.v4.content.ContextCompat;
import unnamed.RetryListener;

public class SplashActivity extends AppBaseActivity {

    /**
     * When set, the next onResume checks permissions again once and clears the flag.
     */
    public boolean waitingForSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Runtime permission requests exist only from API 23, so older devices go straight on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkStoragePermissions();
        } else {
            continueToMain();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Request code 1 matches the one used in checkStoragePermissions.
        if (requestCode != 1) {
            return;
        }

        // Permissions start out counted as granted, so any permission missing from this request,
        // such as read access, passes. The loop then overwrites the ones that were requested. An
        // empty grantResults, as from an interrupted request, does nothing.
        Map<String, Integer> perms = new HashMap<>();
        // Initial
        perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        perms.put(Manifest.permission.GET_ACCOUNTS, PackageManager.PERMISSION_GRANTED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            perms.put(Manifest.permission.READ_EXTERNAL_STORAGE,
                    PackageManager.PERMISSION_GRANTED);
        }
        // Fill with results
        if (grantResults.length > 0) {
            for (int i = 0; i < permissions.length; i++)
                perms.put(permissions[i], grantResults[i]);
            if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                // All Permissions Granted
                continueToMain();
            } else {
                // Permission Denied
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        || ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // Show permission Denied dialog
                    showPermissionDialog(
                            "Gallery required Storage Permission for access photos,media, and files on your device.",
                            new RetryListener(this));
                } else {
                    // Permission Compeletly Denied dialog
                    showDialog("Allow Gallery to access photos, media, and files on your device?",
                            "Allow", new AllowListener(this));
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (waitingForSettings) {
            // Cleared before the check, so a permission dialog that pauses and resumes this
            // activity does not start another check.
            waitingForSettings = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkStoragePermissions();
            } else {
                continueToMain();
            }
        }
    }

    /**
     * Returns true after moving on to the main screen. It returns false while a request is
     * pending, whose answer arrives in onRequestPermissionsResult.
     */
    public final boolean checkStoragePermissions() {
        List<String> permissionsNeeded = new ArrayList<>();
        // Check Storage
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Read access is checked but not requested separately
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!permissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this,
                    permissionsNeeded.toArray(new String[permissionsNeeded.size()]),
                    1);
            return false;
        }
        continueToMain();
        return true;
    }

    public void continueToMain() {
        openMainActivity();
    }

    public void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public final void showPermissionDialog(String message,
                                           DialogInterface.OnClickListener retryMsgListener) {
        showDialog(message, "Re-Try", retryMsgListener);
    }

    /**
     * The same listener handles both buttons, so it must tell them apart by the button argument it
     * receives.
     */
    public final void showDialog(String message, String btnText,
                                 DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(btnText, clickListener);
        alertDialogBuilder.setNegativeButton("Deny", clickListener);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
}
