// Stand-in for RotateLayout (the rotate-layout library, referenced under the obfuscated name e5.a_2; not served): a
// view group that shows its one child turned by an angle in degrees, counter-clockwise, about its centre; the child is
// laid out at its measured size in the middle, drawn turned, and gets touches mapped back into its own frame.
package com.github.rongi.rotate_layout.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class RotateLayout extends ViewGroup {
    private int angle;
    private final Matrix touchMatrix = new Matrix();

    public RotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        if (this.angle != angle) {
            this.angle = angle;
            requestLayout();
            invalidate();
        }
    }

    /** The turned child, or null before one is added. */
    public View getView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View view = getView();
        if (view == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        measureChild(view, widthMeasureSpec, heightMeasureSpec);
        // The box is the child's unturned size, so at 90° a wide child keeps a wide box; the
        // library's RotateLayout measures the box around the turned child, swapping width and
        // height at 90°.
        setMeasuredDimension(resolveSize(view.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(view.getMeasuredHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View view = getView();
        if (view == null) return;
        int childLeft = (right - left - view.getMeasuredWidth()) / 2;
        int childTop = (bottom - top - view.getMeasuredHeight()) / 2;
        view.layout(childLeft, childTop, childLeft + view.getMeasuredWidth(), childTop + view.getMeasuredHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(-angle, getWidth() / 2f, getHeight() / 2f);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        touchMatrix.setRotate(angle, getWidth() / 2f, getHeight() / 2f);
        MotionEvent turned = MotionEvent.obtain(event);
        turned.transform(touchMatrix);
        boolean handled = super.dispatchTouchEvent(turned);
        turned.recycle();
        return handled;
    }
}
