/*
 * Turns navigation failures into BaseError values. Each of five entry points passes a fixed code
 * from 1 to 5 to wrap, which builds an AppError in one shared error domain and records whether an
 * underlying error was given, and which one. toBackSource is the exception: it wraps an analytics
 * source in a BackSource.
 */
package unnamed

import com.evdarix.courrierinternationallemag.analytics.source.BackSource
import fr.torralio.foundation.analytics.source.AnalyticsSource
import javax.inject.Inject

/**
 * The errors of [NavigatorImpl], one code for each kind of navigation that failed or came before
 * the activity was ready: setting the tabs (1), pushing a fragment (2), showing a dialog (3),
 * going back (4) and going back to a route (5). Each keeps the underlying error, if any. Also maps
 * the source of a screen to the source its back navigation is tracked with.
 */
class NavigationErrorFactory @Inject constructor() : AnalyticsRequestFactory {

    override fun createIssueRequest(builder: ErrorBuilder, dialogData: BaseError?): BaseError = wrap(builder, 1, dialogData)

    override fun createPageRequest(builder: ErrorBuilder, dialogData: BaseError?): BaseError = wrap(builder, 2, dialogData)

    override fun createArticleRequest(builder: ErrorBuilder, dialogData: BaseError?): BaseError = wrap(builder, 3, dialogData)

    override fun toBackSource(source: AnalyticsSource?): BackSource = BackSource(source)

    override fun createSearchRequest(builder: ErrorBuilder, dialogData: BaseError?): BaseError = wrap(builder, 4, dialogData)

    override fun createSubscriptionRequest(builder: ErrorBuilder, dialogData: BaseError?): BaseError = wrap(builder, 5, dialogData)

    /**
     * The map always holds both keys. With no underlying error the flag is false and the error key
     * maps to null; for example, wrap(b, 3, null) gives code 3 with includes=false and error=null.
     */
    private fun wrap(builder: ErrorBuilder, code: Int, underlyingError: BaseError?): BaseError = AppError(
        builder,
        domain,
        code,
        hashMapOf(
            "lmd_error_code_includes_underlying_error" to (underlyingError != null),
            "lmd_error_underlying_error_key" to underlyingError
        )
    )

    private companion object {
        // Created once with the companion, so every error built here carries this same domain
        // instance.
        val domain = object : AbstractStub("LMDNavigationErrorDomain") {}
    }
}
