/*
 * Builds a poster editor screen. onCreate binds sticker, text and image views from
 * activity_custom_poster_actvity, loads drawables into the sticker views, fills six text views
 * with sample poster copy in black, and hides the borders of the direct children of the
 * sticker/text container. Each poster element's position and size are applied in a Runnable posted
 * to that view, so they run on the UI thread after onCreate returns and the view is attached,
 * replacing the placement the XML layout gave it. Sizes are given in dp and converted to pixels by
 * convertDpToPx, while positions are raw pixels. The done button opens CustomPosterDemoActvity.
 */
package com.ai.postermaker.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ai.postermaker.R;
import com.ai.postermaker.customView.StickerView;
import com.ai.postermaker.customView.text.AutofitTextRel;


import java.util.ArrayList;

public class CustomPosterActvity extends BaseActivity {
    /**
     * These public view fields stay null until onCreate binds them by id.
     */
    public StickerView sticker1,sticker2,sticker3;
    public ImageView newSticker1Image,newSticker2Image,newSticker3Image,newSticker4Image,newSticker5Image,newSticker6Image,newSticker7Image;
    public AutofitTextRel posterText1, posterText2,posterText3,posterText4, posterText5,posterText6;
    public StickerView posterSticker1,posterSticker2,posterSticker3,posterSticker4;
    public RelativeLayout mainLayout,stickerTextAddLayout;

