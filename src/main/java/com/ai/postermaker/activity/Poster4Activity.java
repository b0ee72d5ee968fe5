/*
 * Displays the activity_poster4 layout and binds its nineteen text views and eight sticker image
 * views to public fields by their dPosterText and dPosterSticker ids. onCreate then posts one
 * runnable per bound view, and each one reads that view's X and Y on the main thread after
 * onCreate has returned. Poster3Activity's done button opens this screen. This screen sets no
 * click listener, so no code here moves on to another activity. Every id must be present in the
 * layout, since a missing one leaves its field null and the post call on it throws
 * NullPointerException.
 */
package com.ai.postermaker.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ai.postermaker.R;

import androidx.appcompat.app.AppCompatActivity;

public class Poster4Activity extends AppCompatActivity {
    /**
     * Four more text fields than Poster3Activity, matching dPosterText1 through dPosterText19. The
     * ids are resolved against activity_poster4, so the same names can refer to different views
     * than on the other poster screens.
     */
    public TextView text1, text2, text3, text4, text5, text6, text7, text8, text9, text10, text11, text12, text13, text14, text15, text16, text17, text18, text19;
    /**
     * Eight sticker fields, mapped to dPosterSticker1 through dPosterSticker8 in order.
     */
    public ImageView sticker1, sticker2, sticker3, sticker4, sticker5,sticker6, sticker7, sticker8;

    /**
     * Final, like the other poster screens, so a subclass cannot change the binding sequence.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede the lookups, because findViewById searches only the inflated content view.
        setContentView(R.layout.activity_poster4);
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
        // Poster3Activity and Poster5Activity do not look up the last four text ids.
        // activity_poster4 must declare them, or these fields stay null and the post call below
        // throws.
        text16 = findViewById(R.id.dPosterText16);
        text17 = findViewById(R.id.dPosterText17);
        text18 = findViewById(R.id.dPosterText18);
        text19 = findViewById(R.id.dPosterText19);
        sticker1 = findViewById(R.id.dPosterSticker1);
        sticker2 = findViewById(R.id.dPosterSticker2);
        sticker3 = findViewById(R.id.dPosterSticker3);
        sticker4 = findViewById(R.id.dPosterSticker4);
        sticker5 = findViewById(R.id.dPosterSticker5);
        // Poster5Activity also looks up sticker6 and sticker7. This screen alone looks up
        // sticker8.
        sticker6 = findViewById(R.id.dPosterSticker6);
        sticker7 = findViewById(R.id.dPosterSticker7);
        sticker8 = findViewById(R.id.dPosterSticker8);


        // Read each view's position once it has been laid out; the values are not used.
        text1.post(new Runnable() {
            @Override
            public final void run() {
                // Runs on the main thread, where reading view properties is allowed. The two reads
                // include any translation applied to the view.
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
        // The extra text views get the same posted read as the first fifteen.
        text16.post(new Runnable() {
            @Override
            public final void run() {
                text16.getX();
                text16.getY();
            }
        });
        text17.post(new Runnable() {
            @Override
            public final void run() {
                text17.getX();
                text17.getY();
            }
        });
        text18.post(new Runnable() {
            @Override
            public final void run() {
                text18.getX();
                text18.getY();
            }
        });
        text19.post(new Runnable() {
            @Override
            public final void run() {
                text19.getX();
                text19.getY();
            }
        });


        // The sticker image views follow the same pattern, one runnable per sticker.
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

        sticker7.post(new Runnable() {
            @Override
            public final void run() {
                sticker7.getX();
                sticker7.getY();
            }
        });
        // The last posted runnable. onCreate ends after it without setting any listener.
        sticker8.post(new Runnable() {
            @Override
            public final void run() {
                sticker8.getX();
                sticker8.getY();
            }
        });


    }
}
