/*
 * An error UI state that is compared and hashed by message alone, so two errors with equal text
 * are equal. toString labels it Error.
 */
package app.collect

class ErrorState(val message: String) : UiState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorState) return false
        if (message != other.message) return false
        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "Error(message=$message)"
    }
}