    public CustomPosterActvity() {
        new ArrayList<TextView>();
        new ArrayList<StickerView>();
        new ArrayList<ImageView>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before every findViewById below, because ids are resolved only
        // within this layout. A missing id yields null, and the later post or setter call on it
        // throws NullPointerException.
        setContentView(R.layout.activity_custom_poster_actvity);

        //Sticker
        StickerView sticker = findViewById(R.id.dStickerImage);
        ImageView Image = findViewById(R.id.dStickerImage1);

        //Text
        TextView text =  findViewById(R.id.dTextName);
        TextView text1 =  findViewById(R.id.dTextName1);
        TextView text2 =  findViewById(R.id.dTextName2);
        TextView text3 =  findViewById(R.id.dTextName3);

        stickerTextAddLayout = findViewById(R.id.dStickerTextAddLayout);
        mainLayout = findViewById(R.id.dMainRelativeLayout);

        sticker1 =  findViewById(R.id.dSticker1);
        sticker2 =  findViewById(R.id.dSticker2);
        sticker3 =  findViewById(R.id.dSticker3);

        ImageView backImage = findViewById(R.id.dBackImage);

        newSticker1Image = findViewById(R.id.dNewSticker1);
        newSticker2Image =  findViewById(R.id.dNewSticker2);
        newSticker3Image = findViewById(R.id.dNewSticker3);
        newSticker4Image = findViewById(R.id.dNewSticker4);
        newSticker5Image =  findViewById(R.id.dNewSticker5);
        newSticker6Image =  findViewById(R.id.dNewSticker6);
        newSticker7Image =  findViewById(R.id.dNewSticker7);

        ImageView backImage2 = findViewById(R.id.dback_image);
        posterText1 =  findViewById(R.id.dPosterText1);
        posterText2 =  findViewById(R.id.dPosterText2);
        posterText3 =  findViewById(R.id.dPosterText3);
        posterText4 =  findViewById(R.id.dPosterText4);
        posterText5 =  findViewById(R.id.dPosterText5);
        posterText6 =  findViewById(R.id.dPosterText6);

        posterSticker1 =  findViewById(R.id.dPosterSticker1);
        posterSticker2 =  findViewById(R.id.dPosterSticker2);
        posterSticker3 =  findViewById(R.id.dPosterSticker3);
        posterSticker4 =  findViewById(R.id.dPosterSticker4);
        sticker1.post(new Runnable() {

            @Override
            public void run() {

            }
        });
        // The sticker drawables are set directly in onCreate rather than in a posted Runnable, so
        // they are in place before the first layout pass.
        sticker1.setMainImageDrawable(R.drawable.stick1);
        sticker2.setMainImageDrawable(R.drawable.stick2);
        sticker3.setMainImageDrawable(R.drawable.stick3);
        sticker2.post(new Runnable() {

            @Override
            public void run() {

            }
        });
        sticker3.post(new Runnable() {

            @Override
            public void run() {

            }
        });
        newSticker1Image.post(new Runnable() {

            @Override
            public void run() {

            }
        });
        newSticker2Image.post(new Runnable() {

            @Override
            public void run() {

            }
        });



        newSticker3Image.post(new Runnable() {

            @Override
            public void run() {

            }
        });
        newSticker4Image.post(new Runnable() {

            @Override
            public void run() {

            }
        });



        newSticker5Image.post(new Runnable() {

            @Override
            public void run() {

            }
        });
        newSticker6Image.post(new Runnable() {

            @Override
            public void run() {

            }
        });
        newSticker7Image.post(new Runnable() {

            @Override
            public void run() {

            }
        });

        View view ;

        // hide the borders of the text and sticker views
        if(mainLayout != null){
            // Only the direct children of stickerTextAddLayout are visited, so views nested inside
            // a child keep their borders.
            int count = stickerTextAddLayout.getChildCount();
            for(int i=0;i<count;i++) {

                view = stickerTextAddLayout.getChildAt(i);
                if (view instanceof AutofitTextRel) {
                    ((AutofitTextRel) view).setBorderVisibility(false);
                }
                if(view instanceof StickerView){
                    ((StickerView) view).setBorderVisibility(false);
                }
            }
        }






        // The poster stickers get their drawables now, but their position and size wait for the
        // Runnables posted below.
        posterSticker1.setMainImageDrawable(R.drawable.pumpkin);
        posterSticker2.setMainImageDrawable(R.drawable.bg1);
        posterSticker3.setMainImageDrawable(R.drawable.yellow_bg);
        posterSticker4.setMainImageDrawable(R.drawable.juice_logo);

        // Text and colour are applied synchronously, before the view is laid out. The geometry of
        // each text view is set later by its posted Runnable.
        posterText1.setText("Pumpkin Juice");
        posterText1.setTextColor(getResources().getColor(R.color.black));
        posterText2.setText("GRAND OPENING");
        posterText2.setTextColor(getResources().getColor(R.color.black));
        posterText3.setText("12-December-2021");
        posterText3.setTextColor(getResources().getColor(R.color.black));
        posterText4.setText("Lorem Ipsum avilable the mejority have");
        posterText4.setTextColor(getResources().getColor(R.color.black));
        posterText5.setText("suffered alteration in some from,by");
        posterText5.setTextColor(getResources().getColor(R.color.black));
        posterText6.setText("injected humour,or randomised");
        posterText6.setTextColor(getResources().getColor(R.color.black));


        posterText1.post(new Runnable() {

            @Override
            public void run() {
                // setX/setY take pixels in the parent's coordinate space and are not scaled by
                // density. The same numbers therefore land at different relative spots on displays
                // of different density.
                posterText1.setX(292);
                posterText1.setY(496);

                float heightPercent = ((float)mainLayout.getHeight()*-454) / 100;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(convertDpToPx((int) (((float)mainLayout.getWidth()*-58) / 100)), convertDpToPx((int) (heightPercent /2 + (int) heightPercent)));

                // A fresh RelativeLayout.LayoutParams carries no alignment rules or margins, so
                // any set in the XML are dropped and only the pixel width and height passed here
                // remain.
                posterText1.setLayoutParams(params);
                convertDpToPx((int) (((float)mainLayout.getWidth()*-58) / 100));
            }
        });
        posterText2.post(new Runnable() {

            @Override
            public void run() {
                posterText2.setX(476);
                posterText2.setY(628);

                // For example, 175 × 27 dp on a density 3.0 display becomes 525 × 81 px.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(convertDpToPx(175),convertDpToPx(27));
                posterText2.setLayoutParams(params);
            }
        });
        posterText3.post(new Runnable() {

            @Override
            public void run() {
                posterText3.setX(578);
                posterText3.setY(756);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(convertDpToPx(123),convertDpToPx(20));
                posterText3.setLayoutParams(params);
            }
        });
        posterText4.post(new Runnable() {

            @Override
            public void run() {
                posterText4.setX(272);
                posterText4.setY(870);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(convertDpToPx(243),convertDpToPx(20));
                posterText4.setLayoutParams(params);
            }
        });
        posterText5.post(new Runnable() {

            @Override
            public void run() {
                posterText5.setX(327);
                posterText5.setY(930);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(convertDpToPx(225),convertDpToPx(20));
                posterText5.setLayoutParams(params);
            }
        });
        posterText6.post(new Runnable() {

            @Override
            public void run() {
                posterText6.setX(422);
                posterText6.setY(990);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(convertDpToPx(193),convertDpToPx(20));
                posterText6.setLayoutParams(params);
            }
        });
        posterSticker1.post(new Runnable() {

            @Override
            public void run() {
                posterSticker1.setX(0);
                posterSticker1.setY(0);

                // posterSticker1 is pinned to the parent's origin at 360 × 240 dp. At density 3.0
                // that is 1080 × 720 px, the same pixel values passed to convertPxToDp below.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(convertDpToPx(360),convertDpToPx(240));
                posterSticker1.setLayoutParams(params);
                posterSticker1.getX();
                posterSticker1.getY();
                convertPxToDp(1080);
                convertPxToDp(720);
            }
        });
        posterSticker2.post(new Runnable() {

            @Override
            public void run() {
                posterSticker2.setX(0);
                posterSticker2.setY(0);

                // posterSticker2 shares the origin with posterSticker1 but is square, 360 × 360
                // dp, so at density 3.0 it covers 1080 × 1080 px.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(convertDpToPx(360),convertDpToPx(360));
                posterSticker2.setLayoutParams(params);
                posterSticker2.getX();
                posterSticker2.getY();
                convertPxToDp(1080);
                convertPxToDp(1080);
            }
        });
        posterSticker3.post(new Runnable() {

            @Override
            public void run() {
                posterSticker3.setX(537);
                posterSticker3.setY(737);

                // At density 3.0, 155 × 33 dp becomes 465 × 99 px.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(convertDpToPx(155),convertDpToPx(33));
                posterSticker3.setLayoutParams(params);
                posterSticker3.getX();
                posterSticker3.getY();
                convertPxToDp(465);
                convertPxToDp(100);
            }
        });
        posterSticker4.post(new Runnable() {

            @Override
            public void run() {
                posterSticker4.setX(0);
                // posterSticker4 sits against the left edge, 850 px down from the parent's top.
                posterSticker4.setY(850);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(convertDpToPx(100),convertDpToPx(67));
                posterSticker4.setLayoutParams(params);
                posterSticker4.getX();
                posterSticker4.getY();
                convertPxToDp(300);
                convertPxToDp(200);
            }
        });




        ImageView done = findViewById(R.id.dDone);
        // The listener starts the demo activity with no extras and does not finish this one, so
        // Back returns to the editor.
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomPosterActvity.this, CustomPosterDemoActvity.class);
                startActivity(intent);
            }
        });
    }
 public static int convertDpToPx(int dp){
     // Multiplies by the system display density and casts to int, which truncates toward zero. For
     // example, 27 dp at density 2.75 gives 74.25, returned as 74. The density comes from the
     // system-level Resources rather than from this activity's own Resources.
     return (int)(dp * Resources.getSystem().getDisplayMetrics().density);
 }
 // computes the dp value without returning it
 public static void convertPxToDp(float px){
     // Divides by densityDpi / 160, which gives the density scale factor, then rounds to the
     // nearest integer. For example, 1080 px at 480 dpi gives 1080 / 3 = 360.
     Math.round(px / (Resources.getSystem().getDisplayMetrics().densityDpi / 160f));
 }
}
