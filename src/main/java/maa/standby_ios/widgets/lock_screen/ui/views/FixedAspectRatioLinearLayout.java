/*
 * Forces a LinearLayout to a fixed width-to-height ratio read from attributes. The orientation
 * attribute picks which side is derived: "vertical" derives width from height, "horizontal"
 * derives height from width, and any other value fits the largest ratio box inside both measured
 * sizes. The result is passed on as EXACTLY specs.
 */
package maa.standby_ios.widgets.lock_screen.ui.views;

import maa.standby_ios.widgets.lock_screen.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FixedAspectRatioLinearLayout extends LinearLayout {
    public final int aspectWidth;
    public final int aspectHeight;
    public final String orientation;

    public FixedAspectRatioLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixedAspectRatioLinearLayout);
        // Without attributes the ratio defaults to 4:3. The indices follow the order of the
        // attrs.xml styleable, and a value of 0 makes the division below throw.
        aspectWidth = a.getInt(1, 4);
        aspectHeight = a.getInt(0, 3);
        orientation = a.getString(2);
        a.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (orientation != null && orientation.equals("vertical")) {
            width = (height * aspectWidth) / aspectHeight;
        } else if (orientation != null && orientation.equals("horizontal")) {
            height = (width * aspectHeight) / aspectWidth;
        } else {
            // With 4:3 and a 400 by 200 space, the target height 300 is too tall, so width becomes
            // 200 * 4 / 3 = 266 and height stays 200.
            int targetHeight = (width * aspectHeight) / aspectWidth;
            if (targetHeight > height) {
                width = (height * aspectWidth) / aspectHeight;
            } else {
                height = targetHeight;
            }
        }
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        );
    }
}
