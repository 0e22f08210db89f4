/*
 * Renders a settings menu in a RecyclerView from a flat list of SettingsMenuItemBase entries. Each
 * concrete item class maps to a view-type id, and each id has its own layout and holder class.
 * Binding copies item data into the holder. Row clicks and the logout text forward the bound item
 * to the SettingsItemClickHandler. While the adapter is attached, a scroll listener is registered
 * so that reportVisibleItems can measure each shown holder and pass positive results to the
 * visibility tracker reached through that same handler. Assigning items does not notify the
 * adapter by itself.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evdarix.courrierinternationallemag.R

import fr.torralio.foundation.features_configuration.Alert
import unnamed.ProviderPayload as TagEntry

/**
 * subscriberBackgroundRes is only used as the illustration background of the
 * subscriber-without-account row. settingsConfig is read only when holders are created, so later
 * changes to its footer text or description do not reach holders that already exist.
 */
class ListAdapter(
    @DrawableRes private val subscriberBackgroundRes: Int,
    private val settingsConfig: SettingsStringConfiguration,
    val listener: SettingsItemClickHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every element must be one of the classes handled in getItemViewType, or that method throws.
     * After replacing the list, callers must notify the adapter themselves.
     */
    var items: List<SettingsMenuItemBase> = listOf()

    /**
     * It is created with this adapter and added or removed in the attach and detach callbacks, so
     * the same instance serves every RecyclerView this adapter is attached to.
     */
    private val scrollListener = RecyclerScrollListener(this)

    fun reportVisibleItems(recyclerView: RecyclerView) {
        // Any other layout manager makes this a silent no-op.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // An empty or not yet laid out list gives NO_POSITION here, and then nothing is reported.
        val firstItem =
            layoutManager.findFirstVisibleItemPosition().takeIf { it != RecyclerView.NO_POSITION }
                ?: return
        // If only the last lookup fails, the range shrinks to the first item alone; for example, a
        // first position of 3 gives the range 3..3.
        val lastItem = layoutManager.findLastVisibleItemPosition()
            .takeIf { it != RecyclerView.NO_POSITION } ?: firstItem

        for (i in firstItem..lastItem) {
            // Positions without a laid-out holder are skipped rather than ending the loop.
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(i) ?: continue
            val visibilityTrack = ViewVisibilityHelper.computeVisibilityTrack(viewHolder, recyclerView)
            // Only strictly positive values are forwarded, so zero or negative results never reach
            // the tracker.
            if (visibilityTrack > 0) {
                listener.settings.viewModel.visibilityTrackerHandler.reportVisibility(
                    viewHolder,
                    visibilityTrack
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The when branches are tested in order, so an item that matches several of these classes
        // gets the first matching view type.
        return when (val item = items[position]) {
            is SettingsAlertState -> ALERT_VIEW_TYPE
            is SettingsMenuSubscriberWithAccount -> SUBSCRIBER_WITH_ACCOUNT_VIEW_TYPE
            is SettingsMenuSubscriberWithoutAccount -> SUBSCRIBER_WITHOUUT_ACCOUNT_VIEW_TYPE
            is SettingsMenuHeader -> HEADER_VIEW_TYPE
            is SettingsWithDescSection -> ITEM_WITH_DESC_VIEW_TYPE
            is SettingsMenuSection -> ITEM_VIEW_TYPE
            is SettingsMenuLogout -> LOGOUT_VIEW_TYPE
            is SettingsMenuDivider -> DIVIDER_VIEW_TYPE
            is SettingsMenuFooter -> FOOTER_VIEW_TYPE
            else -> throw IllegalStateException("Unknown type")
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Paired with the removal in onDetachedFromRecyclerView, so a detached RecyclerView keeps
        // no reference to this adapter's listener.
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only an empty payload list leads to a bind, through the base method, which calls the
        // two-argument onBindViewHolder. Any non-empty payload leaves the holder exactly as it
        // was.
        if (payloads.isEmpty()) {
            // Full rebind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AlertViewHolder -> {
                // In each branch, an item whose class does not match the holder ends the bind
                // early, and the recycled holder keeps its previous content.
                val alertState = items[position] as? SettingsAlertState ?: return
                holder.bind(alertState.alert, position)
            }
            is SubscriberWithAccountViewHolder -> {
                val subscriberWithAccount =
                    items[position] as? SettingsMenuSubscriberWithAccount ?: return
                holder.textView.text = subscriberWithAccount.title
                with(holder.labelView) {
                    // Subscribed with an alert uses the alert drawable, and subscribed alone uses
                    // the plain subscriber drawable; both come from theme attributes and share the
                    // same description. Every other case, including hasAlert without subscribed,
                    // uses the fixed "Inscrit" label drawable.
                    val (bg, contentDescription) = if (subscriberWithAccount.subscribed && subscriberWithAccount.hasAlert) {
                        ThemeAttributes.resolveAttributeResourceId(
                            R.attr.menuSubscriberAlertDrawable,
                            context
                        ) to "Abonn\u00e9"
                    } else if (subscriberWithAccount.subscribed) {
                        ThemeAttributes.resolveAttributeResourceId(
                            R.attr.menuSubscriberDrawable,
                            context
                        ) to "Abonn\u00e9"
                    } else {
                        R.drawable.ic_compte_label_inscrit to "Inscrit"
                    }
                    setBackgroundResource(bg)
                    setContentDescription(contentDescription)
                }
            }
            is SubscriberWithoutAccountViewHolder -> {
                // This row reads nothing from its item; only the constructor's drawable is
                // applied.
                holder.illustrationView.setBackgroundResource(subscriberBackgroundRes)
            }
            is HeaderViewHolder -> {
                val header = items[position] as? SettingsMenuHeader ?: return
                holder.titleView.text = header.title
            }
            is ItemViewHolder -> {
                val item = items[position] as? SettingsMenuSection ?: return
                with(holder) {
                    // The listener is replaced on every bind, so a recycled holder reports the
                    // item currently at its position.
                    itemView.setOnClickListener { v: View? ->
                        listener.onItemClicked(item)
                    }
                    with(iconView) {
                        // badge is a theme attribute id, resolved against the icon's own context
                        // into a drawable resource.
                        val iconAttr =
                            item.badge?.let { ThemeAttributes.resolveAttributeResourceId(it, context) }
                        if (iconAttr != null) {
                            setImageResource(iconAttr)
                            show()
                        } else {
                            // Hiding explicitly on a null badge stops a recycled row from keeping
                            // the previous row's icon.
                            hide()
                        }
                    }
                    textView.text = item.title
                }
            }
            is ItemWithDescViewHolder -> {
                val item = items[position] as? SettingsWithDescSection ?: return
                with(holder) {
                    itemView.setOnClickListener { v: View? ->
                        listener.onSettingsItemWithDescClicked(item)
                    }

                    with(iconView) {
                        // The icon logic mirrors the plain item row but reads settingsIconAttr
                        // instead of badge.
                        val iconAttr = item.settingsIconAttr?.let {
                            ThemeAttributes.resolveAttributeResourceId(it, context)
                        }
                        if (iconAttr != null) {
                            setImageResource(iconAttr)
                            show()
                        } else {
                            hide()
                        }
                    }
                    textView.text = item.title
                    descView.text = item.desc
                }
            }
            is LogoutViewHolder -> {
                val logout = items[position] as? SettingsMenuLogout ?: return
                // Only the text view is clickable, not the whole row.
                holder.logoutTextView.setOnClickListener { v: View? ->
                    listener.onLogoutClicked(
                        logout
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type inflates with attachToRoot false, because RecyclerView attaches the row
        // views itself.
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ALERT_VIEW_TYPE -> AlertViewHolder(
                inflater.inflate(R.layout.settings_alert, parent, false)
            )
            SUBSCRIBER_WITH_ACCOUNT_VIEW_TYPE -> SubscriberWithAccountViewHolder(
                inflater.inflate(R.layout.settings_subscriber_with_account, parent, false)
            )
            // The description is passed in at creation, because this holder's texts are set once
            // in its init block.
            SUBSCRIBER_WITHOUUT_ACCOUNT_VIEW_TYPE -> SubscriberWithoutAccountViewHolder(
                inflater.inflate(
                    R.layout.settings_subscriber_without_account,
                    parent,
                    false
                ),
                settingsConfig.menuSubscriberWithoutAccountDescription
            )
            HEADER_VIEW_TYPE -> HeaderViewHolder(
                inflater.inflate(R.layout.settings_header, parent, false)
            )
            ITEM_VIEW_TYPE -> ItemViewHolder(inflater.inflate(R.layout.settings_item, parent, false))
            ITEM_WITH_DESC_VIEW_TYPE -> ItemWithDescViewHolder(
                inflater.inflate(R.layout.settings_with_desc_item, parent, false)
            )
            LOGOUT_VIEW_TYPE -> LogoutViewHolder(
                inflater.inflate(R.layout.settings_logout, parent, false)
            )
            DIVIDER_VIEW_TYPE -> DividerViewHolder(
                inflater.inflate(
                    R.layout.settings_menu_divider,
                    parent,
                    false
                )
            )
            // The footer text is written once at creation and never on bind, so every footer
            // holder shows the value settingsConfig had at that moment.
            FOOTER_VIEW_TYPE -> FooterViewHolder(
                inflater.inflate(R.layout.settings_footer_logo, parent, false)
            ).apply {
                itemView.findViewById<TextView>(R.id.text_footer).text =
                    settingsConfig.footerText
            }
            else -> throw IllegalStateException("Unknown type")
        }
    }

    /**
     * bind only stores the alert and its position. The Trackable methods read them later, so both
     * stay null until the first bind.
     */
    class AlertViewHolder(view: View) :
        RecyclerView.ViewHolder(view),
        VisibilityTrackerHandler.Trackable {

        var alert: Alert? = null
        var position: Int? = null

        val containerView: ConstraintLayout = view.findViewById(R.id.container_alert)
        val alertView: ConstraintLayout = view.findViewById(R.id.alert)
        val iconView: ImageView = view.findViewById(R.id.icon_alert)
        val titleView: TextView = view.findViewById(R.id.text)
        val labelView: TextView = view.findViewById(R.id.label)
        val arrowView: ImageView = view.findViewById(R.id.icon_arrow)

        fun bind(alert: Alert, position: Int) {
            this.alert = alert
            this.position = position
        }

        /**
         * At runtime the cast only checks that visibilityEvent is a List or null; the element
         * types are never checked here.
         */
        @Suppress("UNCHECKED_CAST")
        override fun getAlertItems(): List<TagEntry>? {
            return alert?.visibilityEvent as List<TagEntry>?
        }

        override fun getKey(): String {
            // For an alert whose type prints as T, bound at position 3, the key is "alert_T_3".
            // Before any bind it is "alert_null_null".
            return "alert_${alert?.type}_$position"
        }
    }

    class SubscriberWithAccountViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.text)
        val labelView: TextView = view.findViewById(R.id.label)
    }

    /**
     * Both texts are fixed when the holder is built, and one of them is a literal string that
     * ignores the configuration.
     */
    class SubscriberWithoutAccountViewHolder(
        view: View,
        menuSubscriberWithoutAccountDescription: String
    ) : RecyclerView.ViewHolder(view) {
        /**
         * This view is exposed so that onBindViewHolder can set its background on every bind.
         */
        val illustrationView: AppCompatImageView =
            itemView.findViewById(R.id.illustration_menu_subscriber_without_account)

        init {
            itemView.findViewById<TextView>(R.id.final_step_menu_subscriber_without_account).text =
                "Votre abonnement est limit\u00e9"
            itemView.findViewById<TextView>(R.id.description_menu_subscriber_without_account).text =
                menuSubscriberWithoutAccountDescription
        }
    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView = view.findViewById<TextView>(R.id.text)
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView: ImageView = view.findViewById(R.id.icon)
        val textView: TextView = view.findViewById(R.id.text)
    }

    class ItemWithDescViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView: ImageView = view.findViewById(R.id.icon)
        val textView: TextView = view.findViewById(R.id.text)
        val descView: TextView = view.findViewById(R.id.desc)
    }

    class LogoutViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val logoutTextView: TextView = view.findViewById(R.id.text)

        init {
            // The label is constant, so it is set once here instead of on every bind.
            logoutTextView.text = "D\u00e9connexion"
        }
    }

    class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class DividerViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Each id must be unique and used identically in getItemViewType and onCreateViewHolder; an id
     * missing from either one throws.
     */
    companion object {
        private const val ALERT_VIEW_TYPE = 0
        private const val SUBSCRIBER_WITH_ACCOUNT_VIEW_TYPE = 1
        private const val SUBSCRIBER_WITHOUUT_ACCOUNT_VIEW_TYPE = 2
        private const val HEADER_VIEW_TYPE = 3
        private const val ITEM_VIEW_TYPE = 4
        private const val ITEM_WITH_DESC_VIEW_TYPE = 5
        private const val LOGOUT_VIEW_TYPE = 6
        private const val DIVIDER_VIEW_TYPE = 7
        private const val FOOTER_VIEW_TYPE = 8
    }
}
