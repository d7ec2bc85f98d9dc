package app.util

// An event for the LiveEventBus channels, handled once.
class EventMessage(val content: Boolean) {
    var handled = false
}
