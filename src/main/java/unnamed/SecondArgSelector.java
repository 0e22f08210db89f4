/*
 * BaseView of a MapBase whose select returns its second argument and ignores the first.
 */
package unnamed;

public final class SecondArgSelector extends MapBase<Object, Object>.BaseView<Object> {
    @Override
    public final Object select(Object obj, Object obj2) {
        return obj2;
    }

    /**
     * mapBase.super() binds this inner-class instance to the given MapBase.
     */
    public SecondArgSelector(MapBase mapBase) {
        mapBase.super();
    }
}
