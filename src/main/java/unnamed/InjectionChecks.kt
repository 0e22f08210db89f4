/*
 * Each function returns its argument unchanged when it is not null and otherwise throws Dagger's
 * NullPointerException, whose message blames the component or the @Provides method respectively.
 */
package unnamed

import dagger.internal.Preconditions

/**
 * The null checks a hand-written injection makes on what a component or a provider hands out.
 */
object InjectionChecks {
    fun <T> checkFromComponent(value: T): T = Preconditions.checkNotNullFromComponent(value)

    fun <T> checkFromProvides(value: T): T = Preconditions.checkNotNullFromProvides(value)
}
