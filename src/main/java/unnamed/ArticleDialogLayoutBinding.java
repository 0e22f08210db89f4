/*
 * Holds direct references to the light box's views, so callers need no view lookups. The
 * constructor only stores the fourteen views it is given, and getRoot returns the outer
 * RelativeLayout. Every parameter is marked @NonNull, so the constructor expects each of these
 * views to be present in the inflated layout.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixtazo.twipe_sdk.internal.view.pager.TouchDisableableViewPager;

/**
 * Views of layout article_dialog_layout: the article light box's top bar (buttons, category,
 * enrichment badge), the dimmed side strips and the pager of articles.
 */
public final class ArticleDialogLayoutBinding implements ViewBinding {
    /**
     * The outermost view, returned by getRoot(); it is a separate field from lightBoxRoot.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final Button btnEnrichment;
    @NonNull
    public final ImageButton buttonBack;
    @NonNull
    public final ImageButton buttonClose;
    @NonNull
    public final ImageButton buttonFontChange;
    @NonNull
    public final ImageButton buttonForward;
    @NonNull
    public final ImageButton buttonRead;
    @NonNull
    public final ImageButton buttonShare;
    @NonNull
    public final LinearLayout clickableRight;
    @NonNull
    public final LinearLayout cliclableLeft;
    @NonNull
    public final RelativeLayout lightBoxRoot;
    @NonNull
    public final TextView txtCategory;
    @NonNull
    public final TextView txtNumberEnrichments;
    /**
     * A pager whose touch handling can be switched off; it holds the articles.
     */
    @NonNull
    public final TouchDisableableViewPager viewPager;

    /**
     * Arguments follow the field order: root, buttons, side strips, light box root, the two texts
     * and the pager. Swapping two views of the same type, such as two ImageButtons, compiles but
     * binds each field to the wrong view.
     */
    public ArticleDialogLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btnEnrichment, @NonNull ImageButton buttonBack, @NonNull ImageButton buttonClose, @NonNull ImageButton buttonFontChange, @NonNull ImageButton buttonForward, @NonNull ImageButton buttonRead, @NonNull ImageButton buttonShare, @NonNull LinearLayout clickableRight, @NonNull LinearLayout cliclableLeft, @NonNull RelativeLayout lightBoxRoot, @NonNull TextView txtCategory, @NonNull TextView txtNumberEnrichments, @NonNull TouchDisableableViewPager viewPager) {
        this.rootView = rootView;
        this.btnEnrichment = btnEnrichment;
        this.buttonBack = buttonBack;
        this.buttonClose = buttonClose;
        this.buttonFontChange = buttonFontChange;
        this.buttonForward = buttonForward;
        this.buttonRead = buttonRead;
        this.buttonShare = buttonShare;
        this.clickableRight = clickableRight;
        this.cliclableLeft = cliclableLeft;
        this.lightBoxRoot = lightBoxRoot;
        this.txtCategory = txtCategory;
        this.txtNumberEnrichments = txtNumberEnrichments;
        this.viewPager = viewPager;
    }

    /**
     * Returns the stored root directly; nothing is inflated here.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
