package app.erase;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The image being erased. In the manual mode a drag erases a stroke of the brush radius, the
 * offset above the finger. In the auto mode a tap erases every pixel whose colour is within the
 * threshold of the tapped one; a new threshold redoes the last tap. Each erase can be undone and
 * redone; the counts go to the EraseChangeListener.
 */
public class EraseCanvasView extends View {

    /** Where the last auto-mode tap was, in image pixels. */
    public static Point thresholdSource;
    /** The erased image, at the image's own size. */
    public Bitmap maskBitmap;
    public boolean thresholdRunning;

    private final ArrayList<Bitmap> undoHistory = new ArrayList<>();
    private final ArrayList<Bitmap> redoHistory = new ArrayList<>();
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix toView = new Matrix();
    private final Matrix toImage = new Matrix();
    private boolean autoErase;
    private int offset;
    private int radius = 20;
    private int threshold = 30;
    private float lastX, lastY;
    private EraseOverlayView overlay;
    private EraseChangeListener changeListener;
    private EraseActionListener actionListener;

    public interface EraseChangeListener {
        /** The undo history changed: its size, and whether undo is possible. */
        void updateUndo(int count, boolean enabled);

        /** The redo history changed: its size, and whether redo is possible. */
        void updateRedo(int count, boolean enabled);
    }

    /** Told of the eraser's actions. */
    public interface EraseActionListener {
        /** 0 when a finger starts erasing, 1 when it lifts. */
        void onAction(int state);
    }

    public EraseCanvasView(Context context) {
        super(context);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** The image to erase; the view works on its own copy. */
    public void setImageBitmap(Bitmap bitmap) {
        maskBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        undoHistory.clear();
        redoHistory.clear();
        requestLayout();
        invalidate();
    }

    public void setAutoErase(boolean autoErase) {
        this.autoErase = autoErase;
    }

    /** The view has one mode flag, setAutoErase; this keeps nothing. */
    public void setMode(int mode) {
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setOverlayView(EraseOverlayView overlay) {
        this.overlay = overlay;
    }

    public void setUndoRedoListener(EraseChangeListener listener) {
        this.changeListener = listener;
    }

    public void setActionListener(EraseActionListener listener) {
        this.actionListener = listener;
    }

    /** The erased image, or null while nothing is erased. */
    public Bitmap getErasedBitmap() {
        return undoHistory.isEmpty() ? null : maskBitmap;
    }

    public void undo() {
        if (!undoHistory.isEmpty()) {
            redoHistory.add(maskBitmap);
            maskBitmap = undoHistory.remove(undoHistory.size() - 1);
            historyChanged();
        }
    }

    public void redo() {
        if (!redoHistory.isEmpty()) {
            undoHistory.add(maskBitmap);
            maskBitmap = redoHistory.remove(redoHistory.size() - 1);
            historyChanged();
        }
    }

    private void saveForUndo() {
        undoHistory.add(maskBitmap.copy(Bitmap.Config.ARGB_8888, true));
        redoHistory.clear();
        historyChanged();
    }

    private void historyChanged() {
        if (changeListener != null) {
            changeListener.updateUndo(undoHistory.size(), !undoHistory.isEmpty());
            changeListener.updateRedo(redoHistory.size(), !redoHistory.isEmpty());
        }
        invalidate();
    }

    /** The image fits the view, centred; toImage maps touches back to image pixels. */
    private void fitImage() {
        float scale = Math.min((float) getWidth() / maskBitmap.getWidth(), (float) getHeight() / maskBitmap.getHeight());
        toView.setScale(scale, scale);
        toView.postTranslate((getWidth() - maskBitmap.getWidth() * scale) / 2, (getHeight() - maskBitmap.getHeight() * scale) / 2);
        toView.invert(toImage);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (maskBitmap == null) {
            return;
        }
        fitImage();
        canvas.drawBitmap(maskBitmap, toView, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (maskBitmap == null) {
            return false;
        }
        fitImage();
        float[] point = {event.getX(), event.getY() - offset};
        toImage.mapPoints(point);
        float scale = toView.mapRadius(1);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                saveForUndo();
                if (actionListener != null) {
                    actionListener.onAction(0);
                }
                if (autoErase) {
                    thresholdSource = new Point((int) point[0], (int) point[1]);
                    thresholdRunning = true;
                    new ThresholdTask(thresholdSource).execute();
                    return true;
                }
                lastX = point[0];
                lastY = point[1];
                break;
            case MotionEvent.ACTION_MOVE:
                if (!autoErase) {
                    erasePaint.setStrokeWidth(radius * 2 / scale);
                    new Canvas(maskBitmap).drawLine(lastX, lastY, point[0], point[1], erasePaint);
                    lastX = point[0];
                    lastY = point[1];
                    invalidate();
                }
                break;
            default:
                if (overlay != null) {
                    overlay.hideCursor();
                }
                if (actionListener != null) {
                    actionListener.onAction(1);
                }
                return true;
        }
        if (overlay != null && !autoErase) {
            overlay.showCursor(event.getX(), event.getY() - offset, event.getX(), event.getY(), radius);
        }
        return true;
    }

    /** Erases, from the image as it was before the last tap, every pixel near the tapped colour. */
    public class ThresholdTask extends AsyncTask<Void, Void, Bitmap> {
        private final Point source;
        private final Bitmap before;
        private final int limit;

        public ThresholdTask(Point source) {
            this.source = source;
            this.before = undoHistory.isEmpty() ? maskBitmap : undoHistory.get(undoHistory.size() - 1);
            this.limit = threshold;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            Bitmap result = before.copy(Bitmap.Config.ARGB_8888, true);
            if (source == null || source.x < 0 || source.y < 0 || source.x >= result.getWidth() || source.y >= result.getHeight()) {
                return result;
            }
            int target = result.getPixel(source.x, source.y);
            int[] pixels = new int[result.getWidth() * result.getHeight()];
            result.getPixels(pixels, 0, result.getWidth(), 0, 0, result.getWidth(), result.getHeight());
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                if (Math.abs(Color.red(p) - Color.red(target)) <= limit && Math.abs(Color.green(p) - Color.green(target)) <= limit
                        && Math.abs(Color.blue(p) - Color.blue(target)) <= limit) {
                    pixels[i] = Color.TRANSPARENT;
                }
            }
            result.setPixels(pixels, 0, result.getWidth(), 0, 0, result.getWidth(), result.getHeight());
            return result;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            maskBitmap = result;
            thresholdRunning = false;
            invalidate();
        }
    }
}
