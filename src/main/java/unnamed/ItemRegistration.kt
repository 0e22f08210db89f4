/*
 * Registers an item factory for NamedOption at priority 2, wrapped in a ConsentChecker factory.
 */
package unnamed

import kotlin.reflect.KClass

class ItemRegistration : PriorityFactory<NamedOption> {
    override fun priority(): Int = 2

    override fun factory(): BufferSource.BufferSourceFactory =
        ConsentChecker.Factory(ItemFactoryImpl())

    override fun type(): KClass<NamedOption> = NamedOption::class
}
