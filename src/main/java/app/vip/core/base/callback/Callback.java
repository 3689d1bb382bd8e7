/*
 * Callbacks for a countdown: one per tick, then a finish.
 */
package app.vip.core.base.callback;

/**
 * Ticks of a countdown.
 */
public interface Callback<T> {
    void onTick(T t);

    void onFinish();
}
