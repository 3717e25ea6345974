/*
 * Adds no behavior; passes value and kind straight to DispatchBase's constructor.
 */
package unnamed;

public final class KoinLoggerWrapper extends DispatchBase {

	public KoinLoggerWrapper(Object value, int kind) {
		super(value, kind);
	}
}
