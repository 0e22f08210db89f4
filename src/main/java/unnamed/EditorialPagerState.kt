package unnamed

import fr.torralio.editorial.PagerElement

/** The pages a customizable pager shows, before the reader's own choice of pages is applied. */
class EditorialPagerState(val pages: List<PagerElement>)
