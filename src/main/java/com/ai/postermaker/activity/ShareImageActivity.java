/*
 * Shows a saved image passed in as the "uri" extra and lets the user send it to other apps or go
 * back home. onCreate reads the extra into imageUri and builds imageFile from its path. It decodes
 * that file into the preview, falling back to the uri when decoding fails. It then fills a promo
 * card from SplashActivity.apps and, depending on AdManager's provider, loads a native ad or shows
 * or hides the ad area. onClick routes each button; the share buttons turn imageFile into a
 * content uri through the app's FileProvider authority and fire ACTION_SEND, with addShareText
 * adding a message.
 */
package com.ai.postermaker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ai.postermaker.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.AdManager;
import app.listeners.ShareAppLinkClickListener;
import app.listeners.ShareImageAdListener;
import app.listeners.ShareImageNativeAdListener;


import java.io.File;

public class ShareImageActivity extends BaseActivity implements View.OnClickListener {
    public ImageView backButton, homeButton;
    public LinearLayout facebookButton, instagramButton, whatsappButton, moreAppButton;
    public ImageView imageView;
    /**
     * Every share button reads this, and it is set only in onCreate from the uri's path, so
     * sharing depends on that step having succeeded.
     */
    public File imageFile;
    public String uriString;
    public Uri imageUri = null;

