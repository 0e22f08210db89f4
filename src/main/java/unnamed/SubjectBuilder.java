/*
 * Declares an empty subclass and nested builder; all behaviour lives in the base types.
 */
package unnamed;

public final class SubjectBuilder extends BaseBuilder {

    public static final class Builder extends BaseBuilder.BaseBuilderStep<SubjectBuilder> {
    }
}
