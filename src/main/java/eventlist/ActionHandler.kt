package eventlist

/**
 * Host of the events list (EventsFragment): told when the contextual action mode starts and
 * ends, and asked which action codes it handles (0 share, 1 delete, 2 archive, 4 open, 5 colour).
 */
interface ActionHandler {
    fun onFabHide()
    fun onFabShow()
    fun canHandleAction(action: Int): Boolean
}
