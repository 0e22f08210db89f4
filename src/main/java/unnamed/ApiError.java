/*
 * Immutable error value holding an error code, status and error numbers, a description, a request
 * id and a details map, any of which may be null. The with-methods never change the receiver; each
 * builds a new ApiError that differs only in errorCode.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public final class ApiError {
    @Nullable
    public final String errorCode;
    @Nullable
    public final Integer statusCode;
    @Nullable
    public final Integer errorNumber;
    @Nullable
    public final String description;
    @Nullable
    public final String requestId;
    @Nullable
    public final Map<String, Object> details;

    /**
     * Leaves errorCode and details null; only the four numeric and text fields come from the
     * caller.
     */
    public ApiError(@Nullable Integer statusCode, @Nullable Integer errorNumber, @Nullable String description, @Nullable String requestId) {
        this(null, statusCode, errorNumber, description, requestId, null);
    }

    /**
     * The details map is stored as given, so every copy made by the with-methods shares that same
     * map.
     */
    public ApiError(@Nullable String errorCode, @Nullable Integer statusCode, @Nullable Integer errorNumber, @Nullable String description, @Nullable String requestId, @Nullable Map<String, Object> details) {
        this.errorCode = errorCode;
        this.statusCode = statusCode;
        this.errorNumber = errorNumber;
        this.description = description;
        this.requestId = requestId;
        this.details = details;
    }

    public ApiError() {
        this(null, null, null, null, null, null);
    }

    @NonNull
    public final ApiError withErrorCode(@Nullable String errorCode) {
        return new ApiError(errorCode, this.statusCode, this.errorNumber, this.description, this.requestId, this.details);
    }

    @NonNull
    public final ApiError withUnexpectedError() {
        // For example, an error with status 500 becomes a copy with status 500 and errorCode
        // "UNEXPECTED_ERROR", whatever code it had before.
        return new ApiError("UNEXPECTED_ERROR", this.statusCode, this.errorNumber, this.description, this.requestId, this.details);
    }
}
