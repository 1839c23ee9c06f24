package unnamed;

/**
 * A {@link StackTraceTrimmer} that chains a number of other StackTraceTrimmers - if one of the
 * StackTraceTrimmers brings the stack trace size under the maximum depth, the resulting stack trace
 * will be returned. If none of the StackTraceTrimmers produce a stack trace within the depth limit,
 * the fallback trimmer is applied.
 */
public class ChainedStackTraceTrimmer implements StackTraceTrimmer {
    public final StackTraceLimiter fallbackTrimmer;
    public final StackTraceTrimmer[] trimmers;

    public ChainedStackTraceTrimmer(int maxStackDepth, StackTraceTrimmer... trimmers) {
        this.trimmers = trimmers;
        this.fallbackTrimmer = new StackTraceLimiter(maxStackDepth);
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] stack) {
        // The 1024 limit here is fixed; maxStackDepth is used only by the fallback.
        if (stack.length <= 1024) {
            return stack;
        }

        StackTraceElement[] result = stack;
        for (StackTraceTrimmer trimmer : trimmers) {
            // Stop trimming as soon as we are below the limit
            if (result.length <= 1024) {
                break;
            }
            // Each trimmer gets the original stack, not the previous result, so their effects
            // never compound.
            result = trimmer.trim(stack);
        }

        // Applied only when no trimmer got within 1024 frames.
        if (result.length > 1024) {
            result = fallbackTrimmer.trimStackTrace(result);
        }
        return result;
    }
}
