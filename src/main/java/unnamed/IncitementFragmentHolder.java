/*
 * Groups an article fragment component and an incitement module, both left null until assigned.
 */
package unnamed;

import fr.torralio.editorial.features.incitement.IncitementFragmentModule;

public final class IncitementFragmentHolder {

    public ArticleFragmentComponent delegate;
    public IncitementFragmentModule incitementModule;

    private IncitementFragmentHolder() {
    }

    /**
     * The int argument is ignored.
     */
    public IncitementFragmentHolder(int i) {
        this();
    }
}
