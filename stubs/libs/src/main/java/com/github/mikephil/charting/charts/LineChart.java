// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart: draws its LineData
// on the canvas, each data set as a line with point circles, with X labels (top or bottom) and
// left / right Y labels, grid lines, legend and description as set. Axis bounds come from
// setAxisMinimum / setAxisMaximum or else from the data. A tap highlights the nearest point,
// draws the marker over it and tells the OnChartValueSelectedListener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends Chart {
    private static final int LABEL_COUNT = 6;

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private LineData mData;
    private Highlight mHighlight;
    private Entry mHighlightEntry;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mDrawGridBackground;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();
    // ranges of the last draw, used to map taps back to points
    private float mXMin;
    private float mXMax;
    private final float[] mYMin = new float[2];
    private final float[] mYMax = new float[2];

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        mHighlightEntry = null;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    /**
     * Drag, scale and pinch-zoom are only stored in this stub, and their flags are never read, so
     * the chart never pans or zooms; the library's LineChart pans and zooms with them.
     */
    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    private boolean hasEntries() {
        return mData != null && mData.getEntryCount() > 0;
    }

    private void computeRanges() {
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float[] yMin = {Float.MAX_VALUE, Float.MAX_VALUE};
        float[] yMax = {-Float.MAX_VALUE, -Float.MAX_VALUE};
        for (ILineDataSet set : mData.getDataSets()) {
            int side = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? 1 : 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin[side] = Math.min(yMin[side], e.getY());
                yMax[side] = Math.max(yMax[side], e.getY());
            }
        }
        // an axis with no data of its own follows the other one
        for (int side = 0; side < 2; side++) {
            if (yMin[side] == Float.MAX_VALUE) {
                yMin[side] = yMin[1 - side] == Float.MAX_VALUE ? 0f : yMin[1 - side];
                yMax[side] = yMax[1 - side] == -Float.MAX_VALUE ? 1f : yMax[1 - side];
            }
        }
        mXMin = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : xMin;
        mXMax = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : xMax;
        if (mXMax <= mXMin) {
            mXMin -= 1f;
            mXMax += 1f;
        }
        YAxis[] axes = {mAxisLeft, mAxisRight};
        for (int side = 0; side < 2; side++) {
            float span = Math.abs(yMax[side] - yMin[side]);
            // With a flat series, the span becomes the value's own size, at least 1, before the
            // 10% margin, so a constant 5 gives a range from 4.5 to 5.5. The library instead
            // widens a zero range by 1 on each side before taking its spacing, which gives about
            // 3.8 to 6.2.
            if (span == 0f) {
                span = Math.max(Math.abs(yMax[side]), 1f);
            }
            mYMin[side] = axes[side].isAxisMinCustom() ? axes[side].getAxisMinimum() : yMin[side] - span * 0.1f;
            mYMax[side] = axes[side].isAxisMaxCustom() ? axes[side].getAxisMaximum() : yMax[side] + span * 0.1f;
            if (mYMax[side] <= mYMin[side]) {
                mYMax[side] = mYMin[side] + 1f;
            }
        }
    }

    private float xPx(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    private float yPx(float y, int side) {
        return mContent.bottom - (y - mYMin[side]) / (mYMax[side] - mYMin[side]) * mContent.height();
    }

    /** Label values: multiples of a rounded step (at least the granularity) inside [min, max]. */
    private static List<Float> labelValues(AxisBase axis, float min, float max) {
        double step = niceStep((max - min) / (LABEL_COUNT - 1));
        if (axis.getGranularity() > 0 && step < axis.getGranularity()) {
            step = axis.getGranularity();
        }
        List<Float> values = new ArrayList<>();
        for (double v = Math.ceil(min / step) * step; v <= max + step * 1e-6 && values.size() < 100; v += step) {
            values.add((float) v);
        }
        return values;
    }

    private static double niceStep(double raw) {
        if (raw <= 0 || Double.isNaN(raw) || Double.isInfinite(raw)) {
            return 1;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double fraction = raw / magnitude;
        double nice = fraction <= 1 ? 1 : fraction <= 2 ? 2 : fraction <= 5 ? 5 : 10;
        return nice * magnitude;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(dp(12));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        computeRanges();
        float textSize = dp(mXAxis.getTextSize());
        mPaint.setTextSize(textSize);

        YAxis[] axes = {mAxisLeft, mAxisRight};
        float[] labelWidth = new float[2];
        List<List<Float>> yLabels = new ArrayList<>();
        for (int side = 0; side < 2; side++) {
            List<Float> values = labelValues(axes[side], mYMin[side], mYMax[side]);
            yLabels.add(values);
            if (axes[side].isEnabled() && axes[side].isDrawLabelsEnabled()) {
                for (float v : values) {
                    labelWidth[side] = Math.max(labelWidth[side], mPaint.measureText(axes[side].getFormattedLabel(v)));
                }
            }
        }
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP
                || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        boolean xBottom = mXAxis.getPosition() != XAxis.XAxisPosition.TOP
                && mXAxis.getPosition() != XAxis.XAxisPosition.TOP_INSIDE;
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        float xLabelHeight = xLabels ? textSize + dp(4) : 0;
        boolean legend = mLegend.isEnabled() && mLegend.getForm() != Legend.LegendForm.NONE
                && mLegend.getForm() != Legend.LegendForm.EMPTY;
        float legendHeight = legend ? textSize + dp(8) : 0;
        mContent.set(getPaddingLeft() + dp(10) + (labelWidth[0] > 0 ? labelWidth[0] + dp(6) : 0),
                getPaddingTop() + dp(10) + (xTop ? xLabelHeight : 0),
                getWidth() - getPaddingRight() - dp(10) - (labelWidth[1] > 0 ? labelWidth[1] + dp(6) : 0),
                getHeight() - getPaddingBottom() - dp(10) - (xBottom ? xLabelHeight : 0) - legendHeight);
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }

        // Y axes
        for (int side = 0; side < 2; side++) {
            YAxis axis = axes[side];
            if (!axis.isEnabled()) {
                continue;
            }
            float axisX = side == 0 ? mContent.left : mContent.right;
            for (float v : yLabels.get(side)) {
                float y = yPx(v, side);
                if (axis.isDrawGridLinesEnabled()) {
                    line(canvas, mContent.left, y, mContent.right, y, axis.getGridColor(), dp(1));
                }
                if (axis.isDrawLabelsEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(axis.getTextColor());
                    mPaint.setTextAlign(side == 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    canvas.drawText(axis.getFormattedLabel(v), side == 0 ? axisX - dp(6) : axisX + dp(6),
                            y + textSize / 3, mPaint);
                }
            }
            if (axis.isDrawAxisLineEnabled()) {
                line(canvas, axisX, mContent.top, axisX, mContent.bottom, axis.getAxisLineColor(), dp(1));
            }
        }

        // X axis
        if (mXAxis.isEnabled()) {
            for (float v : labelValues(mXAxis, mXMin, mXMax)) {
                float x = xPx(v);
                if (mXAxis.isDrawGridLinesEnabled()) {
                    line(canvas, x, mContent.top, x, mContent.bottom, mXAxis.getGridColor(), dp(1));
                }
                if (xLabels) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(mXAxis.getTextColor());
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    String label = mXAxis.getFormattedLabel(v);
                    if (xBottom) {
                        canvas.drawText(label, x, mContent.bottom + dp(4) + textSize, mPaint);
                    }
                    if (xTop) {
                        canvas.drawText(label, x, mContent.top - dp(4), mPaint);
                    }
                }
            }
            if (mXAxis.isDrawAxisLineEnabled()) {
                if (xBottom) {
                    line(canvas, mContent.left, mContent.bottom, mContent.right, mContent.bottom,
                            mXAxis.getAxisLineColor(), dp(1));
                }
                if (xTop) {
                    line(canvas, mContent.left, mContent.top, mContent.right, mContent.top,
                            mXAxis.getAxisLineColor(), dp(1));
                }
            }
        }

        // lines, circles, values
        int save = canvas.save();
        canvas.clipRect(mContent.left - dp(10), mContent.top - dp(10), mContent.right + dp(10), mContent.bottom);
        for (ILineDataSet set : mData.getDataSets()) {
            int side = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? 1 : 0;
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) {
                    path.moveTo(xPx(e.getX()), yPx(e.getY(), side));
                } else {
                    path.lineTo(xPx(e.getX()), yPx(e.getY(), side));
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = xPx(e.getX());
                float y = yPx(e.getY(), side);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(set.getCircleRadius()), mPaint);
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, dp(set.getCircleRadius()) / 2f, mPaint);
                if (set.isDrawValuesEnabled()) {
                    mPaint.setColor(set.getValueTextColor());
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(new java.text.DecimalFormat("###,###,##0.0").format(e.getY()),
                            x, y - dp(set.getCircleRadius()) - dp(3), mPaint);
                }
            }
        }
        canvas.restoreToCount(save);

        // highlight and marker
        if (mHighlight != null && mHighlight.getDataSetIndex() < mData.getDataSetCount()) {
            ILineDataSet set = mData.getDataSets().get(mHighlight.getDataSetIndex());
            int side = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? 1 : 0;
            float x = xPx(mHighlightEntry.getX());
            float y = yPx(mHighlightEntry.getY(), side);
            mHighlight.setDraw(x, y);
            line(canvas, x, mContent.top, x, mContent.bottom, set.getHighLightColor(), dp(0.5f));
            line(canvas, mContent.left, y, mContent.right, y, set.getHighLightColor(), dp(0.5f));
            if (mMarker != null) {
                mMarker.refreshContent(mHighlightEntry, mHighlight);
                mMarker.draw(canvas, x, y);
            }
        }

        if (legend) {
            float left = mContent.left;
            float baseline = getHeight() - getPaddingBottom() - dp(6);
            mPaint.setTextAlign(Paint.Align.LEFT);
            for (ILineDataSet set : mData.getDataSets()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor());
                float form = dp(8);
                if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(left + form / 2, baseline - textSize / 3, form / 2, mPaint);
                } else if (mLegend.getForm() == Legend.LegendForm.LINE) {
                    line(canvas, left, baseline - textSize / 3, left + form * 2, baseline - textSize / 3,
                            set.getColor(), dp(3));
                    form *= 2;
                } else {
                    canvas.drawRect(left, baseline - textSize / 3 - form / 2, left + form,
                            baseline - textSize / 3 + form / 2, mPaint);
                }
                left += form + dp(4);
                String label = set.getLabel() == null ? "" : set.getLabel();
                mPaint.setColor(mLegend.getTextColor());
                canvas.drawText(label, left, baseline, mPaint);
                left += mPaint.measureText(label) + dp(12);
            }
        }
        if (mDescription != null && mDescription.isEnabled() && mDescription.getText() != null) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mDescription.getTextColor());
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - dp(10),
                    getHeight() - getPaddingBottom() - dp(10), mPaint);
        }
    }

    private void line(Canvas canvas, float x1, float y1, float x2, float y2, int color, float width) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(width);
        mPaint.setColor(color);
        canvas.drawLine(x1, y1, x2, y2, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasEntries()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            highlightNearest(event.getX(), event.getY());
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Picks the point closest in x to the tap (then closest in y), or clears a repeated tap. */
    private void highlightNearest(float touchX, float touchY) {
        if (mContent.width() <= 0) {
            return;
        }
        Entry best = null;
        int bestSet = -1;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        List<ILineDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            ILineDataSet set = sets.get(s);
            int side = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? 1 : 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = Math.abs(xPx(e.getX()) - touchX);
                float dy = Math.abs(yPx(e.getY(), side) - touchY);
                if (dx < bestDx - 0.5f || (Math.abs(dx - bestDx) <= 0.5f && dy < bestDy)) {
                    best = e;
                    bestSet = s;
                    bestDx = dx;
                    bestDy = dy;
                }
            }
        }
        if (best == null || best == mHighlightEntry) {
            mHighlight = null;
            mHighlightEntry = null;
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            mHighlight = new Highlight(best.getX(), best.getY(), bestSet);
            mHighlightEntry = best;
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(best, mHighlight);
            }
        }
        invalidate();
    }
}
