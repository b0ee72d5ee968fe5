/*
 * Startup screen that checks the network and then either asks the server for config or waits five
 * seconds before opening StartActivity. When the static apps list is empty, a PackageInfoRequest
 * goes onto the shared request queue and its listeners handle the reply. Otherwise message -1 is
 * posted through a PausableHandler, and handling it opens StartActivity, after an interstitial
 * when AdManager.isStart says so. onPause and onResume freeze and re-post that handler's pending
 * messages so the wait only counts while the screen is visible. With no connection, a
 * non-cancelable dialog offers retry or exit.
 */
package com.ai.postermaker.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.ai.postermaker.R;
import com.ai.postermaker.model.ImageObject;

import app.ads.AdManager;
import app.listeners.SplashConfigListener;
import app.listeners.SplashErrorListener;
import app.listeners.PackageInfoRequest;

import network.ParamRequest;

import util.PausableHandler;

import java.util.ArrayList;

public class SplashActivity extends BaseActivity {
    /**
     * Static, so it lives for the whole process and is read by ShareImageActivity; nothing in this
     * class adds to it, but its emptiness decides whether a config request is sent.
     */
    public static ArrayList<ImageObject> apps = new ArrayList<>();

    public PausableHandler pausableHandler;
    public Dialog connectionDialog;

    /**
     * True only when this onPause itself did the pausing, so onResume restores only messages that
     * it froze.
     */
    public boolean resumePending;

    public SplashActivity() {
        pausableHandler = new PausableHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(final Message message) {
                if(message.what == -1) {
                    // The comparison ignores case, so "TRUE" also shows the interstitial;
                    // StartActivity then opens only from onAdClosed.
                    if(AdManager.isStart.equalsIgnoreCase("true")) {
                        AdManager.getInstance().showInterstitial(SplashActivity.this, new AdManager.OnAdClosedListener() {
                            @Override
                            public void onAdClosed() {
                                startActivity(new Intent(SplashActivity.this, StartActivity.class));
                                finish();
                            }
                        });
                    } else {
                        startActivity(new Intent(SplashActivity.this, StartActivity.class));
                        finish();
                    }
                }
                return false;
            }
        });

        resumePending = false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ConnectivityManager con = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        boolean isConnected = con.getActiveNetworkInfo() != null && con.getActiveNetworkInfo().isConnected();
        if (!isConnected) {
            showConnectionLostDialog();
        } else {
            // A non-empty list means config was already loaded in this process, so the request is
            // skipped and only the 5000 ms delay is posted.
            if (apps.size() == 0) {
                PackageInfoRequest packageInfoRequest = new PackageInfoRequest(this, new SplashConfigListener(this), new SplashErrorListener(this));
                ParamRequest.getRequestQueue(this).add(packageInfoRequest);
            } else {
                pausableHandler.handler.sendEmptyMessageDelayed(-1, 5000);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // For each pending entry, the remaining wait is dueTime minus now; a message posted with
        // 5000 ms and paused after 2000 ms keeps 3000.
        resumePending = !pausableHandler.paused;
        if (!pausableHandler.paused) {
            pausableHandler.paused = true;
            // Remember how long each pending message still had to wait
            ArrayList<PausableHandler.PendingMessage> pending =
                    (ArrayList<PausableHandler.PendingMessage>) pausableHandler.pending.messages.clone();
            for (PausableHandler.PendingMessage pendingMessage : pending) {
                pendingMessage.remaining = pendingMessage.dueTime - SystemClock.uptimeMillis();
            }
            // A null token removes every callback and message on this handler, so nothing fires
            // while paused; the entries stay in pending.messages.
            pausableHandler.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if(resumePending) {
            if (pausableHandler.paused) {
                pausableHandler.paused = false;
                // Re-post the paused messages with their remaining delays
                ArrayList<PausableHandler.PendingMessage> pending =
                        (ArrayList<PausableHandler.PendingMessage>) pausableHandler.pending.messages.clone();
                // The list is copied and then cleared, so the loop re-posts from the copy only.
                pausableHandler.pending.messages.clear();
                for (PausableHandler.PendingMessage pendingMessage : pending) {
                    // An entry already overdue when paused, for example at -200, is clamped and
                    // posted with no delay.
                    pendingMessage.remaining = Math.max(0L, pendingMessage.remaining);
                    pausableHandler.handler.sendMessageDelayed(pendingMessage.message, pendingMessage.remaining);
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    public final void showConnectionLostDialog() {
        connectionDialog = new Dialog(this, R.style.WideDialog);
        connectionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        connectionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        connectionDialog.setCancelable(false);
        connectionDialog.setContentView(R.layout.connection_lost_dialog);
        TextView exitApp = connectionDialog.findViewById(R.id.dOK);
        TextView cancel = connectionDialog.findViewById(R.id.dCancle);

        exitApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry checks the connection again; while still offline, only a toast appears and
                // the dialog stays open.
                ConnectivityManager con = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                boolean isConnected1 = con.getActiveNetworkInfo() != null && con.getActiveNetworkInfo().isConnected();
                if (!isConnected1) {
                    Toast.makeText(SplashActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                } else {
                    connectionDialog.dismiss();
                    if (apps.size() == 0) {
                        PackageInfoRequest packageInfoRequest = new PackageInfoRequest(SplashActivity.this, new SplashConfigListener(SplashActivity.this), new SplashErrorListener(SplashActivity.this));
                        ParamRequest.getRequestQueue(SplashActivity.this).add(packageInfoRequest);
                    } else {
                        // Here the config is already present, so StartActivity opens at once, with
                        // no five-second wait and no interstitial.
                        startActivity(new Intent(SplashActivity.this, StartActivity.class));
                        finish();
                    }
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectionDialog.dismiss();
                // finishAffinity closes this activity and those below it in the same task, ending
                // the app's visible screens.
                finishAffinity();
            }
        });

        connectionDialog.show();
    }
}
