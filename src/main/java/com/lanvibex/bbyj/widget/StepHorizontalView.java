/*
 * Draws a horizontal step bar with a background line and a large dot at step 0 and at every 25th
 * step up to maxStep, with a title under each of those dots. The constructor reads sizes and
 * colours from the layout and builds three paints from them. onMeasure turns the exact width and
 * padding into dot spacing and line ends. onDraw then paints the background, the progress and the
 * titles, in that order, so each layer covers the one before. setProgress and setTitles change
 * this state and ask for a new layout or a redraw; titles must be set before the first draw,
 * because drawText reads it on every pass.
 */
package com.lanvibex.bbyj.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lanvibex.bbyj.R;

import java.util.List;
import java.util.Map;

/**
 * 直线型进度条，每25步画一个大点并标注标题
 */
public class StepHorizontalView extends View {

    private int bgWidth;
    private int bgHeight;
    private Paint bgPaint;
    private Paint proPaint;
    private Paint textPaint;
    private int lineBgWidth;
    private int lineProWidth;
    private int nowRate;

    private int bgColor;
    private int proColor;
    private float bgRadius;
    private float proRadius;
    private List<String> titles;
    private Map<String, Integer> map;
    private float startLine; //起始位置（划线）
    private float stopLine;  //结束位置（划线）

    private float bgCenterY; //背景线位置
    private float startX;    //背景画点开始位置
    private float stopX;     //背景画点结束位置
    private int interval;        //背景点之间的间隔
    private int textPadding;     //文字上垂距
    private int maxStep;         //总步骤数
    private int proStep;         //已经进行的步骤（包括本步骤）
    private int textSize;        //字体大小
    private int rate;


    public StepHorizontalView(Context context) {
        this(context, null);
    }

