/*
 * Stand-in for android-gif-drawable (its decoder is native code built for Android only): the GIF
 * shows as a still image of its first frame.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        // Shows src still; the library animates.
        super(context, attrs);
    }
}
