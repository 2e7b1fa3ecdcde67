/*
 * Wraps Retrofit's stock Gson converter around a Gson instance with one added adapter factory. For
 * each type Gson asks it for, that factory reads the JSON into a tree first, then tries the normal
 * adapter on that tree and returns null if it throws. Because the tree is read whole before
 * conversion, a failed value never leaves the reader in the middle of it, so parsing continues
 * with the next field. Requests are written by the same Gson with the normal adapters, unchanged.
 */
package com.bralevex.edu.core.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.ToNumberPolicy;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson converter that reads softly: a value whose JSON does not fit its field (e.g. [] or "" where
 * an object or a number is expected) is left at its default instead of failing the whole reply.
 * Whole numbers in untyped data stay whole (42, not 42.0) when turned back into JSON.
 */
public class SoftGsonConverterFactory extends Converter.Factory {

    private static final TypeAdapterFactory SOFT = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // getDelegateAdapter skips this factory, so the wrapper gets the adapter Gson would
            // otherwise use and does not wrap itself again.
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            final TypeAdapter<JsonElement> tree = gson.getAdapter(JsonElement.class);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    // Reading into a JsonElement consumes the whole value, so even if conversion
                    // fails below, the stream is already past it.
                    JsonElement json = tree.read(in);
                    try {
                        return delegate.fromJsonTree(json);
                    } catch (RuntimeException e) {
                        // Any runtime failure in conversion, such as a JsonSyntaxException, yields
                        // null for this one value only.
                        return null;
                    }
                }
            };
        }
    };

    private final GsonConverterFactory gson =
            GsonConverterFactory.create(new GsonBuilder().registerTypeAdapterFactory(SOFT)
                    .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create());

    public static SoftGsonConverterFactory create() {
        return new SoftGsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return gson.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
