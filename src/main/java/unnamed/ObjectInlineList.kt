package unnamed

@JvmInline
value class ObjectInlineList<E>(
  private val value: Any?,
) {

  internal companion object {

    // The holder is null, a single element, or an ArrayList of elements
    fun <E : Any> plus(inlineList: Any?, element: E): Any = when {
      inlineList == null -> element
      inlineList is ArrayList<*> -> (inlineList as ArrayList<E>).apply { add(element) }
      else -> ArrayList<E>(4).apply {
        add(inlineList as E)
        add(element)
      }
    }
  }
}
