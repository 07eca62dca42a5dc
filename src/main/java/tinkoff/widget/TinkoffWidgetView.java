/*
 * Payment widget contract adding close, progress visibility, a state stream and action handling.
 */
package tinkoff.widget;

import xa.PaymentWidget;

public interface TinkoffWidgetView extends PaymentWidget {

    void close();

    void setProgressVisible(boolean visible);

    fj.EventStream getState();

    Object handleAction(zf.ResumeCallback callback);

}
