/*
 * CategoryListener installed as the category adapter's host, holding the ResponseHandler that
 * created it.
 */
package app.fragments;

import app.callbacks.CategoryListener;

public final class ParentListener implements CategoryListener {
    public final ResponseHandler parent;

    public ParentListener(ResponseHandler parent) {
        this.parent = parent;
    }
}
