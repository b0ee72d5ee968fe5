package app.crop;

import android.os.Bundle;

/** The crop screen's options (output format and colours), added to its intent's extras. */
public class CropOptions {
    public final Bundle optionBundle = new Bundle();
}
