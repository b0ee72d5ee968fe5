package filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * A GPUImage filter whose uniform setters take the value first, as the app's animations call
 * them.
 */
public class ImageFilter extends GPUImageFilter {

    public void setFloat(float value, int location) {
        super.setFloat(location, value);
    }

    @Override
    public void setInteger(int value, int location) {
        super.setInteger(location, value);
    }

    @Override
    public void runOnDraw(Runnable runnable) {
        super.runOnDraw(runnable);
    }
}
