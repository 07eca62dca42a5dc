/*
 * Empty abstract base class with no fields or methods; any subclass supplies all of the state and
 * behavior.
 */
package app.base;

public abstract class AbstractRecord {}
