/*
 * Defers sending a request until start is called. start posts a Runnable to the ContextHolder's
 * handler, and the Runnable passes the stored listener, result listener, bundle string, data and
 * options to the holder's sender. If either the sender or the handler is null when start runs,
 * nothing is posted and the send never happens. stop does nothing.
 */
package unnamed;

import android.os.Handler;

final public class DeferredTask implements Startable{
    public final RequestData m_requestData;
    public final RequestOptions m_options;
    public final ElementViewEvent m_listener;
    public final ResultListener m_headers;
    public final String m_callbackBundle;
    public final ContextHolder m_contextHolder;

    public DeferredTask(final ContextHolder contextHolder, final ElementViewEvent netRequest, final ResultListener resultListener, final String resultBundle, final RequestData requestData, final RequestOptions requestOptions) {
        super();
        this.m_contextHolder = contextHolder;
        this.m_listener = netRequest;
        this.m_headers = resultListener;
        this.m_callbackBundle = resultBundle;
        this.m_requestData = requestData;
        this.m_options = requestOptions;
    }

    @Override
    public void start() {
        ContextHolder contextHolder = this.m_contextHolder;
        if ((contextHolder.sender != null) && (contextHolder.handler != null)) {
            Handler handler = contextHolder.handler;
            Runnable runnable = new Runnable() {
                @Override
                public final void run() {
                    // The sender is read again from the holder when the handler runs, so the call
                    // uses whichever sender is set at that moment.
                    m_contextHolder.sender.send(m_listener, m_headers, m_callbackBundle, m_requestData,  m_options);
                }
            };

            handler.post(runnable);
        }
    }

    @Override
    public void stop() {
    }
}
