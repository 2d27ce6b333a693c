/*
 * Declares a release contract for resources that live as long as a page.
 */
package monitor;

/**
 * Something a page keeps running while it lives (a listener, a timer, a subscription);
 * UcomiActivity keeps its monitors and releases each one when the page is destroyed.
 */
public interface Monitor {
    void release();

    /**
     * Null-tolerant helper, so callers can release a field that was never set.
     */
    static void release(Monitor monitor) {
        if (monitor != null) {
            monitor.release();
        }
    }
}
