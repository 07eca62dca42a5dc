package app.provider

import java.util.concurrent.atomic.AtomicReference

class HandlerHolder {

    private val handler: AtomicReference<BaseGateway?> = AtomicReference(null)

    fun getHandler(): BaseGateway? {
        return handler.get()
    }

    // Clears the stored handler only if it is still the given one
    fun clearHandler(handler: BaseGateway) {
        this.handler.compareAndSet(handler, null)
    }

    /**
     * This replaces any current handler unconditionally, so a later clearHandler from the old
     * owner leaves this one in place.
     */
    fun setHandler(handler: BaseGateway) {
        this.handler.set(handler)
    }
}
