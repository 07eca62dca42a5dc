/*
 * Exposes a state flow and a release call for widget handlers.
 */
package tinkoff.widget;

import fj.StateStream;

public interface WidgetHandler {

	StateStream getFlow();

	void release();
}
