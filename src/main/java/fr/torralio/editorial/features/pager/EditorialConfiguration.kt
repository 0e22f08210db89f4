/*
 * Parcelable descriptions of the pages in an editorial pager: a web view, a tab, a static tab with
 * a footer, and an article. The abstract base supplies default elements, title and visibility.
 * Each subclass overrides elements and title, and reads isVisible from its own visible flag, which
 * it also passes up as showHeader. Every subclass writes a visibility int, an element count, the
 * elements, the title and then its own fields. Its creator must read the same fields in the same
 * order.
 */
package fr.torralio.editorial.features.pager

import android.os.Parcel
import android.os.Parcelable
import fr.torralio.editorial.PagerElement

/**
 * The base gives defaults only. Subclasses here override elements, title and isVisible with their
 * own constructor values.
 */
abstract class EditorialConfiguration(
    val showHeader: Boolean
) : Parcelable {
    /**
     * Empty by default. Because it is open, a subclass's override replaces this list rather than
     * adding to it.
     */
    open val elements: ArrayList<PagerElement> = ArrayList()
    private val defaultTitle: String? = null
    /**
     * Always null in the base, because defaultTitle is never assigned anything else.
     */
    open val title: String?
        get() = defaultTitle
    /**
     * Falls back to showHeader. Every subclass here passes its visible flag as showHeader and also
     * returns visible here, so the two agree.
     */
    open val isVisible: Boolean
        get() = showHeader

    /**
     * Visible by default. It adds a nullable url after the shared fields.
     */
    class EditorialWebviewConfiguration(
        private val visible: Boolean = true,
        override val elements: ArrayList<PagerElement> = ArrayList(),
        override val title: String? = null,
        val url: String?
    ) : EditorialConfiguration(showHeader = visible) {
        override val isVisible: Boolean
            get() = visible

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Encodes the boolean as 1 or 0, because readInt() != 0 decodes it on the other side.
            out.writeInt(if (visible) 1 else 0)

            // The count comes first so that the reader knows how many readParcelable calls to
            // make. With 2 elements the parcel holds 2 followed by the two element records.
            out.writeInt(elements.size)
            elements.forEach {
                out.writeParcelable(it, flags)
            }
            out.writeString(title)
            out.writeString(url)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EditorialWebviewConfiguration> = WebviewConfigurationCreator()
        }

        class WebviewConfigurationCreator : Parcelable.Creator<EditorialWebviewConfiguration> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): EditorialWebviewConfiguration {
                val visible = parcel.readInt() != 0

                val size = parcel.readInt()
                // Built with a nullable element type because readParcelable returns a nullable
                // value. It is cast to the non-null type below without copying.
                val elements = ArrayList<PagerElement?>(size)
                for (i in 0 until size) {
                    // This class's loader is used to resolve the class name that writeParcelable
                    // stored for each element.
                    elements.add(parcel.readParcelable(EditorialWebviewConfiguration::class.java.classLoader))
                }

                // The two readString calls run in argument order, title first and url second,
                // which matches the write order.
                return EditorialWebviewConfiguration(
                    visible,
                    elements as ArrayList<PagerElement>,
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<EditorialWebviewConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Visible by default. It adds a tab style, which defaults to TabStyle(), and a required tabId.
     */
    class EditorialTabConfiguration(
        private val visible: Boolean = true,
        override val elements: ArrayList<PagerElement> = ArrayList(),
        override val title: String? = null,
        val tabStyle: TabStyle = TabStyle(),
        val tabId: String
    ) : EditorialConfiguration(showHeader = visible) {
        override val isVisible: Boolean
            get() = visible

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (visible) 1 else 0)

            out.writeInt(elements.size)
            elements.forEach {
                out.writeParcelable(it, flags)
            }
            out.writeString(title)
            // TabStyle is written inline with no class name, so the reader must call
            // TabStyle.CREATOR directly instead of readParcelable.
            tabStyle.writeToParcel(out, flags)
            out.writeString(tabId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EditorialTabConfiguration> = TabConfigurationCreator()
        }

        class TabConfigurationCreator : Parcelable.Creator<EditorialTabConfiguration> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): EditorialTabConfiguration {
                // Read order must mirror writeToParcel: flag, count, elements, title, tab style,
                // tabId.
                val visible = parcel.readInt() != 0

                val size = parcel.readInt()
                val elements = ArrayList<PagerElement?>(size)
                for (i in 0 until size) {
                    elements.add(parcel.readParcelable(EditorialTabConfiguration::class.java.classLoader))
                }

                return EditorialTabConfiguration(
                    visible,
                    elements as ArrayList<PagerElement>,
                    parcel.readString(),
                    TabStyle.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<EditorialTabConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Has no defaults, so every field must be supplied. It carries everything a tab configuration
     * has, plus a nullable footer that is written last.
     */
    class EditorialStaticTabConfiguration(
    private val visible: Boolean,
    override val elements: ArrayList<PagerElement>,
    override val title: String?,
    val tabStyle: TabStyle,
    val tabId: String,
    val footer: String?
    ) : EditorialConfiguration(visible) {
        override val isVisible: Boolean
            get() = visible
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (visible) 1 else 0)

            out.writeInt(elements.size)
            elements.forEach {
                out.writeParcelable(it, flags)
            }
            out.writeString(title)
            tabStyle.writeToParcel(out, flags)
            out.writeString(tabId)
            // The footer is appended after tabId. The reader takes it as the final string.
            out.writeString(footer)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EditorialStaticTabConfiguration> = StaticTabConfigurationCreator()
        }

        class StaticTabConfigurationCreator : Parcelable.Creator<EditorialStaticTabConfiguration> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): EditorialStaticTabConfiguration {
                val visible = parcel.readInt() != 0

                val size = parcel.readInt()
                val elements = ArrayList<PagerElement?>(size)
                for (i in 0 until size) {
                    elements.add(parcel.readParcelable(EditorialStaticTabConfiguration::class.java.classLoader))
                }
                // Reading into locals before the constructor call makes the parcel order explicit
                // in the code.
                val title: String? = parcel.readString()
                val tabStyle: TabStyle = TabStyle.CREATOR.createFromParcel(parcel)
                val tabId: String? = parcel.readString()
                val footer: String? = parcel.readString()

                return EditorialStaticTabConfiguration(
                    visible,
                    elements as ArrayList<PagerElement>,
                    title,
                    tabStyle,
                    tabId!!,
                    footer
                )
            }

            override fun newArray(size: Int): Array<EditorialStaticTabConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Unlike the other subclasses, this one is hidden by default. It carries an optional action
     * and referrer.
     */
    class EditorialArticleConfiguration(
            private val visible: Boolean = false,
            override val elements: ArrayList<PagerElement> = ArrayList(),
            override val title: String? = null,
            val action: EditorialAction? = null,
            val referrer: String? = null
    ) : EditorialConfiguration(showHeader = visible) {
        override val isVisible: Boolean
            get() = visible

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (visible) 1 else 0)

            out.writeInt(elements.size)
            elements.forEach {
                out.writeParcelable(it, flags)
            }
            out.writeString(title)
            // writeValue writes a type tag before the value, so it can take null or either
            // EditorialAction case. Both cases are Parcelable.
            out.writeValue(action)
            out.writeString(referrer)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EditorialArticleConfiguration> = ArticleConfigurationCreator()
        }

        class ArticleConfigurationCreator : Parcelable.Creator<EditorialArticleConfiguration> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): EditorialArticleConfiguration {
                val visible = parcel.readInt() != 0

                val size = parcel.readInt()
                val elements = ArrayList<PagerElement?>(size)
                for (i in 0 until size) {
                    elements.add(parcel.readParcelable(EditorialArticleConfiguration::class.java.classLoader))
                }
                val title = parcel.readString()
                // readValue uses the tag written by writeValue to rebuild the action. A null
                // written there comes back as null, and the nullable cast keeps it.
                val action = parcel.readValue(EditorialArticleConfiguration::class.java.classLoader) as EditorialAction?
                val referrer = parcel.readString()

                // The arguments match the write order: flag, elements, title, action, referrer.
                return EditorialArticleConfiguration(
                    visible,
                    elements as ArrayList<PagerElement>,
                    title,
                    action,
                    referrer
                )
            }

            override fun newArray(size: Int): Array<EditorialArticleConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }
}
