/*
 * Converter factory that builds JSON request and response body converters around adapters from
 * adapterProvider. Each adapter is looked up by the Java type plus the qualifier annotations found
 * on the declaration. Both converter methods share filterQualifiers to pick those qualifiers, so
 * request and response lookups use the same rule.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class QualifierConverterFactory extends BodyConverter.Factory {
    public final JsonAdapterProvider adapterProvider;

    public QualifierConverterFactory(JsonAdapterProvider adapterProvider) {
        this.adapterProvider = adapterProvider;
    }

    /**
     * Keeps only the annotations whose own annotation type carries JsonQualifierMarker, in
     * declaration order. The set is created only on the first match, so an array with no match
     * returns the shared empty set, and a non-empty result is read-only.
     */
    public static Set<? extends Annotation> filterQualifiers(Annotation[] annotationArr) {
        Set linkedHashSet;
        Set set = null;
        for (Annotation annotation : annotationArr) {
            if (annotation.annotationType().isAnnotationPresent(JsonQualifierMarker.class)) {
                if (set == null) {
                    linkedHashSet = new LinkedHashSet();
                } else {
                    linkedHashSet = set;
                }
                linkedHashSet.add(annotation);
                set = linkedHashSet;
            }
        }
        if (set != null) {
            return Collections.unmodifiableSet(set);
        }
        return Collections.emptySet();
    }

    @Override
    public final BodyConverter<?, ByteStrings> requestConverter(Type type, Annotation[] annotationArr, Annotation[] annotationArr2, ServiceClient serviceClient) {
        // Only the first annotation array is scanned; the second array is not used here.
        Set<? extends Annotation> filterQualifiers = filterQualifiers(annotationArr);
        return new JsonRequestBodyConverter<>(this.adapterProvider.adapterFor(type, filterQualifiers, null));
    }

    @Override
    public final BodyConverter<ResponsePayload, ?> responseConverter(Type type, Annotation[] annotationArr, ServiceClient serviceClient) {
        Set<? extends Annotation> filterQualifiers = filterQualifiers(annotationArr);
        // Responses are wrapped in BomStrippingJsonConverter, while requests use
        // JsonRequestBodyConverter around the same kind of adapter.
        return new BomStrippingJsonConverter<>(this.adapterProvider.adapterFor(type, filterQualifiers, null));
    }
}
