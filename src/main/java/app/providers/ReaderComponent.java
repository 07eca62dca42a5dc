/*
 * Marker interface: extends Component and adds no members of its own.
 */
package app.providers;

import app.core.Component;

public interface ReaderComponent extends Component {
}
