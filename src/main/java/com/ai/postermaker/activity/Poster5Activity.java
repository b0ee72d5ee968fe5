/*
 * Shows the activity_poster5 layout, with seven text views and seven sticker image views bound by
 * id to public fields. For each bound view, onCreate posts a runnable that reads its X and Y on
 * the main thread after onCreate returns. The screen sets no click listeners, so nothing in it
 * starts another activity. All fourteen ids must exist in the layout, since a missing one leaves a
 * null field and the post call on it throws NullPointerException.
 */
package com.ai.postermaker.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ai.postermaker.R;

import androidx.appcompat.app.AppCompatActivity;

public class Poster5Activity extends AppCompatActivity {
    /**
     * Fewer text fields than Poster3Activity's fifteen, mapped to dPosterText1 through
     * dPosterText7. Each one is null until onCreate assigns it.
     */
    public TextView text1, text2, text3, text4, text5, text6, text7;
    /**
     * Seven sticker fields, mapped to dPosterSticker1 through dPosterSticker7.
     */
    public ImageView sticker1, sticker2, sticker3, sticker4, sticker5, sticker6, sticker7;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first, or every lookup below returns null.
        setContentView(R.layout.activity_poster5);
        text1 = findViewById(R.id.dPosterText1);
        text2 = findViewById(R.id.dPosterText2);
        text3 = findViewById(R.id.dPosterText3);
        text4 = findViewById(R.id.dPosterText4);
        text5 = findViewById(R.id.dPosterText5);
        text6 = findViewById(R.id.dPosterText6);
        text7 = findViewById(R.id.dPosterText7);
        sticker1 = findViewById(R.id.dPosterSticker1);
        sticker2 = findViewById(R.id.dPosterSticker2);
        sticker3 = findViewById(R.id.dPosterSticker3);
        sticker4 = findViewById(R.id.dPosterSticker4);
        sticker5 = findViewById(R.id.dPosterSticker5);
        sticker6 = findViewById(R.id.dPosterSticker6);
        sticker7 = findViewById(R.id.dPosterSticker7);


        // Read each view's position once it has been laid out; the values are not used.
        text1.post(new Runnable() {
            @Override
            public final void run() {
                // getX and getY give the view's position in its parent, including translation.
                // Each view gets its own runnable, so each reads only its own view.
                text1.getX();
                text1.getY();
            }
        });
        text2.post(new Runnable() {
            @Override
            public final void run() {
                text2.getX();
                text2.getY();

            }
        });
        text3.post(new Runnable() {
            @Override
            public final void run() {
                text3.getX();
                text3.getY();
            }
        });
        text4.post(new Runnable() {
            @Override
            public final void run() {
                text4.getX();
                text4.getY();
            }
        });
        text5.post(new Runnable() {
            @Override
            public final void run() {
                text5.getX();
                text5.getY();
            }
        });
        text6.post(new Runnable() {
            @Override
            public final void run() {
                text6.getX();
                text6.getY();
            }
        });
        text7.post(new Runnable() {
            @Override
            public final void run() {
                text7.getX();
                text7.getY();
            }
        });


        // Stickers follow the same single-runnable-per-view pattern as the text views.
        sticker1.post(new Runnable() {
            @Override
            public final void run() {
                sticker1.getX();
                sticker1.getY();
            }
        });

        sticker2.post(new Runnable() {
            @Override
            public final void run() {
                sticker2.getX();
                sticker2.getY();
            }
        });
        sticker3.post(new Runnable() {
            @Override
            public final void run() {
                sticker3.getX();
                sticker3.getY();
            }
        });
        sticker4.post(new Runnable() {
            @Override
            public final void run() {
                sticker4.getX();
                sticker4.getY();
            }
        });

        sticker5.post(new Runnable() {
            @Override
            public final void run() {
                sticker5.getX();
                sticker5.getY();
            }
        });
        sticker6.post(new Runnable() {
            @Override
            public final void run() {
                sticker6.getX();
                sticker6.getY();
            }
        });

        // The last posted read. The method then returns and leaves every runnable to run later on
        // the main thread.
        sticker7.post(new Runnable() {
            @Override
            public final void run() {
                sticker7.getX();
                sticker7.getY();
            }
        });


    }
}
