package app.erase;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Drawn over the erase screen: the brush circle where the eraser works and a line to the finger,
 * which the offset keeps apart so the finger doesn't hide the brush.
 */
public class EraseOverlayView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float brushX, brushY, fingerX, fingerY, radius;
    private boolean visible;

    public EraseOverlayView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.RED);
    }

    /** Shows the brush at (brushX, brushY) with the finger at (fingerX, fingerY), in this view's pixels. */
    public void showCursor(float brushX, float brushY, float fingerX, float fingerY, float radius) {
        this.brushX = brushX;
        this.brushY = brushY;
        this.fingerX = fingerX;
        this.fingerY = fingerY;
        this.radius = radius;
        visible = true;
        invalidate();
    }

    public void hideCursor() {
        visible = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (visible) {
            canvas.drawCircle(brushX, brushY, radius, paint);
            canvas.drawLine(brushX, brushY, fingerX, fingerY, paint);
        }
    }
}