    public StepHorizontalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Defaults apply for any attribute the layout omits; dimensions come back in pixels, and
     * several are truncated to int.
     */
    public StepHorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each value is read at its attribute's index in the FlowViewHorizontal styleable array.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowViewHorizontal);
        bgRadius = a.getDimension(R.styleable.FlowViewHorizontal_h_bg_radius, 10f);
        proRadius = a.getDimension(R.styleable.FlowViewHorizontal_h_pro_radius, 8f);
        lineBgWidth = (int) a.getDimension(R.styleable.FlowViewHorizontal_h_bg_width, 3f);
        bgColor = a.getColor(R.styleable.FlowViewHorizontal_h_bg_color, Color.parseColor("#8A24DC"));
        lineProWidth = (int) a.getDimension(R.styleable.FlowViewHorizontal_h_pro_width, 2f);
        proColor = a.getColor(R.styleable.FlowViewHorizontal_h_pro_color, Color.parseColor("#DF9D29"));
        textPadding = (int) a.getDimension(R.styleable.FlowViewHorizontal_h_text_padding, 20f);
        maxStep = a.getInt(R.styleable.FlowViewHorizontal_h_max_step, 6);
        textSize = (int) a.getDimension(R.styleable.FlowViewHorizontal_h_text_size, 20);
        proStep = a.getInt(R.styleable.FlowViewHorizontal_h_pro_step, 1);
        // Recycled before initView, which only uses the fields copied out above.
        a.recycle();
        initView();
    }

    /**
     * Must run after the constructor has read the fields, since every paint is built from them;
     * all three centre their text on the given x, so titles sit centred under their dots.
     */
    private void initView() {
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(bgColor);
        bgPaint.setStrokeWidth(lineBgWidth);
        bgPaint.setTextSize(textSize);
        bgPaint.setTextAlign(Paint.Align.CENTER);

        proPaint = new Paint();
        proPaint.setAntiAlias(true);
        proPaint.setStyle(Paint.Style.FILL);
        proPaint.setColor(proColor);
        proPaint.setStrokeWidth(lineProWidth);
        proPaint.setTextSize(textSize);
        proPaint.setTextAlign(Paint.Align.CENTER);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(lineProWidth);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Sizes are only taken under an exact spec; otherwise bgWidth keeps its last value, which
        // starts at 0.
        if (widthMode == MeasureSpec.EXACTLY) {
            bgWidth = width;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            bgHeight = height;
        }
        // Dots 0 to maxStep span maxStep gaps. Float division truncated to int: for example, width
        // 1000, bgRadius 10, no padding and maxStep 6 give (1000 - 20) / 6 = 163.
        interval = (int) ((bgWidth - 2 * bgRadius - getPaddingRight() - getPaddingLeft()) / maxStep);
        // startX is the centre of dot 0 and stopX the centre of dot maxStep; the line runs from
        // two radii in to stopLine, one radius short of stopX. With no padding, bgRadius 10,
        // maxStep 6 and interval 163 this gives startLine 20, startX 10, stopLine 978 and stopX
        // 988.
        startLine = getPaddingLeft() + 2 * bgRadius;
        stopLine = getPaddingLeft() + interval * maxStep;
        startX = getPaddingLeft() + bgRadius;
        stopX = stopLine + bgRadius;
        // The bar sits one background radius below the top padding, so a background dot's top edge
        // touches the padding.
        bgCenterY = getPaddingTop() + bgRadius;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: progress covers the background, and titles go on top of both.
        drawBg(canvas);//画背景
        drawProgress(canvas);//画进度
        drawText(canvas);//写标注
    }

    /**
     * 写标注
     */
    private void drawText(Canvas canvas) {

        // Titles appear only under the dots drawBg draws, and a dot at step i uses entry i / 25,
        // so step 50 uses titles.get(2); the list needs maxStep / 25 + 1 entries.
        for (int i = 0; i <= maxStep; i++) {
            if (i == 0) {
                // The baseline sits textPadding below the larger dot's bottom edge: with
                // paddingTop 0, radii 10 and 8 and textPadding 20, it is 10 + 20 + 10 = 40. Only
                // the first title is shifted 40 px right of its dot.
                canvas.drawText(titles.get(0), startX + 40 + interval * i, bgCenterY + textPadding + (bgRadius < proRadius ? proRadius : bgRadius), textPaint);
            } else if (i % 25 == 0) {
                canvas.drawText(titles.get(i / 25), startX + interval * i, bgCenterY + textPadding + (bgRadius < proRadius ? proRadius : bgRadius), textPaint);
            }
        }
    }

    /**
     * 画背景
     */
    private void drawBg(Canvas canvas) {
        // The line starts 8 px before startLine, which brings it closer to the radius-8 dot at
        // step 0.
        canvas.drawLine(startLine - 8, bgCenterY, stopLine, bgCenterY, bgPaint);
        for (int i = 0; i <= maxStep; i++) {
            if (i == 0) {
                // Step 0 always gets a fixed radius-8 dot in the progress paint, even before any
                // progress.
                canvas.drawCircle(startX + interval * i, bgCenterY, 8, proPaint);
            } else if (i % 25 == 0) {
                canvas.drawCircle(startX + interval * i, bgCenterY, bgRadius, bgPaint);
            }
        }


    }

    /**
     * 画进度
     */
    private void drawProgress(Canvas canvas) {
        // Each pass draws the line again from startX to step i, so the last pass leaves it ending
        // at step proStep: with interval 163 and proStep 3 it ends at startX + 489. Large dots
        // appear only at reached multiples of 25.
        for (int i = 0; i <= proStep; i++) {
            if (i == 0) {
                canvas.drawCircle(startX + interval * i, bgCenterY, 8, proPaint);
            } else {
                if (i % 25 == 0)
                    canvas.drawCircle(startX + interval * i, bgCenterY, proRadius, proPaint);
                canvas.drawLine(startX, bgCenterY, startX + interval * i, bgCenterY, proPaint);
            }
        }

    }

    /**
     * 设置进度
     *
     * @param proStep  已经进行的步骤（包括本步骤）
     * @param maxStep  总步骤数
     */
    public void setProgress(int proStep, int maxStep) {
        // Measured again, so interval and the line ends follow the new maxStep.
        this.proStep = proStep;
        this.maxStep = maxStep;
        requestLayout();
        invalidate();
    }

    /**
     * 标题数组，顺序遍历
     */
    public void setTitles(List<String> titles) {
        // Only a redraw is needed, since spacing does not depend on the titles.
        this.titles = titles;
        invalidate();
    }


}
