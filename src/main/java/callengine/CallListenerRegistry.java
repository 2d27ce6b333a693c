/*
 * Keeps each listener at most once. add ignores null and any listener already equal to one in the
 * list, and remove drops a listener if it is present. Each add or remove copies the backing array.
 */
package callengine;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The event handler UcomiApplication gives RtcEngine.create, holding the call listeners that
 * screens add and remove. The list is copy-on-write, so a listener may remove itself while the
 * list is walked.
 */
public class CallListenerRegistry extends IRtcEngineEventHandler {
    private final List<CallListener> listeners = new CopyOnWriteArrayList<>();

    public void add(CallListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void remove(CallListener listener) {
        listeners.remove(listener);
    }
}
