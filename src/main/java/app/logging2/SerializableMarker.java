/*
 * Interface with no methods; any type that implements it also becomes java.io.Serializable.
 */
package app.logging2;

import java.io.Serializable;

public interface SerializableMarker extends Serializable {

}
