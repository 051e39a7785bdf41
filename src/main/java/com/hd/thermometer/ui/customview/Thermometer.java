/*
 * Draws a vertical thermometer: a rounded tube with a bulb, a filled column whose top follows the
 * current temperature, a labelled scale on the left in the active unit and a Fahrenheit scale on
 * the right. The constructors start in Celsius at the minimum temperature, then init reads the XML
 * attributes and builds every Paint once. setCurrentTemp and changeUnit only update the unit
 * bounds and temperature and call invalidate. onDraw recomputes all geometry on each pass from the
 * view size, the radius attribute and that state.
 */
package com.hd.thermometer.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.hd.thermometer.R;

/**
 * Thermometer widget
 */
public class Thermometer extends View {

    /**
     * Celsius bounds of the left scale, spanning 80 degrees.
     */
    public static final float MAX_TEMP = 50;
    public static final float MIN_TEMP = -30;
    private static final float RANGE_TEMP = MAX_TEMP - MIN_TEMP;
    /**
     * The Fahrenheit bounds are exact conversions of the Celsius ones (-30°C = -22°F, 50°C =
     * 122°F), so either unit maps a given temperature to the same height, and the right-hand scale
     * lines up with the left one.
     */
    public static final float MIN_TEMP_F = -22;
    public static final float MAX_TEMP_F = 122;
    private static final float RANGE_TEMP_F = MAX_TEMP_F - MIN_TEMP_F;
    /**
     * Number of labelled intervals on the left scale; in Celsius, 80 / 8 = 10 degrees per label.
     */
    private static final int NB_GRADUATIONS = 8;
    private static final int NB_GRADUATIONS_F = 15;
    private static final int GRADUATION_TEXT_SIZE = 12;
    private static final int GRADUATION_TITLE_SIZE = 16;

    /**
     * Unit-dependent state, written by changeUnit and setCurrentTemp and read by onDraw.
     */
    private int nbGraduations;
    private float maxTemp;
    private float minTemp;
    private float rangeTemp;
    private float currentTemp;
    /**
     * Only outerCircleRadius comes from the layout; init derives the other three from it.
     */
    private float outerCircleRadius;
    private float middleCircleRadius;
    private float outerRectRadius;
    private float middleRectRadius;
    private Paint outerPaint;
    private Paint outerShadowPaint;
    private Paint innerPaint;
    private Paint degreePaint;
    private Paint backgroundPaint;
    private Paint graduationPaint;
    private Paint titlePaint;
    /**
     * Reused by every getTextBounds call in onDraw; whatever it holds after the last label is also
     * used to place the °C title.
     */
    private Rect rect;

    public Thermometer(Context context) {
        super(context);
        rect = new Rect();
        nbGraduations = NB_GRADUATIONS;
        maxTemp = MAX_TEMP;
        minTemp = MIN_TEMP;
        rangeTemp = RANGE_TEMP;
        // The column draws at its lowest height until setCurrentTemp is called.
        currentTemp = MIN_TEMP;
        init(context, null);
    }

