package unnamed

/**
 * A discriminated union that encapsulates successful outcome with a value of [SUCCESS]
 * or a failure with an arbitrary [FAILURE] value.
 */
sealed class Result2<out FAILURE, out SUCCESS> {
    /**
     * Nothing in the unused slot lets Success be assigned to any Result2 through covariance.
     */
    data class Success<out SUCCESS>(val value: SUCCESS) : Result2<Nothing, SUCCESS>()
    data class Failure<out FAILURE>(val error: FAILURE) : Result2<FAILURE, Nothing>()
}
