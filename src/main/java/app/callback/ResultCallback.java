package app.callback;

/** Receives the result of a background load. */
public abstract class ResultCallback<T> {
    public abstract void onResult(T result);
}
