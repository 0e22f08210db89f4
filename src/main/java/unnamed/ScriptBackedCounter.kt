/*
 * Passes both ints unchanged to IntPairBase and adds the IntPairContract type.
 */
package unnamed

class ScriptBackedCounter(first: Int, second: Int) : IntPairBase(first, second), IntPairContract
