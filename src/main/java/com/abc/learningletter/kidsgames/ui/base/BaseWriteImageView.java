/*
 * A tracing view that checks a finger stroke against an ordered list of segments, each either a
 * straight line or a curve given as points. Touch down resets the per-stroke flags for the current
 * segment. Each move extends a smoothed path and tests the point against that segment's margins.
 * Touch up decides whether the stroke passed; if it did, the stroke is drawn onto an offscreen
 * bitmap and the index advances, or the listener is told after the last segment. Only the
 * (Context, WritingCorrectListener) constructor builds the paints and paths that onDraw and the
 * touch handlers use.
 */
package com.abc.learningletter.kidsgames.ui.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.abc.learningletter.kidsgames.common.constant.ConstantValue;
import com.abc.learningletter.kidsgames.common.entity.Segment;
import com.abc.learningletter.kidsgames.common.interfaces.WritingCorrectListener;
import com.abc.learningletter.kidsgames.common.utils.Utils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BaseWriteImageView extends AppCompatImageView {

    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Path mPath;
    private Paint mPaint;
    private Paint mBitmapPaint;
    private Paint circlePaint;
    private Path circlePath;
    /**
     * A move smaller than 4 px on both axes is ignored entirely, so the path does not grow and no
     * checks run.
     */
    private static final float TOUCH_TOLERANCE = 4;
    /**
     * The last accepted touch point; touch_move uses it as the quadratic control point.
     */
    private float mX, mY;
    private WritingCorrectListener correctListener;
    /**
     * Cleared as soon as the stroke leaves the allowed region and reset on each touch down; once
     * false, the remaining moves of that stroke are not checked.
     */
    private boolean correctPath = true;
    private List<Segment> segments;
    /**
     * Index into segments of the segment being traced; it advances only after a correct stroke and
     * stops at the last index.
     */
    private int currentIndexSegment = 0;
    /**
     * Captured on the first onDraw; until then both are zero, so the bounds test in touch_move
     * passes only at the origin.
     */
    private int width = 0, height = 0;
    private Paint defaultPaint;
    /**
     * One flag per curve point, set when the finger comes within MARGIN_CURVE of that point; a new
     * array is made at each touch down on a curve segment.
     */
    private boolean p[];
    /**
     * Start and end endpoint flags for a line segment; both must be set for the stroke to pass.
     */
    private boolean pLine[] = new boolean[2];
    /**
     * Once currentIndexSegment reaches 10 (possible only with 11 or more segments), touches are
     * swallowed and the limit callback fires.
     */
    private int maxSegments = 10;
    /**
     * Throttle that lets onLimitedSegments fire at most once every 5 seconds.
     */
    private volatile boolean sendAble = true;


    public BaseWriteImageView(Context context) {
        super(context);
    }

    public BaseWriteImageView(Context context, WritingCorrectListener correctListener) {
        super(context);
        this.correctListener = correctListener;
        initStyle();
    }

    public BaseWriteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWriteImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The list is stored as given and must be non-empty before the first touch, because every
     * touch handler indexes it at currentIndexSegment.
     */
    public void setSegments(List<Segment> segments) {
        this.segments = segments;
    }

    /**
     * Green stroke paint for the trace, blue stroke paint for the cursor ring, and a black paint
     * used by the point and line helpers.
     */
    private void initStyle() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.GREEN);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(ConstantValue.WIDTH_LINE);

        mPath = new Path();
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);

        circlePaint = new Paint();
        circlePath = new Path();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.BLUE);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeJoin(Paint.Join.MITER);
        circlePaint.setStrokeWidth(ConstantValue.WIDTH_CIRCLE);

        defaultPaint = new Paint();
        defaultPaint.setAntiAlias(true);
        defaultPaint.setDither(true);
        defaultPaint.setColor(Color.BLACK);
        defaultPaint.setStrokeWidth(10);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bitmap is rebuilt on every size change, so strokes that were already committed are
        // lost when the size changes.
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (width == 0) {
            width = this.getWidth();
            height = this.getHeight();
        }
        // Drawn in this order: committed strokes, then the live stroke, then the cursor ring on
        // top.
        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        canvas.drawPath(mPath, mPaint);
        canvas.drawPath(circlePath, circlePaint);
    }


    /**
     * Draws a dot of radius 7 at every point of the current segment.
     */
    private void drawPoints(Canvas canvas) {
        List<Point> points = segments.get(currentIndexSegment).getPoints();
        for (Point p : points) {
            canvas.drawCircle(p.x, p.y, 7, defaultPaint);
        }
    }

    /**
     * Draws a straight line between the current segment's first two points, so the segment needs
     * at least two.
     */
    private void drawDefaultLines(Canvas canvas) {
        List<Point> list = segments.get(currentIndexSegment).getPoints();
        canvas.drawLine(list.get(0).x, list.get(0).y, list.get(1).x, list.get(1).y, defaultPaint);
    }


    private void touch_start(float x, float y) {
        mPath.reset();
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
        correctPath = true;
        // A line may be traced in either direction, but the stroke must begin within MARGIN of one
        // endpoint; otherwise it is marked wrong from the start.
        if (segments.get(currentIndexSegment).getType() == Segment.Type.LINE) {
            pLine[0] = pLine[1] = false;
            List<Point> list = segments.get(currentIndexSegment).getPoints();
            if (Utils.distanceTwoPoints(list.get(0).x, list.get(0).y, x, y) <= ConstantValue.MARGIN)
                pLine[0] = true;
            else if (Utils.distanceTwoPoints(list.get(1).x, list.get(1).y, x, y) <= ConstantValue.MARGIN)
                pLine[1] = true;
            else correctPath = false;
        } else {
            p = new boolean[(segments.get(currentIndexSegment).getPoints()).size()];
        }
    }

    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        // Example: a move from (100,100) to (102,103) gives dx 2 and dy 3, both under 4, so it is
        // ignored; mX and mY stay put, so small moves add up until one axis reaches 4.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // Points outside the view skip the checks but still extend the drawn path.
            if (correctPath && x >= 0 && x <= width && y >= 0 && y <= height) {
                if (segments.get(currentIndexSegment).getType() == Segment.Type.LINE) {
                    List<Point> list = segments.get(currentIndexSegment).getPoints();
                    if (Utils.distanceTwoPoints(list.get(0).x, list.get(0).y, x, y) <= ConstantValue.MARGIN) {
                        if (!pLine[0])
                            pLine[0] = true;
                    } else if (Utils.distanceTwoPoints(list.get(1).x, list.get(1).y, x, y) <= ConstantValue.MARGIN) {
                        if (!pLine[1])
                            pLine[1] = true;
                    } else {
                        // Away from both endpoints, the point must stay within MARGIN of the
                        // segment's line, or the whole stroke fails.
                        if (Utils.shortestDistancePointNLine(list.get(0).x, list.get(0).y, list.get(1).x, list.get(1).y, x, y) > ConstantValue.MARGIN)
                            correctPath = false;
                    }
                } else {
                    // inCurve returns true when the point is near at least one curve point, so the
                    // stroke fails at the first move that is near none of them.
                    boolean isInside = inCurve(segments.get(currentIndexSegment).getPoints(), x, y);
                    if (!isInside) correctPath = false;
                }
            }
            // Uses the previous point as control and the midpoint as the end, which smooths the
            // stroke between touch samples.
            mPath.quadTo(mX, mY, (mX + x) / 2, (mY + y) / 2);
            mX = x;
            mY = y;

            circlePath.reset();
            circlePath.addCircle(mX, mY, ConstantValue.SIZE_CIRCLE, Path.Direction.CW);
        }
    }

    private void touch_up(float x, float y) {
        boolean isCorrect = true;
        // A line passes only if the stroke stayed in its corridor and touched both endpoints; a
        // curve passes only if it never strayed and every point was flagged.
        if (segments.get(currentIndexSegment).getType() == Segment.Type.LINE) {
            isCorrect = correctPath;
            if (isCorrect) {
                isCorrect = (pLine[0] && pLine[1]);
            }
        } else {
            for (boolean aP : p) {
                if (!aP) {
                    isCorrect = false;
                    break;
                }
            }
            isCorrect = correctPath && isCorrect;
        }

        correctPath = isCorrect;
        mPath.lineTo(mX, mY);
        circlePath.reset();
        if (correctPath) {
            // Only a correct stroke is copied onto the bitmap; a wrong one disappears when the
            // path is reset below.
            mCanvas.drawPath(mPath, mPaint);
            // On the last segment the index is not advanced, so each further correct stroke
            // notifies the listener again.
            if (currentIndexSegment == segments.size() - 1) {
                correctListener.onWritingCorrect();
            } else {
                currentIndexSegment++;
            }
        }
        mPath.reset();
    }

    /**
     * Flags every curve point within MARGIN_CURVE, not just the nearest one, and returns whether
     * any point matched.
     */
    private boolean inCurve(List<Point> pCurve, float x, float y) {
        boolean isInside = false;

        for (int i = 0; i < pCurve.size(); i++) {
            Point p = pCurve.get(i);
            if (Utils.distanceTwoPoints(p.x, p.y, x, y) <= ConstantValue.MARGIN_CURVE) {
                isInside = true;
                this.p[i] = true;
            }

        }
        return isInside;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The limit is checked before the event is read, so no stroke at all can start once it is
        // reached.
        if (currentIndexSegment >= maxSegments) {
            if (sendAble){
                correctListener.onLimitedSegments();
                sendAble = false;
                // The Timer thread clears the throttle after 5000 ms, so the next touch can fire
                // the callback again, and then ends.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        sendAble = true;
                        timer.cancel();
                    }
                }, 5000);
            }
            return true;
        }
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touch_start(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touch_move(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touch_up(x, y);
                invalidate();
                break;
        }
        // Every event is consumed, including actions not handled above, so the view keeps getting
        // the move and up events of a gesture.
        return true;
    }
}
