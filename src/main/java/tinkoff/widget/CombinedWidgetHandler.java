/*
 * Joins WidgetHandler's flow and release with the widget view operations.
 */
package tinkoff.widget;

public interface CombinedWidgetHandler extends WidgetHandler, TinkoffWidgetView {

}
