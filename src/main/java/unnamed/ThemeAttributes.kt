package unnamed

import android.content.Context
import android.util.TypedValue

object ThemeAttributes {

    /**
     * This utility method attempts to resolve the resource, if any id, provided
     * in the input [attributeId] (i.e.: [R.attr.myAttribute]).
     *
     * The value returned is not guaranteed to be a valid drawable resource.
     *
     *
     * Example:
     * <pre>
     * <string name="myText">Hello world!</string>
     * <style name="dark">
     * <item name="myIcon">@string/myText</item>
     * </style>
     * </pre>
     *
     * `R.attr.myIcon` will be resolved to `R.string.myText`, but
     * `R.string.myText` is not a valid drawable resource
     *
     *
     * Example2:
     * <pre>
     * <style name="dark">
     * <item name="myIcon">@drawable/ic_account</item>
     * </style>
     * </pre>
     *
     * `R.attr.myIcon` will be resolved to `R.drawable.ic_account`, which is a valid
     * drawable resource
     *
     * @param attributeId the resource attribute id from the theme. It can be any element from the `R.attr.*` namespace
     * @param viewContext the context whose theme resolves the attribute
     */
    fun resolveAttributeResourceId(
        attributeId: Int,
        viewContext: Context
    ): Int {
        // Passing true resolves references, so the result is the final resource id rather than the
        // attribute reference.
        val value = TypedValue()
        viewContext
            .theme
            .resolveAttribute(
                attributeId,
                value,
                true
            )
        // Zero when the attribute has no resource in the theme.
        return value.resourceId
    }
}
