/*
 * Draws a horizontal step bar with one dot per step, from step 0 to maxStep - 1, a line joining
 * them and a title under each dot. Steps below proStep get the progress colour for their dot,
 * their stretch of line and their title, and the rest keep the background colour. onMeasure
 * spreads the dots evenly over the exact width, and onDraw paints the background, the progress and
 * the titles, in that order, so later layers cover earlier ones. setProgress triggers a new layout
 * for the spacing, while setTitles only triggers a redraw.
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

class StepHorizontalView2 extends View {

    private int bgWidth;
    private int bgHeight;
    private Paint bgPaint;
    private Paint proPaint;
    private int lineBgWidth;
    private int lineProWidth;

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


    public StepHorizontalView2(Context context) {
        this(context, null);
    }

    public StepHorizontalView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the same FlowViewHorizontal attributes as StepHorizontalView; only the default colours
     * differ.
     */
    public StepHorizontalView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowViewHorizontal);
        bgRadius = a.getDimension(R.styleable.FlowViewHorizontal_h_bg_radius, 10f);
        proRadius = a.getDimension(R.styleable.FlowViewHorizontal_h_pro_radius, 8f);
        lineBgWidth = (int) a.getDimension(R.styleable.FlowViewHorizontal_h_bg_width, 3f);
        bgColor = a.getColor(R.styleable.FlowViewHorizontal_h_bg_color, Color.parseColor("#cccccc"));
        lineProWidth = (int) a.getDimension(R.styleable.FlowViewHorizontal_h_pro_width, 2f);
        proColor = a.getColor(R.styleable.FlowViewHorizontal_h_pro_color, Color.parseColor("#EF5350"));
        textPadding = (int) a.getDimension(R.styleable.FlowViewHorizontal_h_text_padding, 20f);
        maxStep = a.getInt(R.styleable.FlowViewHorizontal_h_max_step, 6);
        textSize = (int) a.getDimension(R.styleable.FlowViewHorizontal_h_text_size, 20);
        proStep = a.getInt(R.styleable.FlowViewHorizontal_h_pro_step, 1);
        a.recycle();
        initView();
    }

    /**
     * Only two paints are needed: each title reuses the paint of its dot's state, so text colour
     * follows progress.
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

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // As in StepHorizontalView, size is only taken under an exact spec; otherwise bgWidth
        // keeps its previous value, which starts at 0.
        if (widthMode == MeasureSpec.EXACTLY) {
            bgWidth = width;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            bgHeight = height;
        }

        // maxStep dots leave maxStep - 1 gaps, so maxStep must exceed 1 for a finite spacing. With
        // width 1000, bgRadius 10, no padding and maxStep 6: (1000 - 20) / 5 = 196, and the dots
        // are centred at 10, 206, 402, 598, 794 and 990.
        interval = (int) ((bgWidth - 2 * bgRadius - getPaddingRight() - getPaddingLeft()) / (maxStep - 1));

        startLine = getPaddingLeft() + 2 * bgRadius;
        // stopLine is the last dot's centre less one radius, 980 in that example, with stopX at
        // 990.
        stopLine = getPaddingLeft() + interval * (maxStep - 1);
        startX = getPaddingLeft() + bgRadius;
        stopX = stopLine + bgRadius;
        bgCenterY = getPaddingTop() + bgRadius;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBg(canvas);//画背景
        drawProgress(canvas);//画进度
        drawText(canvas);//写标注
    }

    /**
     * 写标注
     */
    private void drawText(Canvas canvas) {

        // Titles match dots one to one; a null list, a list shorter than maxStep or a null entry
        // just leaves that dot unlabelled.
        for (int i = 0; i < maxStep; i++) {
            // An index below proStep counts as reached: with proStep 3, titles 0 to 2 use proPaint
            // and the rest use bgPaint.
            if (i < proStep) {
                if (titles != null && i < titles.size()) {
                    String title = titles.get(i);
                    if (title != null)
                        canvas.drawText(title, startX + interval * i, bgCenterY + textPadding + (bgRadius < proRadius ? proRadius : bgRadius), proPaint);
                }
            } else {
                if (titles != null && i < titles.size()) {
                    String title = titles.get(i);
                    if (title != null)
                        canvas.drawText(title, startX + interval * i, bgCenterY + textPadding + (bgRadius < proRadius ? proRadius : bgRadius), bgPaint);
                }
            }
        }
    }

    /**
     * 画背景
     */
    private void drawBg(Canvas canvas) {
        // The track runs from startLine to stopLine behind every dot, so the dots drawn next cover
        // its ends.
        canvas.drawLine(startLine, bgCenterY, stopLine, bgCenterY, bgPaint);
        for (int i = 0; i < maxStep; i++) {
            canvas.drawCircle(startX + interval * i, bgCenterY, bgRadius, bgPaint);
        }

    }

    /**
     * 画进度
     */
    private void drawProgress(Canvas canvas) {
        // 画点
        for (int i = 0; i < proStep; i++) {
            // Reached dots are drawn at proRadius over the background dots, and each pass extends
            // the line to dot i. With proStep 3 the line ends at the third dot, x 402 in the
            // example above; proStep 0 draws nothing.
            canvas.drawCircle(startX + interval * i, bgCenterY, proRadius, proPaint);
            canvas.drawLine(startX, bgCenterY, startX + interval * i, bgCenterY, proPaint);
        }

    }

    /**
     * 设置进度
     *
     * @param proStep  已经进行的步骤（包括本步骤）
     * @param maxStep  总步骤数
     */
    public void setProgress(int proStep, int maxStep) {
        // Measured again, so the spacing follows the new maxStep.
        this.proStep = proStep;
        this.maxStep = maxStep;
        requestLayout();
        invalidate();
    }

    /**
     * 标题数组，顺序遍历
     */
    public void setTitles(List<String> titles) {
        // Titles only affect drawing, so a redraw is enough and no new layout is requested.
        this.titles = titles;
        invalidate();
    }


}
