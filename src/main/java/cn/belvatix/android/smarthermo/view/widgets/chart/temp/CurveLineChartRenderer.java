/*
 * Line renderer that handles a data set segment by segment. Each segment between neighbouring
 * entries can be filled down to the fill line with its own drawable from TempLineDataSet, and is
 * stroked 4px wide. Linear mode fills all visible segments first, then strokes them, either one by
 * one with per-entry colours or in a single drawLines call. Bezier mode fills and strokes each
 * segment in one pass. Both refresh mXBounds for the visible index range before use.
 */
package cn.belvatix.android.smarthermo.view.widgets.chart.temp;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class CurveLineChartRenderer extends LineChartRenderer {
    public static final int LINE_WIDTH = 4;
    /**
     * Reused buffer of x,y pairs; drawLinear grows it when needed and converts it to pixels in
     * place.
     */
    private float[] lineBuffer = new float[4];
    public CurveLineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawLinear(Canvas c, ILineDataSet dataSet) {

        int entryCount = dataSet.getEntryCount();

        boolean isDrawSteppedEnabled = dataSet.isDrawSteppedEnabled();
        // A stepped pair is a horizontal piece then a vertical one, so it takes four points
        // instead of two.
        int pointsPerEntryPair = isDrawSteppedEnabled ? 4 : 2;

        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        float phaseY = mAnimator.getPhaseY();

        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setAntiAlias(true);
        mRenderPaint.setDither(true);
        mRenderPaint.setStrokeWidth(LINE_WIDTH);

        // if the data-set is dashed, draw on bitmap-canvas
        Canvas canvas = c;

        if (dataSet.isDashedLineEnabled()) {
            canvas = mBitmapCanvas;
        }

        mXBounds.set(mChart, dataSet);

        // Fills need at least two visible entries. Each segment gets a fresh path because
        // drawMultiColorFill closes it and converts it to pixels in place.
        if (mXBounds.range >= 1) {
            Entry prev = dataSet.getEntryForIndex(mXBounds.min);
            Entry cur = prev;

            // fill the area below each segment
            for (int j = mXBounds.min + 1; j <= mXBounds.range + mXBounds.min; j++) {

                prev = cur;
                cur = dataSet.getEntryForIndex(j);

                Path curPath = new Path();
                curPath.moveTo(prev.getX(), prev.getY() * phaseY);
                curPath.lineTo(cur.getX(), cur.getY() * phaseY);

                if (dataSet.isDrawFilledEnabled()) {
                    drawMultiColorFill(mBitmapCanvas, dataSet, curPath, trans, j);
                }
            }
        }


        // More than one colour means each segment is stroked alone, coloured by the index of its
        // left entry. Otherwise all segments are batched into one drawLines call.
        if (dataSet.getColors().size() > 1) {

            // A stepped pair needs eight floats. From the initial length 4, a plain pair grows the
            // buffer to 8 and a stepped pair to 16.
            if (lineBuffer.length <= pointsPerEntryPair * 2)
                lineBuffer = new float[pointsPerEntryPair * 4];

            for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {

                Entry e = dataSet.getEntryForIndex(j);

                if (e == null) continue;

                lineBuffer[0] = e.getX();
                lineBuffer[1] = e.getY() * phaseY;

                // Each visible entry except the last pairs with its right neighbour; the last gets
                // a zero-length segment from itself to itself.
                if (j < mXBounds.max) {

                    e = dataSet.getEntryForIndex(j + 1);

                    if (e == null) break;

                    // Goes horizontally at the left entry's height to the right x, then vertically
                    // to the right entry.
                    if (isDrawSteppedEnabled) {
                        lineBuffer[2] = e.getX();
                        lineBuffer[3] = lineBuffer[1];
                        lineBuffer[4] = lineBuffer[2];
                        lineBuffer[5] = lineBuffer[3];
                        lineBuffer[6] = e.getX();
                        lineBuffer[7] = e.getY() * phaseY;
                    } else {
                        lineBuffer[2] = e.getX();
                        lineBuffer[3] = e.getY() * phaseY;
                    }
                } else {
                    lineBuffer[2] = lineBuffer[0];
                    lineBuffer[3] = lineBuffer[1];
                }

                // rotate and translate lineBuffer
                trans.pointValuesToPixel(lineBuffer);

                // Once a segment starts right of the content area, no later one can show, so the
                // loop ends. Segments ending left of it, or whose start fails the top check and
                // whose end fails the bottom check, are skipped.
                if (!mViewPortHandler.isInBoundsRight(lineBuffer[0]))
                    break;

                // skip segments outside the bounds
                if (!mViewPortHandler.isInBoundsLeft(lineBuffer[2])
                        || (!mViewPortHandler.isInBoundsTop(lineBuffer[1])
                        && !mViewPortHandler.isInBoundsBottom(lineBuffer[3])))
                    continue;

                // get the color that is set for this line-segment
                mRenderPaint.setColor(dataSet.getColor(j));

                canvas.drawLines(lineBuffer, 0, pointsPerEntryPair * 2, mRenderPaint);
            }
        } else { // only one color per dataSet
            // If the buffer is shorter than the needed length, it is replaced by one twice that
            // length.
            if (lineBuffer.length < Math.max(entryCount * pointsPerEntryPair, pointsPerEntryPair) * 2)
                lineBuffer = new float[Math.max(entryCount * pointsPerEntryPair, pointsPerEntryPair) * 4];

            Entry e1;
            Entry e2;

            e1 = dataSet.getEntryForIndex(mXBounds.min);

            if (e1 != null) {
                int j = 0;
                for (int x = mXBounds.min; x <= mXBounds.range + mXBounds.min; x++) {
                    // Each index is paired with its left neighbour, so every visible entry writes
                    // pointsPerEntryPair points. At index 0, entry 0 pairs with itself, giving a
                    // zero-length segment. A pair with a null entry writes nothing.
                    e1 = dataSet.getEntryForIndex(x == 0 ? 0 : (x - 1));
                    e2 = dataSet.getEntryForIndex(x);

                    if (e1 == null || e2 == null) continue;

                    lineBuffer[j++] = e1.getX();
                    lineBuffer[j++] = e1.getY() * phaseY;

                    if (isDrawSteppedEnabled) {
                        lineBuffer[j++] = e2.getX();
                        lineBuffer[j++] = e1.getY() * phaseY;
                        lineBuffer[j++] = e2.getX();
                        lineBuffer[j++] = e1.getY() * phaseY;
                    }

                    lineBuffer[j++] = e2.getX();
                    lineBuffer[j++] = e2.getY() * phaseY;
                }
                if (j > 0) {
                    trans.pointValuesToPixel(lineBuffer);

                    // Draws (range + 1) pairs of points: with range 3 and plain lines, 4 × 2 × 2 =
                    // 16 floats, which is four segments.
                    final int size = Math.max((mXBounds.range + 1) * pointsPerEntryPair, pointsPerEntryPair) * 2;

                    mRenderPaint.setColor(dataSet.getColor());

                    canvas.drawLines(lineBuffer, 0, size, mRenderPaint);
                }
            }
        }

        // Clears any path effect left on the shared paint so later drawing is not dashed.
        mRenderPaint.setPathEffect(null);
    }

    @Override
    protected void drawHorizontalBezier(ILineDataSet dataSet) {

        float phaseY = mAnimator.getPhaseY();

        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        mXBounds.set(mChart, dataSet);

        cubicPath.reset();

        // Needs at least two visible entries. Each segment is its own path so it can take its own
        // colour and fill.
        if (mXBounds.range >= 1) {
            Entry prev = dataSet.getEntryForIndex(mXBounds.min);
            Entry cur = prev;

            cubicPath.moveTo(cur.getX(), cur.getY() * phaseY);

            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setAntiAlias(true);
            mRenderPaint.setStrokeWidth(LINE_WIDTH);

            int j = mXBounds.min + 1;

            while (j <= mXBounds.range + mXBounds.min) {

                prev = cur;
                cur = dataSet.getEntryForIndex(j);

                Path curPath = new Path();
                curPath.moveTo(prev.getX(), prev.getY() * phaseY);

                // Both control points sit at the mid x, one at each end's height, so the curve
                // leaves and enters each point horizontally: from x 0 to x 10, the control x is 5.
                float cpx = prev.getX() + (cur.getX() - prev.getX()) / 2f;

                cubicPath.cubicTo(
                        cpx, prev.getY() * phaseY,
                        cpx, cur.getY() * phaseY,
                        cur.getX(), cur.getY() * phaseY);

                curPath.cubicTo(
                        cpx, prev.getY() * phaseY,
                        cpx, cur.getY() * phaseY,
                        cur.getX(), cur.getY() * phaseY);

                if (dataSet.isDrawFilledEnabled()) {

                    // The fill works on a copy because drawMultiColorFill closes and converts the
                    // path, while curPath must stay an open curve in value space until it is
                    // stroked below.
                    cubicFillPath.reset();
                    cubicFillPath.addPath(curPath);

                    // filled is drawn with the bitmap canvas
                    drawMultiColorFill(
                            mBitmapCanvas, dataSet, cubicFillPath, trans, j);
                }

                // The colour list needs an item for every visible index except the last.
                mRenderPaint.setColor(dataSet.getColors().get(j-1));
                trans.pathValueToPixel(curPath);
                mBitmapCanvas.drawPath(curPath, mRenderPaint);

                j++;
            }
        }

        mRenderPaint.setPathEffect(null);
    }

    /**
     * Closes a one-segment path down to the fill line: back along fillMin from the right entry's x
     * to the left entry's x, then to the start. It is painted with the drawable at the segment's
     * left index; the path is changed in place.
     */
    private void drawMultiColorFill(Canvas c, ILineDataSet dataSet, Path spline, Transformer trans, int curPosition) {

        float fillMin = dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart);
        spline.lineTo(dataSet.getEntryForIndex(curPosition).getX(), fillMin);
        spline.lineTo(dataSet.getEntryForIndex(curPosition - 1).getX(), fillMin);
        spline.close();
        trans.pathValueToPixel(spline);
        if (dataSet instanceof TempLineDataSet) {
            TempLineDataSet tempDataSet = (TempLineDataSet) dataSet;
            List<Drawable> drawableList = tempDataSet.getFillDrawableList();
            if (drawableList != null && drawableList.size() > 0) {
                // The list must hold at least as many drawables as the highest visible entry
                // index.
                Drawable drawable = drawableList.get(curPosition - 1);
                // Half opacity, 128 of 255, set on the shared drawable object itself.
                drawable.setAlpha(128);
                drawFilledPath(c, spline, drawable);
            }
        }
    }
}
