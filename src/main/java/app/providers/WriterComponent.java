package app.providers;

import app.core.Component;

/**
 * Marker interface: extends Component and adds no members of its own.
 */
public interface WriterComponent extends Component {
}
