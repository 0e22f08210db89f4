/*
 * Hosts the replica reader in a child fragment container and opens it according to download
 * progress. onCreateView reads the ReaderRootArguments, binds the container and progress bar,
 * registers the back callback and applies the reader orientation after saving the old one.
 * onResume, when no "reader" child exists, counts downloaded pages, starts a foreground download
 * if needed and opens the reader at once when pages exist; it always registers downloadListener,
 * which onPause removes. Back presses run goBack, and onDestroy resets the reader analytics state.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.viewbinding.ViewBindings;

import com.evdarix.courrierinternationallemag.R;
import com.ixtazo.twipe_sdk.exposed.model.ReplicaReaderException;
import com.ixtazo.twipe_sdk.exposed.ui.root.ReaderRootActivity;
import com.ixtazo.twipe_sdk.exposed.ui.root.ReaderRootArguments;
import com.ixtazo.twipe_sdk.internal.analytics.ReaderAnalyticsManager;
import com.ixtazo.twipe_sdk.internal.ui.web.ArticleWebViewArguments;

import java.util.Objects;

public final class ReaderRootFragment extends ReaderBaseFragment {

    /**
     * Null until onCreateView reads it from the fragment arguments; downloadListener and
     * openReader check for null before use.
     */
    @Nullable
    public ReaderRootArguments readerArguments;

    /**
     * Enabled from the start and added to the activity's dispatcher without a lifecycle owner, so
     * it stays active until onDestroy removes it.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {

        @Override
        public void handleOnBackPressed() {

            goBack();
        }
    };

    public final ReaderListenerAdapter downloadListener = new ReaderListenerAdapter() {

        @Override
        public void onDownloadStateChanged(int contentPackageId, int publicationId, int state, int flags) {

            final ReaderRootArguments arguments = readerArguments;

            if (arguments != null
                    && contentPackageId == arguments.contentPackageId
                    && publicationId == arguments.publicationId) {

                // Opens the reader only when onResume found no downloaded pages; with pendingState
                // 3, onResume already opened it with loading true, so a state 1 event adds
                // nothing.
                if (state == 1 && pendingState == 0) {

                    openReader(contentPackageId, publicationId, false);
                }
            }
        }

        // On an error the reader is left: a dedicated ReaderRootActivity is finished, otherwise
        // the parent stack is popped through the "rootTag" entry if a fragment with that tag
        // exists.
        @Override
        public void onReaderError(int contentPackageId, int publicationId, ReplicaReaderException e) {

            final Fragment fragment = ReaderRootFragment.this;
            final Activity activity = fragment.requireActivity();

            if (activity instanceof ReaderRootActivity) {

                activity.finish();
            } else {
                final FragmentManager fragmentManager = fragment.getFragmentManager();

                if (fragmentManager != null) {
                    final Fragment f = fragmentManager.findFragmentByTag("rootTag");

                    if (f != null) {

                        fragmentManager.popBackStack("rootTag", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                }
            }
        }
    };

    /**
     * Orientation the activity requested before onCreateView changed it; goBack restores it when
     * leaving into a host other than ReaderRootActivity.
     */
    public int savedOrientation;

    /**
     * Downloaded-page count taken in onResume; 0 leaves opening the reader to downloadListener.
     */
    public int pendingState;

    /**
     * Stays null until onCreateView finds both required views; onResume does not open the reader
     * while it is null.
     */
    public ProgressLayoutBinding binding;

    /**
     * Stacks a WebViewFragment on top of the container under the tag and back-stack name
     * "imageviewer", so the next back press pops it through goBack.
     */
    public final void showArticleWebView(@NonNull ArticleWebViewArguments arguments) {

        final Fragment fragment = new WebViewFragment();
        final Bundle args = new Bundle();

        args.putParcelable(".ArticleWebViewFragment.KEY_ARGUMENTS", arguments);
        fragment.setArguments(args);

        final FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.fragment_container, fragment, "imageviewer");
        ft.addToBackStack("imageviewer");
        ft.commit();
    }

    /**
     * stacks is counted before popping: with 2 entries, say reader and imageviewer, one is popped
     * and the reader orientation reapplied; with 1 or 0 the fragment leaves, finishing a
     * ReaderRootActivity or restoring savedOrientation and popping the parent stack.
     */
    public final void goBack() {
        final FragmentManager fm = getChildFragmentManager();
        final int stacks = fm.getBackStackEntryCount();

        if (stacks > 0) {
            fm.popBackStackImmediate();
        }

        if (stacks <= 1) {
            Objects.toString(getParentFragment());
            Objects.toString(getActivity());
            final Activity activity = requireActivity();

            if (activity instanceof ReaderRootActivity) {

                activity.finish();
            } else {
                requireActivity().setRequestedOrientation(savedOrientation);

                final FragmentManager parentFm = requireFragmentManager();
                parentFm.popBackStack();
            }
        } else {
            final int orientation = resolveOrientation();
            requireActivity().setRequestedOrientation(orientation);
        }
    }

    /**
     * loading becomes EXTRA_DOWNLOAD_INITIALIZING: onResume passes true when pages are already
     * downloaded, downloadListener passes false; analytics use the readerArguments ids, not the
     * parameters.
     */
    public final void openReader(long contentPackageId, long publicationId, boolean loading) {
        final Fragment fragment = new HybridReaderFragment();
        final Bundle args = new Bundle();

        args.putLong("EXTRA_CONTENTPACKAGE_ID", contentPackageId);
        args.putLong("EXTRA_PUBLICATION_ID", publicationId);
        args.putBoolean("EXTRA_DOWNLOAD_INITIALIZING", loading);

        fragment.setArguments(args);

        final FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.fragment_container, fragment, "reader");
        ft.addToBackStack("reader");
        ft.commit();

        final ReaderRootArguments arguments = readerArguments;

        if (arguments != null) {
            ReaderAnalyticsManager.getInstance().startReplicaReading(arguments.contentPackageId, arguments.publicationId);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ReaderFacade exposedFacade = ReaderFacade.getInstance();
        exposedFacade.getClass();
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Bundle args = getArguments();

        if (args != null) {

            readerArguments = args.getParcelable(".ReaderRootFragment.KEY_ARGUMENTS");
        }

        final FragmentManager fragmentManager = getFragmentManager();
        final ReaderRootArguments arguments = readerArguments;

        // && binds tighter than ||: the view is built when arguments exist and the reader is
        // available for their ids, or when there is no fragment manager; otherwise control falls
        // to the pop below.
        if (arguments != null && ReaderAvailability.isAvailable(arguments.contentPackageId, arguments.publicationId) || fragmentManager == null) {
            final View view = inflater.inflate(R.layout.fragment_reader_root, container, false);

            // Identifiant de la vue manquante, utilisé pour le message d'erreur
            int missingId = R.id.fragment_container;
            // Views are looked up by hand; missingId tracks which lookup failed so the exception
            // below names that view.
            final FrameLayout fragmentContainer = ViewBindings.findChildViewById(view, R.id.fragment_container);

            if (fragmentContainer != null) {
                final FrameLayout rootLayout = (FrameLayout) view;
                final ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progress_download);

                if (progressBar != null) {
                    binding = new ProgressLayoutBinding(rootLayout, fragmentContainer, rootLayout, progressBar);

                    requireActivity().getOnBackPressedDispatcher().addCallback(backCallback);
                    Objects.toString(requireActivity());

                    final AppStateHolder holder = AppStateHolder.getInstance();
                    final ColorSettings colorSettings = holder.sessionStore;

                    // The white background and accent-coloured spinner apply only when a session
                    // store exists; otherwise the layout's own colours stay.
                    if (colorSettings != null) {

                        binding.contentContainer.setBackgroundColor(Color.WHITE);

                        final Drawable indeterminate = binding.progressBar.getIndeterminateDrawable();

                        if (indeterminate != null) {

                            DrawableCompat.setTint(indeterminate, colorSettings.accentColor);
                        }
                    }

                    this.savedOrientation = requireActivity().getRequestedOrientation();

                    final int orientation = resolveOrientation();
                    requireActivity().setRequestedOrientation(orientation);

                    return binding.root;
                }

                // Reached only when the container was found but the progress bar was not.
                missingId = R.id.progress_download;
            }

            final String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Arguments missing or reader unavailable for them: the fragment removes itself from the
        // parent stack and provides no view.
        fragmentManager.popBackStack();

        return null;
    }

    @Override
    public final void onDestroy() {
        final ReaderAnalyticsManager manager = ReaderAnalyticsManager.getInstance();
        final ReaderAnalyticsManager.AppLifeCycleObserver lifeCycleObserver = manager.lifecycleObserver;

        // The process lifecycle observer is removed once and cleared, so a later destroy skips
        // this step.
        if (lifeCycleObserver != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifeCycleObserver);
            manager.lifecycleObserver = null;
        }

        final AnalyticsState state = manager.readingState;
        state.getClass();
        // Marks reading as closed and drops the package, publication and reader references held by
        // the analytics state.
        state.readingState = AnalyticsState.ReadingState.CLOSED;
        state.contentPackage = null;
        state.publication = null;
        state.replicaReader = null;
        manager.eventTracker.reset();

        final ReaderFacade exposedFacade = ReaderFacade.getInstance();
        exposedFacade.getClass();

        backCallback.remove();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Clearing readerOpen and removing the listener stops download events during a pause from
        // opening the reader.
        final ReaderFacade exposedFacade = ReaderFacade.getInstance();
        exposedFacade.readerOpen = false;

        PublicationDownloadManager.getInstance().removeListener(downloadListener);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        final FragmentManager fragmentManager = getChildFragmentManager();
        // Whether a reader child existed before this resume; compared below so readerOpen is set
        // only when this resume added one.
        final boolean wasReaderOpen = fragmentManager.findFragmentByTag("reader") != null;

        if (getChildFragmentManager().findFragmentByTag("reader") == null) {

            PublicationDownloadManager.getInstance().getClass();

            if (!ReaderFacade.getInstance().readerOpen && binding != null) {
                final ReaderRootArguments arguments = readerArguments;

                if (arguments != null) {
                    final long contentPackageId = arguments.contentPackageId;
                    final long publicationId = arguments.publicationId;

                    final PublicationDownloadManager manager = PublicationDownloadManager.getInstance();

                    pendingState = manager.countDownloadedPages((int) publicationId);

                    final boolean isPublicationLoaded = manager.isDownloaded((int) contentPackageId, (int) publicationId);

                    if (!isPublicationLoaded) {
                        // pas encore téléchargé : on lance le téléchargement si aucun n'est en cours
                        final PublicationDownloadManager downloads = PublicationDownloadManager.getInstance();
                        final DownloadTask activeDownload = downloads.activeDownload;

                        // A new foreground download starts only when there is no active download
                        // or it has no job.
                        if (activeDownload == null || activeDownload.job == null) {
                            downloads.startDownload((int) contentPackageId, (int) publicationId, SecondaryRecord.FOREGROUND);
                        }
                    }

                    // With 4 downloaded pages the reader opens now in loading mode; with 0 it
                    // waits for downloadListener to report state 1.
                    if (pendingState > 0) {

                        openReader(contentPackageId, publicationId, true);
                    }
                }
            }
        }

        final boolean isReaderOpen = fragmentManager.findFragmentByTag("reader") != null;

        final PublicationDownloadManager downloadManager = PublicationDownloadManager.getInstance();
        // The listener is added on every resume, after any automatic opening, and removed again in
        // onPause.
        downloadManager.listeners.add(downloadListener);

        if (!wasReaderOpen && isReaderOpen) {

            ReaderFacade.getInstance().readerOpen = true;
        }
    }
}
