package com.mi.schoolsme.other;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An EditText that reports taps on its compound drawables (e.g. a "clear" icon on the right) to a
 * DrawableClickListener. The tap is detected in onTouchEvent, so an OnTouchListener set on the view
 * does not replace it; the touch is then handled as usual.
 */
public class CustomEditText extends AppCompatEditText {

    private DrawableClickListener clickListener;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableClickListener(DrawableClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && clickListener != null) {
            DrawableClickListener.DrawablePosition target = drawableAt(event.getX(), event.getY());
            if (target != null) {
                clickListener.onClick(target);
            }
        }
        return super.onTouchEvent(event);
    }

    /** The compound drawable (left, top, right, bottom) whose bounds hold the point, or null. */
    private DrawableClickListener.DrawablePosition drawableAt(float x, float y) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable left = drawables[0], top = drawables[1], right = drawables[2], bottom = drawables[3];
        if (right != null) {
            int end = getWidth() - getPaddingRight();
            if (x >= end - right.getBounds().width() && x <= end) {
                return DrawableClickListener.DrawablePosition.RIGHT;
            }
        }
        if (left != null) {
            int start = getPaddingLeft();
            if (x >= start && x <= start + left.getBounds().width()) {
                return DrawableClickListener.DrawablePosition.LEFT;
            }
        }
        if (top != null) {
            int start = getPaddingTop();
            if (y >= start && y <= start + top.getBounds().height()) {
                return DrawableClickListener.DrawablePosition.TOP;
            }
        }
        if (bottom != null) {
            int end = getHeight() - getPaddingBottom();
            if (y >= end - bottom.getBounds().height() && y <= end) {
                return DrawableClickListener.DrawablePosition.BOTTOM;
            }
        }
        return null;
    }
}
