package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Immutable references. tags is stored exactly as passed, not copied.
 */
public final class PageSpec {

	/**
	 * The ID for the page.
	 */
	@NonNull
	public final String id;

	/**
	 * Whether or not the page is enabled.
	 */
	public final boolean enabled;

	/**
	 * List of tag references related to this page.
	 */
	@NonNull
	public final List<String> tags;

	public PageSpec(
			@NonNull String id,
			@Nullable String label,
			@Nullable String description,
			boolean enabled,
			@NonNull List tags) {
		this.id = id;
		this.enabled = enabled;
		this.tags = tags;
	}

	/**
	 * Mutable holder whose fields are all nullable. Nothing here checks them.
	 */
	public static final class Builder {
		@Nullable
		public String id;
		@Nullable
		public String label;
		@Nullable
		public String description;
		public boolean enabled;
		@Nullable
		public List<String> tags;
	}
}
