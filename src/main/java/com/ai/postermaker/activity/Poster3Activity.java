/*
 * Shows the activity_poster3 layout and binds its fifteen text views and five sticker image views
 * to public fields by id. After binding, onCreate queues one runnable per bound view through
 * View.post, and each one reads that view's X and Y on the main thread after onCreate has
 * returned. The dDone image view starts Poster4Activity, which leads on to the next poster screen.
 * The fields stay null until onCreate runs. Every id must exist in the layout, or the post call on
 * the missing view throws NullPointerException.
 */
package com.ai.postermaker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ai.postermaker.R;

import androidx.appcompat.app.AppCompatActivity;

public class Poster3Activity extends AppCompatActivity {
    /**
     * Filled in the same order as dPosterText1 through dPosterText15. They are public, but each
     * one is null until onCreate has inflated the layout and looked it up.
     */
    public TextView text1, text2, text3, text4, text5, text6, text7, text8, text9, text10, text11, text12, text13, text14, text15;
    /**
     * Hold the views with ids dPosterSticker1 through dPosterSticker5, looked up after all the
     * text views.
     */
    public ImageView sticker1, sticker2, sticker3, sticker4, sticker5;

    /**
     * Declared final, so a subclass cannot replace this setup sequence.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before every findViewById below, because until the layout is inflated the
        // lookups return null.
        setContentView(R.layout.activity_poster3);
        // The result is typed by the field it is assigned to, so the view behind each id must
        // really be a TextView or the assignment fails with ClassCastException.
        text1 = findViewById(R.id.dPosterText1);
        text2 = findViewById(R.id.dPosterText2);
        text3 = findViewById(R.id.dPosterText3);
        text4 = findViewById(R.id.dPosterText4);
        text5 = findViewById(R.id.dPosterText5);
        text6 = findViewById(R.id.dPosterText6);
        text7 = findViewById(R.id.dPosterText7);
        text8 = findViewById(R.id.dPosterText8);
        text9 = findViewById(R.id.dPosterText9);
        text10 = findViewById(R.id.dPosterText10);
        text11 = findViewById(R.id.dPosterText11);
        text12 = findViewById(R.id.dPosterText12);
        text13 = findViewById(R.id.dPosterText13);
        text14 = findViewById(R.id.dPosterText14);
        text15 = findViewById(R.id.dPosterText15);
        sticker1 = findViewById(R.id.dPosterSticker1);
        sticker2 = findViewById(R.id.dPosterSticker2);
        sticker3 = findViewById(R.id.dPosterSticker3);
        sticker4 = findViewById(R.id.dPosterSticker4);
        sticker5 = findViewById(R.id.dPosterSticker5);


        // Read each view's position once it has been laid out; the values are not used.
        text1.post(new Runnable() {
            @Override
            public final void run() {
                // getX is the view's left edge plus its horizontal translation within its parent,
                // and getY is the same from the top, so both report where the view is drawn rather
                // than only its layout bounds.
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
        text8.post(new Runnable() {
            @Override
            public final void run() {
                text8.getX();
                text8.getY();
            }
        });
        text9.post(new Runnable() {
            @Override
            public final void run() {
                text9.getX();
                text9.getY();
            }
        });
        text10.post(new Runnable() {
            @Override
            public final void run() {
                text10.getX();
                text10.getY();
            }
        });
        text11.post(new Runnable() {
            @Override
            public final void run() {
                text11.getX();
                text11.getY();
            }
        });
        text12.post(new Runnable() {
            @Override
            public final void run() {
                text12.getX();
                text12.getY();
            }
        });
        text13.post(new Runnable() {
            @Override
            public final void run() {
                text13.getX();
                text13.getY();
            }
        });
        text14.post(new Runnable() {
            @Override
            public final void run() {
                text14.getX();
                text14.getY();
            }
        });
        text15.post(new Runnable() {
            @Override
            public final void run() {
                text15.getX();
                text15.getY();
            }
        });


        // Same pattern as the text views, applied to the five sticker image views.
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

        // Kept as a local because only the click listener below uses it.
        ImageView donePoster = findViewById(R.id.dDone);
        donePoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Poster3Activity.this is needed because a plain this inside the anonymous
                // listener refers to the listener, which is not a Context.
                Intent i = new Intent(Poster3Activity.this, Poster4Activity.class);
                // finish is not called, so this activity stays on the back stack beneath
                // Poster4Activity, and Back returns to it.
                startActivity(i);
            }
        });

    }
}