    //Ads
    public TextView adButton, adDescription, adAppName;
    public ImageView adIconView;
    public FrameLayout customAdLayout;
    /**
     * onCreate never assigns this; it is kept so that onDestroy can release whatever native ad was
     * stored here.
     */
    public NativeAd nativeAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_cover);
        PreferenceManager.getDefaultSharedPreferences(this);
        backButton = findViewById(R.id.dBack);
        homeButton = findViewById(R.id.dHome);
        facebookButton = findViewById(R.id.dFacebook);
        instagramButton = findViewById(R.id.dIntagram);
        whatsappButton = findViewById(R.id.dWhatsapp);
        moreAppButton = findViewById(R.id.dMoreApp);
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        moreAppButton.setOnClickListener(this);

        imageView = findViewById(R.id.image);

        // Both failure branches show a toast and call finish(), but finish() does not return from
        // onCreate, so the steps below still run with imageUri left null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            uriString = extras.getString("uri");
            if (uriString.equals("")) {
                Toast.makeText(this, getResources().getString(R.string.picUpImg), Toast.LENGTH_SHORT).show();
                finish();
            } else {
                imageUri = Uri.parse(uriString);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.picUpImg), Toast.LENGTH_SHORT).show();
            finish();
        }

        // Decoding the path directly works when the uri points at a plain file; the catch below
        // covers any exception from building the file or decoding it.
        try {
            imageFile = new File(imageUri.getPath());
            Bitmap decodeFile = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), new BitmapFactory.Options());
            imageView.setImageBitmap(decodeFile);
            // A uri that is no plain file path decodes to null; the view then reads the uri itself.
            if (decodeFile == null) {
                imageView.setImageURI(imageUri);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback lets the ImageView load the uri itself; only an OutOfMemoryError at
            // this point ends the screen, with an error toast.
            try {
                imageView.setImageURI(imageUri);
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        //Ads
        if (!SplashActivity.apps.isEmpty()) {
            adIconView = findViewById(R.id.dImageIcon);
            adAppName = findViewById(R.id.dAppName);
            adDescription = findViewById(R.id.dDescription);
            adButton = findViewById(R.id.dAdButton);
            customAdLayout = findViewById(R.id.dCustomLayout);
            try {
                // Picks a random entry: for a list of 4, Math.random()*4 lies in [0,4) and floors
                // to 0..3, so the index is always valid, and the click listener gets that same
                // index.
                int i = (int) Math.floor(Math.random() * SplashActivity.apps.size());
                Glide.with(this)
                        .load(SplashActivity.apps.get(i).getApp_icon())
                        .into(adIconView);
                adAppName.setText(SplashActivity.apps.get(i).getApps_name());
                adDescription.setText(SplashActivity.apps.get(i).getApp_des());
                adButton.setText(SplashActivity.apps.get(i).getApp_button());
                customAdLayout.setOnClickListener(new ShareAppLinkClickListener(this, i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            findViewById(R.id.layout).setVisibility(View.GONE);
        }

        //Ads
        if (AdManager.isGoogleProvider()) {
            AdLoader adLoader = new AdLoader.Builder(this, AdManager.bannerAdUnitId)
                    .forNativeAd(new ShareImageNativeAdListener(this))
                    .withAdListener(new ShareImageAdListener(this))
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else if(AdManager.isCustomProvider()) {
            findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
            findViewById(R.id.dCustomLayout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layout).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Each button is told apart by its view id; a view with an unmatched id does nothing.
        int id = view.getId();
        if (id == R.id.dBack) {
            finish();
        } else if (id == R.id.dHome) {
            Intent intent = new Intent(this, StartActivity.class);
            // CLEAR_TOP returns to an existing StartActivity in the task and removes the screens
            // above it, rather than stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }  else if (id == R.id.dFacebook) {
            String selectedImagePath = imageFile.getPath();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage("com.facebook.katana");
            // Each direct-share branch first checks that the target package has a launch intent,
            // meaning it is installed; otherwise it only shows a toast.
            if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.facebook.katana") != null) {
                try {
                    // The authority is the app's package name plus ".provider" and must match the
                    // manifest's provider declaration; if the file lies outside the paths that
                    // provider exposes, getUriForFile throws and the catch only logs it.
                    String authorities = getApplicationContext().getPackageName() + ".provider";
                    Uri uri = FileProvider.getUriForFile(this, authorities, new File(selectedImagePath));
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setType("image/*");
                    // The receiving app needs this read grant to open the content uri.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    addShareText(intent);
                    // The package is already set on the inner intent, so the chooser is limited to
                    // that one app.
                    startActivity(Intent.createChooser(intent, "Share Gif."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, "Facebook not installed", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.dIntagram) {
            String selectedImagePath = imageFile.getPath();
            if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null) {
                try {
                    String authorities = getApplicationContext().getPackageName() + ".provider";
                    Uri uri = FileProvider.getUriForFile(this, authorities, new File(selectedImagePath));
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    File myImageFileUrl = new File(selectedImagePath);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.setPackage("com.instagram.android");
                    addShareText(shareIntent);
                    // No read-permission flag is added in this branch, unlike the branch above.
                    startActivity(shareIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, "Instagram not installed", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.dWhatsapp) {
            String selectedImagePath = imageFile.getPath();
            if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.whatsapp") != null) {
                try {
                    Uri uri;
                    String authorities = getApplicationContext().getPackageName() + ".provider";
                    uri = FileProvider.getUriForFile(this, authorities, new File(selectedImagePath));
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.setPackage("com.whatsapp");
                    addShareText(shareIntent);
                    startActivity(shareIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.dMoreApp) {
            String selectedImagePath = imageFile.getPath();
            try {
                String authorities = getApplicationContext().getPackageName() + ".provider";
                Uri uri = FileProvider.getUriForFile(this, authorities, new File(selectedImagePath));
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                sendIntent.setType("image/*");
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                addShareText(sendIntent);
                Intent shareIntent = Intent.createChooser(sendIntent, "Share Image Using");
                startActivity(shareIntent);
            } catch (Exception e) {
                // A failure here is swallowed without logging or any message to the user.
                String.valueOf(e);
            }

        }
    }

    /**
     * EXTRA_TEXT becomes the share_text string, a newline, and a store listing link ending in this
     * app's own package name.
     */
    public final void addShareText(Intent intent) {
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text)
                + "\n" + "https://play.google.com/store/apps/details?id="
                + getPackageName());
    }
}
