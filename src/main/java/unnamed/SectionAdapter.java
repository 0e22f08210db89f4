/*
 * Feeds a spinner from a list of SectionHolder entries, building each row through
 * SectionComponentFactory and styling it only when the row is first created. getView builds the
 * collapsed spinner row, with text and icon in the session's theme color, while getDropDownView
 * builds list rows in a disabled-category color. Both keep a holder in the view's tag, so a
 * recycled row skips styling and only has its content refreshed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentActivity;

import com.evdarix.courrierinternationallemag.R;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class SectionAdapter extends ArrayAdapter {

    /**
     * Shared by both row builders and created once from the activity.
     */
    public final LayoutInflater inflater;
    /**
     * Every element must be a SectionHolder, since both view methods cast to it; count and item
     * lookups go to this list, not the base adapter's own storage.
     */
    public final ArrayList items;

    public SectionAdapter(
        @NonNull FragmentActivity context,
        @NonNull ArrayList items
    ) {

        // The layout passed here is only the base class default; the overridden view methods
        // inflate through SectionComponentFactory and never use it.
        super(context, R.layout.spinner_item_with_icon);
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @NotNull
    @Override
    public View getView(int position, View convertView, @NotNull ViewGroup parent) {
        final PhoneSectionHolder holder;

        // Item view shown in the spinner itself.
        if (convertView == null) {
            holder = new PhoneSectionHolder();

            holder.component = SectionComponentFactory.create(inflater);
            convertView = holder.component.root;

            Context context = convertView.getContext();
            // Read only when a row is created, so a later change to themeColor reaches new rows
            // but not recycled ones.
            int textColorByMillID = AppStateHolder.getInstance().sessionStore.themeColor;
            Typeface typeface = TypefaceCache.getTypeface(context);
            holder.component.text.setTextAppearance(context, R.style.SectionPhoneTextviewStyle);
            holder.component.text.setTypeface(typeface, R.style.SectionPhoneTextviewStyle);
            holder.component.text.setTypeface(typeface, android.graphics.Typeface.NORMAL);
            holder.component.text.setTextColor(textColorByMillID);

            int configurationColor = AppStateHolder.getInstance().sessionStore.themeColor;
            DrawableCompat.setTint(holder.component.icon.getDrawable(), configurationColor);

            convertView.setTag(holder);
        } else {
            // A recycled row keeps the holder stored at creation, so only the title and icon
            // visibility below are updated.
            holder = (PhoneSectionHolder) convertView.getTag();
        }

        SectionHolder section = (SectionHolder) items.get(position);
        // With one section the icon is hidden; with two or more it shows on every collapsed row.
        boolean displayIcon = items.size() > 1;

        holder.component.text.setText(section.section.getTitle());
        holder.component.icon.setVisibility(displayIcon ? View.VISIBLE : View.GONE);

        return convertView;
    }

    @Override
    public View getDropDownView(
        int position,
        View convertView,
        @NotNull ViewGroup parent
    ) {

        final ComponentHolder holder;

        // Item view shown in the spinner's drop-down list.
        if (convertView == null) {
            holder = new ComponentHolder();

            holder.component = SectionComponentFactory.create(inflater);
            convertView = holder.component.root;

            Context context = convertView.getContext();
            Typeface typeface = TypefaceCache.getTypeface(context);
            holder.component.text.setTextAppearance(context, R.style.SectionTextviewStyle);
            holder.component.text.setTypeface(typeface, R.style.SectionTextviewStyle);
            holder.component.text.setTypeface(typeface, android.graphics.Typeface.NORMAL);

            // The isTablet result picks between two disabled-category colors, decided once per
            // created row.
            if (ConnectivityHelper.isTablet(context)) {
                holder.component.text.setTextColor(context.getResources().getColor(R.color.disabled_category_color));
            } else {
                holder.component.text.setTextColor(context.getResources().getColor(R.color.disabled_category_color_phone));

            }
            convertView.setTag(holder);
        } else {
            // As in getView, a recycled drop-down row reuses its stored holder.
            holder = (ComponentHolder) convertView.getTag();
        }

        SectionHolder section = (SectionHolder) items.get(position);

        // Drop-down rows refresh only the title; the icon keeps whatever visibility the created
        // component had.
        holder.component.text.setText(section.section.getTitle());

        return convertView;
    }
}
