// Stand-in for shapeimageview's RoundedImageView: the platform's ImageView.
package com.github.siyamed.shapeimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Corners stay square here; the library's view clips the image to rounded corners.
 */
public class RoundedImageView extends ImageView {
    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
