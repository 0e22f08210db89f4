/*
 * Lets response bodies be declared as Optional. The factory asks Retrofit for the converter of the
 * inner type and wraps it, so a null result becomes an empty Optional.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

@TargetApi(Build.VERSION_CODES.N)
@IgnoreJRERequirement
public final class OptionalCallAdapterFactory extends Converter.Factory {

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                                  Annotation[] annotations, Retrofit retrofit) {
        // Null leaves non-Optional types to other factories.
        if (Utils.getRawType(type) != Optional.class) {
            return null;
        }
        // The cast assumes a parameterized Optional; a raw Optional throws ClassCastException
        // here.
        Converter<ResponseBody, ?> converter = retrofit.responseBodyConverter(
                Utils.getParameterUpperBound(0, (ParameterizedType) type), annotations);
        return new OptionalResponseConverter(converter);
    }

    @IgnoreJRERequirement
    public static final class OptionalResponseConverter<T> implements Converter {

        public final Converter<ResponseBody, T> delegate;

        public OptionalResponseConverter(Converter<ResponseBody, T> converter) {
            this.delegate = converter;
        }

        @Override
        public final Object convert(Object obj) throws IOException {
            // A null from the delegate yields Optional.empty(); any other value is wrapped as is.
            return Optional.ofNullable(this.delegate.convert((ResponseBody) obj));
        }
    }
}
