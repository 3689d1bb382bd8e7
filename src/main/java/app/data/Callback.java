/*
 * A result callback with an optional cancel path.
 */
package app.data;

/**
 * Reports a result; onCancel does nothing unless overridden.
 */
public abstract class Callback<T> {
    public abstract void onResult(T data);

    public void onCancel(Object data) {
    }
}
