package unnamed;

/** A trimmer that caps the stack trace depth by removing stack elements
  * from the middle, keeping the frames at the start and at the end.
  * 
  * @see  StackTraceTrimmer
**/

public class StackTraceLimiter implements StackTraceTrimmer {

	public final int maxFrames;

	/** Constructs a trimmer which sets the maximum stack trace depth to the
	  * specified value.
	  * 
	  * @param maxFrames  The maximum number of frames to keep.
	**/
	public StackTraceLimiter (final int maxFrames) {
		this.maxFrames = maxFrames;
	}

	@Override
	public StackTraceElement[] trimStackTrace(StackTraceElement[] originalFrames) {
		// Traces at or under the cap come back as the same array, not a copy.
		if(originalFrames.length <= maxFrames)
			return originalFrames; /* nothing to do here */

		// An odd cap gives the extra frame to the start: maxFrames 5 keeps the first 3 and the
		// last 2 frames.
		final int last  = maxFrames / 2;
		final int first = maxFrames - last;

		StackTraceElement[] output = new StackTraceElement[maxFrames];
		System.arraycopy(originalFrames, 0, output, 0, first);
		System.arraycopy(originalFrames, originalFrames.length - last, output, first, last);

		return output;
	}
}
