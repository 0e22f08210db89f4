package unnamed;

/**
 * Tag of a section row shown in the reader header's spinner itself (not in its drop-down).
 */
public final class PhoneSectionHolder extends ComponentHolder {
}
