/*
 * Supplies zero as the fixed constructor argument of the parameterized base.
 */
package unnamed

class DefaultBase : ParameterizedBase(0)
