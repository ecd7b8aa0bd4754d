/*
 * Maps the integer progress of a seek bar onto a decimal range from minValue to maxValue. setValue
 * turns a decimal into progress, and getValue turns progress back into a value rounded to three
 * decimals. getValueBigDecimal also snaps that value to a multiple of stepSize. setStep fixes the
 * progress resolution that these conversions work at.
 */
package maa.standby_ios.widgets.lock_screen.ui.views;

import maa.standby_ios.widgets.lock_screen.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MinMaxSeekBar extends AppCompatSeekBar {

    public double maxValue = 1.0; //滑动条最大值
    public double minValue = 0.1; //滑动条最小值
    public double stepSize = 0.1; //进度步长

    public MinMaxSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Range and step can come from the FloatSeekBar attributes in XML.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FloatSeekBar);
        int indexCount = a.getIndexCount();
        // Only attributes set in XML are returned, so unset ones keep the field defaults.
        for (int i = 0; i < indexCount; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                // getIndex returns the attribute's position in the styleable, so positions 0, 1
                // and 2 select maxValue, minValue and stepSize.
                case 0:
                    maxValue = a.getFloat(attr, 1f);
                    break;
                case 1:
                    minValue = a.getFloat(attr, 0.1f);
                    break;
                case 2:
                    stepSize = a.getFloat(attr, 0.1f);
                    break;
            }
        }
        //回收
        a.recycle();
    }

    public void setValue(double dValue) {
        // The progress is truncated, not rounded; with range 0.1–1.0 and max 1000, the value 0.55
        // is 0.5 of the range and becomes progress 500.
        dValue = (dValue - minValue) / (maxValue - minValue);  //first scale it to a [0-1] range
        setProgress((int) (getMax() * dValue));
    }

    public void setStep(double dValue) {
        stepSize = dValue;
        // Progress resolution is fixed at 1/1000 of the range; the step applies only in
        // getValueBigDecimal.
        setMax(1000); //将步数总数强制设为1000
    }

    public double getValue() {
        try {
            // The float cast avoids integer division.
            double dValue = ((float) getProgress()) / getMax();
            // Maps back to the range; for example progress 437 of 1000 gives 0.1 + 0.437 × 0.9 =
            // 0.4933.
            dValue = this.minValue + (dValue * (this.maxValue - this.minValue));
            // The same example yields 0.493 here, since this path is not snapped to stepSize.
            dValue = Math.round(dValue * 1000);  //round to three decimal places
            dValue = dValue / 1000;  //now we get back to the decimal scale

            return dValue;
        } catch (Exception ignore) {
        }
        //直接四舍五入算了
        return getValueBigDecimal().doubleValue();
    }

    public BigDecimal getValueBigDecimal() {
        //按步长取整，并保留三位小数
        BigDecimal dValue = BigDecimal.valueOf(getProgress());
        BigDecimal max = BigDecimal.valueOf(getMax());
        BigDecimal pointVal = BigDecimal.valueOf(maxValue - minValue);
        BigDecimal minvalue = BigDecimal.valueOf(minValue);
        // Ten decimal places keep the fraction exact enough before it is scaled to the range.
        BigDecimal valueScale = dValue.divide(max,10, RoundingMode.HALF_UP);
        dValue = valueScale.multiply(pointVal).add(minvalue);
        BigDecimal setScale = BigDecimal.valueOf(stepSize);
        // Snaps to the nearest multiple of stepSize, then keeps three decimals. For example, with
        // range 0.1–1.0, max 1000 and progress 437, 0.4933 / 0.1 = 4.933 rounds to 5, giving
        // 0.500. A zero stepSize throws.
        return dValue.divide(setScale, 0, RoundingMode.HALF_UP).multiply(setScale).setScale(3,RoundingMode.HALF_UP);
    }
}
