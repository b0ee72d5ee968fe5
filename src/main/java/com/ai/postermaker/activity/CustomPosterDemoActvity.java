/*
 * Shows the demo poster layout and, once each view is attached, moves seven image views to fixed
 * pixel positions. Each move runs in a Runnable posted to that view, so it happens on the UI
 * thread after onCreate returns and after the XML layout has placed the view, and it replaces that
 * placement. The text and sticker views are bound too, and each gets a posted Runnable that reads
 * its position.
 */
package com.ai.postermaker.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ai.postermaker.R;


public class CustomPosterDemoActvity extends BaseActivity {

    /**
     * These fields are null until onCreate binds them by id.
     */
    public ImageView newSticker1Image,newSticker2Image,newSticker3Image,newSticker4Image,newSticker5Image,newSticker6Image,newSticker7Image;
    public TextView posterText1, posterText2,posterText3,posterText4, posterText5,posterText6,posterText7, posterText8, posterText9, posterText10;
    public ImageView posterSticker1Image,posterSticker2Image;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ids are resolved against activity_custom_poster_demo_actvity, so names shared with
        // CustomPosterActvity refer to views in this layout. Each id must exist here, or the post
        // call on its null result throws NullPointerException.
        setContentView(R.layout.activity_custom_poster_demo_actvity);

        newSticker1Image = findViewById(R.id.dNewSticker1);
        newSticker2Image =  findViewById(R.id.dNewSticker2);
        newSticker3Image = findViewById(R.id.dNewSticker3);
        newSticker4Image = findViewById(R.id.dNewSticker4);
        newSticker5Image =  findViewById(R.id.dNewSticker5);
        newSticker6Image =  findViewById(R.id.dNewSticker6);
        newSticker7Image =  findViewById(R.id.dNewSticker7);

        // The text views are typed as plain TextView and no text is set on them here, so they show
        // whatever the layout gives them.
        posterText1 =  findViewById(R.id.dPosterText1);
        posterText2 =  findViewById(R.id.dPosterText2);
        posterText3 =  findViewById(R.id.dPosterText3);
        posterText4 =  findViewById(R.id.dPosterText4);
        posterText5 =  findViewById(R.id.dPosterText5);
        posterText6 =  findViewById(R.id.dPosterText6);
        posterText7 =  findViewById(R.id.dPosterText7);
        posterText8 =  findViewById(R.id.dPosterText8);
        posterText9 =  findViewById(R.id.dPosterText9);
        posterText10 =  findViewById(R.id.dPosterText10);

        // These ids are bound to ImageView here, while the editor activity binds the same id names
        // to StickerView.
        posterSticker1Image =  findViewById(R.id.dPosterSticker1);
        posterSticker2Image =  findViewById(R.id.dPosterSticker2);

        newSticker1Image.post(new Runnable() {

            @Override
            public void run() {
                // Coordinates are raw pixels relative to the parent and are not density-scaled.
                // The point 51, 48 stays near the top-left corner on any screen.
                newSticker1Image.setX(51);
                newSticker1Image.setY(48);
            }
        });
        newSticker2Image.post(new Runnable() {

            @Override
            public void run() {
                newSticker2Image.setX(138);
                newSticker2Image.setY(479);
            }
        });



        newSticker3Image.post(new Runnable() {

            @Override
            public void run() {
                // newSticker3Image goes to the right, at x 844, on roughly the same row as the
                // first image.
                newSticker3Image.setX(844);
                newSticker3Image.setY(60);
            }
        });
        newSticker4Image.post(new Runnable() {

            @Override
            public void run() {
                // newSticker4, 5 and 6 share x 291 and step down in y through 396, 501 and 558,
                // forming a single column.
                newSticker4Image.setX(291);
                newSticker4Image.setY(396);
            }
        });



        newSticker5Image.post(new Runnable() {

            @Override
            public void run() {
                newSticker5Image.setX(291);
                newSticker5Image.setY(501);
            }
        });
        newSticker6Image.post(new Runnable() {

            @Override
            public void run() {
                newSticker6Image.setX(291);
                newSticker6Image.setY(558);
            }
        });
        newSticker7Image.post(new Runnable() {

            @Override
            public void run() {
                // The point 997, 976 lies outside the parent's bounds on any parent narrower than
                // 997 px or shorter than 976 px.
                newSticker7Image.setX(997);
                newSticker7Image.setY(976);
            }
        });
        posterText1.post(new Runnable() {

            @Override
            public void run() {
                // Because this runs after layout, getX/getY return the laid-out left/top plus any
                // translation; read before layout they would be 0 plus translation.
                posterText1.getX();
                posterText1.getY();
            }
        });
        posterText2.post(new Runnable() {

            @Override
            public void run() {
                posterText2.getX();
                posterText2.getY();
            }
        });
        posterText3.post(new Runnable() {

            @Override
            public void run() {
                posterText3.getX();
                posterText3.getY();
            }
        });
        posterText4.post(new Runnable() {

            @Override
            public void run() {
                posterText4.getX();
                posterText4.getY();
            }
        });
        posterText5.post(new Runnable() {

            @Override
            public void run() {
                posterText5.getX();
                posterText5.getY();
            }
        });
        posterText6.post(new Runnable() {

            @Override
            public void run() {
                posterText6.getX();
                posterText6.getY();
            }
        });
        posterText7.post(new Runnable() {

            @Override
            public void run() {
                posterText7.getX();
                posterText7.getY();
            }
        });
        posterText8.post(new Runnable() {

            @Override
            public void run() {
                posterText8.getX();
                posterText8.getY();
            }
        });
        posterText9.post(new Runnable() {

            @Override
            public void run() {
                posterText9.getX();
                posterText9.getY();
            }
        });
        posterText10.post(new Runnable() {

            @Override
            public void run() {
                posterText10.getX();
                posterText10.getY();
            }
        });
        posterSticker1Image.post(new Runnable() {

            @Override
            public void run() {
                posterSticker1Image.getX();
                posterSticker1Image.getY();
            }
        });
        posterSticker2Image.post(new Runnable() {

            @Override
            public void run() {
                posterSticker2Image.getX();
                posterSticker2Image.getY();
            }
        });
    }
}
