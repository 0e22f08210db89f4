/*
 * Models a loadable value in four states. value is null for Uninitialized and Failure, optional
 * for Loading and given for Success. toString names the state and shows value.
 */
package unnamed

sealed class Resource<out FAILURE, out T>(val value: T?) {

  class Uninitialized<out FAILURE, out T> : Resource<FAILURE, T>(null)

  class Loading<out FAILURE, out T>(value: T? = null) : Resource<FAILURE, T>(value)

  class Success<out FAILURE, out T>(value: T) : Resource<FAILURE, T>(value)

  /**
   * Carries an optional error, while value stays null.
   */
  class Failure<out FAILURE, out T>(val error: FAILURE? = null) : Resource<FAILURE, T>(null)

  override fun toString(): String {
    return when (this) {
      is Uninitialized -> "Uninitialized"
      is Success -> "Success - data: $value"
      is Failure -> "Failure - data: $value"
      is Loading -> "Loading - data: $value"
    }
  }
}
