// Stand-in for the replica reader SDK's reader header (title bar over the pages).
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Header of a reader screen: shows the title of the section being read and keeps whether the
 * supplements entry is offered and which download mode the reader is in.
 */
public class BaseHeaderFragment extends Fragment {
    public String defaultTitle;
    public String title;
    public boolean supplementsVisible;
    public DownloadHelper2.DownloadMode downloadMode;
    public TextView titleView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        titleView = new TextView(inflater.getContext());
        titleView.setText(title != null ? title : defaultTitle);
        return titleView;
    }

    public void setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setSupplementsVisible(boolean visible) {
        this.supplementsVisible = visible;
    }

    public void setDownloadMode(DownloadHelper2.DownloadMode downloadMode) {
        this.downloadMode = downloadMode;
    }
}