    public Thermometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        rect = new Rect();
        nbGraduations = NB_GRADUATIONS;
        maxTemp = MAX_TEMP;
        minTemp = MIN_TEMP;
        rangeTemp = RANGE_TEMP;
        currentTemp = MIN_TEMP;
        init(context, attrs);
    }

    public Thermometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rect = new Rect();
        nbGraduations = NB_GRADUATIONS;
        maxTemp = MAX_TEMP;
        minTemp = MIN_TEMP;
        rangeTemp = RANGE_TEMP;
        currentTemp = MIN_TEMP;
        init(context, attrs);
    }

    /**
     * Clamps against the bounds active at call time, so in Celsius 60 is stored as 50 and -40 as
     * -30.
     */
    public void setCurrentTemp(float currentTemp) {
        if (currentTemp > maxTemp) {
            this.currentTemp = maxTemp;
        } else if (currentTemp < minTemp) {
            this.currentTemp = minTemp;
        } else {
            this.currentTemp = currentTemp;
        }

        invalidate();
    }

    public float getMinTemp() {
        return minTemp;
    }

    /**
     * getDimension returns pixels, so the default radius is 15 px, not dp. With null attrs, each
     * getter falls back to the default shown unless the theme supplies a value.
     */
    public void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Thermometer);
        outerCircleRadius = a.getDimension(R.styleable.Thermometer_radius, 15);
        int outerColor = a.getColor(R.styleable.Thermometer_color_outer, getResources().getColor(R.color.red_thermometer));
        int textColor = a.getColor(R.styleable.Thermometer_color_text, getResources().getColor(R.color.gray_text_thermometer));
        int background = a.getColor(R.styleable.Thermometer_background_color, Color.WHITE);
        int shadowColor = a.getColor(R.styleable.Thermometer_shadow_color, getResources().getColor(R.color.gray_thermometer));
        // Recycled only after the last read, because the TypedArray cannot be used after recycle.
        a.recycle();

        outerRectRadius = outerCircleRadius / 2;

        outerPaint = new Paint();
        outerPaint.setColor(outerColor);
        outerPaint.setStyle(Paint.Style.FILL);

        outerShadowPaint = new Paint();
        outerShadowPaint.setColor(shadowColor);
        outerShadowPaint.setStyle(Paint.Style.FILL);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(background);
        backgroundPaint.setStyle(Paint.Style.FILL);

        // middleCircleRadius only sets the tick stroke width, and middleRectRadius only shifts
        // topHorizontalYPointRect.
        middleCircleRadius = outerCircleRadius - 5;
        middleRectRadius = outerRectRadius - 5;

        innerPaint = new Paint();
        innerPaint.setColor(outerColor);
        innerPaint.setStyle(Paint.Style.FILL);

        degreePaint = new Paint();
        // With the default radius, the stroke is (15 - 5) / 80 = 0.125 px.
        degreePaint.setStrokeWidth(middleCircleRadius / 80);
        degreePaint.setColor(textColor);
        degreePaint.setStyle(Paint.Style.FILL);

        graduationPaint = new Paint();
        graduationPaint.setColor(textColor);
        graduationPaint.setStyle(Paint.Style.FILL);
        graduationPaint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
        graduationPaint.setAntiAlias(true);
        // Sizes are given in dp and converted, so text scales with screen density.
        graduationPaint.setTextSize(ConvertUtils.dp2px(GRADUATION_TEXT_SIZE));

        titlePaint = new Paint();
        titlePaint.setColor(textColor);
        titlePaint.setStyle(Paint.Style.FILL);
        titlePaint.setTypeface(Typeface.create("Arial", Typeface.BOLD));
        titlePaint.setAntiAlias(true);
        titlePaint.setTextSize(ConvertUtils.dp2px(GRADUATION_TITLE_SIZE));
    }

    /**
     * Swaps the bounds and graduation count only. currentTemp is not re-clamped here; only
     * setCurrentTemp clamps.
     */
    public void changeUnit(boolean celsius) {
        if (celsius) {
            nbGraduations = NB_GRADUATIONS;
            maxTemp = MAX_TEMP;
            minTemp = MIN_TEMP;
            rangeTemp = RANGE_TEMP;
        } else {
            nbGraduations = NB_GRADUATIONS_F;
            maxTemp = MAX_TEMP_F;
            minTemp = MIN_TEMP_F;
            rangeTemp = RANGE_TEMP_F;
        }
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getHeight();

        // Integer division happens before the float conversion, so a width of 401 gives 100. The
        // bulb centre sits at a quarter of the width and three quarters of the height.
        float bottomVerticalXPointRect = getWidth() / 4;
        float bottomVerticalYPointRect = height - height / 4;

        // Example: height 800 and radius 15 give topHorizontalYPointRect 21,
        // topVerticalYPointRectTemp 589 and middleContainer 568. The column range then runs from
        // middleTopPosition 1 to middleBottomPosition 569.
        float topHorizontalYPointRect = outerCircleRadius + 5 + (int) (middleRectRadius * 0.75);

        float topVerticalYPointRectTemp = bottomVerticalYPointRect - (int) (outerCircleRadius * 0.75);
        float middleTopPosition = topHorizontalYPointRect - 20;
        float middleBottomPosition = topVerticalYPointRectTemp - 20;
        float middleContainer = topVerticalYPointRectTemp - topHorizontalYPointRect;

        // With the example above in Celsius, 20° gives 1 + 30 / 80 × 568 = 214. maxTemp gives the
        // top (1) and minTemp gives 1 + 568 = 569.
        float middleTempDrawingPosition = middleTopPosition
                + (maxTemp - currentTemp) / rangeTemp * middleContainer;

        RectF outerRect = new RectF();
        // The tube extends 20 px beyond the scale range at both ends. With radius 15 and bulb x
        // 100, it spans x 77.375 to 122.625.
        outerRect.left = bottomVerticalXPointRect - outerRectRadius * 0.35f - 20;
        outerRect.top = outerCircleRadius - 20;
        outerRect.right = bottomVerticalXPointRect + outerRectRadius * 0.35f + 20;
        outerRect.bottom = bottomVerticalYPointRect + 20;

        RectF backRect = new RectF();
        // Its width is 5 × outerRectRadius, which is also the basis for the tick length space.
        backRect.left = bottomVerticalXPointRect - outerRectRadius * 2.5f;
        backRect.top = outerCircleRadius - outerRectRadius;
        backRect.right = bottomVerticalXPointRect + outerRectRadius * 2.5f;
        backRect.bottom = bottomVerticalYPointRect + outerRectRadius * 2;

        //Box BACKGROUND
        canvas.drawRoundRect(backRect, 90, 90, backgroundPaint);
        //Box OUTER
        canvas.drawRoundRect(outerRect, outerRectRadius, outerRectRadius, outerShadowPaint);

        //Circle
        canvas.drawCircle(bottomVerticalXPointRect, bottomVerticalYPointRect, outerCircleRadius * .7f, outerShadowPaint);
        //Box INNER MIDDLE
        canvas.drawRect(outerRect.left + 15, middleTempDrawingPosition, outerRect.right - 15, bottomVerticalYPointRect, innerPaint);
        // Later draws cover earlier ones. The shadow bulb (0.7 × radius) is drawn first and leaves
        // a ring around this 0.6 × radius bulb. The fill column ends at the bulb centre.
        canvas.drawCircle(bottomVerticalXPointRect, bottomVerticalYPointRect, outerCircleRadius * .6f, outerPaint);

        float temp = maxTemp;
        // Degrees per label: 10 in Celsius, 9.6 in Fahrenheit.
        float increment = rangeTemp / nbGraduations;
        float space = (backRect.right - backRect.left) / 14;

        //position
        float y = middleTopPosition;
        // Long ticks at half-label spacing. In the Celsius example, the step is 568 / 16 = 35.5,
        // giving 17 ticks, one every 5°.
        while (y <= middleBottomPosition) {
            canvas.drawLine(outerRect.left, y, outerRect.left - space * 2, y, degreePaint);
            y += middleContainer / (nbGraduations * 2);
        }

        y = middleTopPosition;
        // Labels are right-aligned 5 px left of the long ticks. Adding half the text height drops
        // the baseline so the text is centred on the tick.
        while (y <= middleBottomPosition) {
            String s = ((int) temp) + "°";
            graduationPaint.getTextBounds(s, 0, s.length(), rect);
            float textHeight = rect.height();
            int length = rect.width();
            canvas.drawText(((int) temp) + "°", outerRect.left -space * 2 - length - 5, y + (textHeight / 2), graduationPaint);
            y += middleContainer / nbGraduations;
            // The (int) cast truncates. In Fahrenheit, the second label is 122 - 9.6 = 112.4,
            // which is shown as 112.
            temp -= increment;
        }

        // Small ticks on the left scale
        y = middleTopPosition;
        // In Celsius the step is middleContainer / 80, one tick per degree. Ten intervals per
        // graduation plus the tick at the end: 81 ticks in Celsius, 151 in Fahrenheit.
        for (int i = 0; i <= nbGraduations * 10; i++) {
            canvas.drawLine(outerRect.left, y, outerRect.left - space, y, degreePaint);
            y += middleContainer / (nbGraduations * 10);
        }

        // Fahrenheit scale on the right, one small tick per 2°F
        float tempF = 120.f;
        // This scale ignores changeUnit. 72 steps of 2°F cover the 144°F span of the tube.
        float incrementF = middleContainer / 72;
        // One step below the top, so this line is 120°F when the top is 122°F.
        float y1 = topHorizontalYPointRect + incrementF - 20;
        float y2 = middleTopPosition;

        // A long tick every five steps, that is every 10°F.
        for (float y3 = y1; y3 <= middleBottomPosition; y3 += incrementF * 5) {
            canvas.drawLine(outerRect.right, y3, outerRect.right + space * 2, y3, degreePaint);
        }

        // Labels run from 120 down to -20, 15 in all, each on a long tick.
        while (y1 <= middleBottomPosition) {
            String s = ((int) temp) + "°";
            graduationPaint.getTextBounds(s, 0, s.length(), rect);
            float textHeight = rect.height();
            canvas.drawText(((int) tempF) + "°", outerRect.right + space * 2 + 5, y1 + (textHeight / 2), graduationPaint);
            y1 += incrementF * 5;
            tempF -= 10.0;
        }
        // 72 steps plus the end tick give 73 ticks, from middleTopPosition to
        // middleBottomPosition.
        for (int i = 0; i < 73; i++) {
            canvas.drawLine(outerRect.right, y2, outerRect.right + space, y2, degreePaint);
            y2 += incrementF;
        }

        // The baseline is outerRect.top, which equals outerCircleRadius - 20.
        canvas.drawText("°F", outerRect.right + space, outerRect.top, titlePaint);
        // rect.width() is the width of the last string measured in the Fahrenheit label loop.
        canvas.drawText("°C", outerRect.left - space - rect.width(), outerRect.top, titlePaint);
    }
}
