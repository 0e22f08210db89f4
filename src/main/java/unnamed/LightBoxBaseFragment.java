package unnamed;

/**
 * Base of the article light box, shown full screen over the reader.
 */
public abstract class LightBoxBaseFragment extends BaseFragment {
}
