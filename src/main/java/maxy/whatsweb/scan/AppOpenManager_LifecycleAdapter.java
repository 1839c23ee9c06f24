/*
 * Routes lifecycle events to AppOpenManager through the GeneratedAdapter interface of
 * androidx.lifecycle. callMethods ignores the any-event pass and forwards only ON_START to the
 * receiver's onStart. When a MethodCallsLogger is supplied, it can refuse a repeated call to the
 * same method.
 */
package maxy.whatsweb.scan;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager mReceiver;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // AppOpenManager has no any-event handler, so the pass made for it does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // Skip the call if onStart was already delivered through this logger
            if (hasLogger && !logger.approveCall("onStart", 1)) {
                return;
            }
            mReceiver.onStart();
        }
    }
}
