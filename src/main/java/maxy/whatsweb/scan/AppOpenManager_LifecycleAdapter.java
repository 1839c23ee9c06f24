package maxy.whatsweb.scan;

import unnamed.GeneratedAdapter;
import unnamed.Lifecycle;
import unnamed.LifecycleOwner;
import unnamed.MethodCallsLogger;

/**
 * Routes lifecycle events to AppOpenManager.onStart. Only ON_START is handled; ON_ANY dispatches
 * return at once.
 */
public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager mReceiver;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // Skip the call if onStart was already delivered for this event
                Integer calledMask = logger.mCalledMethods.get("onStart");
                // A missing entry counts as mask 0. Bit 1 marks onStart as delivered for this
                // logger, so a repeat through the same logger returns before calling.
                int mask = calledMask != null ? calledMask : 0;
                boolean wasCalled = (mask & 1) != 0;
                logger.mCalledMethods.put("onStart", mask | 1);
                if (wasCalled) {
                    return;
                }
            }
            mReceiver.onStart();
        }
    }
}
