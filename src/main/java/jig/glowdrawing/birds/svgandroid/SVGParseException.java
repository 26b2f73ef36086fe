package jig.glowdrawing.birds.svgandroid;

/**
 * An exception that occured during parsing of the SVG data
 */
public class SVGParseException extends RuntimeException {

	/**
	 * Unchecked, so callers need not declare it. The parse failure is kept as the cause.
	 */
	public SVGParseException(Throwable ex) {
		super(ex);
	}

}
