/*
 * Part of the stand-in for the AWS AppSync client (see AWSAppSyncClient): own code, a
 * ResponseReader (the interface of the real aws-android-sdk-appsync-api) over the parsed JSON of
 * an answer's "data", so that the generated mappers can read it. A field is looked up by its
 * response name; a missing field or a JSON null reads as null.
 */
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ScalarType;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class JsonResponseReader implements ResponseReader {

    private static final Gson GSON = new Gson();

    private final JsonObject object;

    JsonResponseReader(JsonObject object) {
        this.object = object;
    }

    private JsonElement value(ResponseField field) {
        JsonElement element = object.get(field.responseName());
        return element == null || element.isJsonNull() ? null : element;
    }

    @Override
    public String readString(ResponseField field) {
        return asString(value(field));
    }

    @Override
    public Integer readInt(ResponseField field) {
        return asInt(value(field));
    }

    @Override
    public Long readLong(ResponseField field) {
        return asLong(value(field));
    }

    @Override
    public Double readDouble(ResponseField field) {
        return asDouble(value(field));
    }

    @Override
    public Boolean readBoolean(ResponseField field) {
        return asBoolean(value(field));
    }

    @Override
    public <T> T readObject(ResponseField field, ObjectReader<T> objectReader) {
        return asObject(value(field), objectReader);
    }

    @Override
    public <T> List<T> readList(ResponseField field, ListReader<T> listReader) {
        return asList(value(field), listReader);
    }

    @Override
    public <T> T readCustomType(ResponseField.CustomTypeField field) {
        return asCustom(value(field), field.scalarType());
    }

    /** Reads the field's type name and hands it, with this reader, to the conditional reader. */
    @Override
    public <T> T readConditional(ResponseField field, ConditionalTypeReader<T> conditionalTypeReader) {
        String typeName = asString(value(field));
        return typeName == null ? null : conditionalTypeReader.read(typeName, this);
    }

    private static String asString(JsonElement element) {
        return element == null ? null : element.getAsString();
    }

    private static Integer asInt(JsonElement element) {
        return element == null ? null : element.getAsInt();
    }

    private static Long asLong(JsonElement element) {
        return element == null ? null : element.getAsLong();
    }

    private static Double asDouble(JsonElement element) {
        return element == null ? null : element.getAsDouble();
    }

    private static Boolean asBoolean(JsonElement element) {
        return element == null ? null : element.getAsBoolean();
    }

    private static <T> T asObject(JsonElement element, ObjectReader<T> objectReader) {
        return element == null ? null : objectReader.read(new JsonResponseReader(element.getAsJsonObject()));
    }

    @SuppressWarnings("unchecked")
    private static <T> T asCustom(JsonElement element, ScalarType scalarType) {
        // Custom scalars are decoded by Gson into scalarType.javaType(), not through a
        // CustomTypeAdapter registered for the type as in the Apollo runtime.
        return element == null ? null : (T) GSON.fromJson(element, scalarType.javaType());
    }

    /** Null items stay null; every other item goes through the list reader. */
    private static <T> List<T> asList(JsonElement element, ListReader<T> listReader) {
        if (element == null) {
            return null;
        }
        JsonArray array = element.getAsJsonArray();
        List<T> list = new ArrayList<>(array.size());
        for (JsonElement item : array) {
            list.add(item == null || item.isJsonNull() ? null : listReader.read(new ItemReader(item)));
        }
        return list;
    }

    private static final class ItemReader implements ListItemReader {
        private final JsonElement element;

        ItemReader(JsonElement element) {
            this.element = element;
        }

        @Override
        public String readString() {
            return asString(element);
        }

        @Override
        public Integer readInt() {
            return asInt(element);
        }

        @Override
        public Long readLong() {
            return asLong(element);
        }

        @Override
        public Double readDouble() {
            return asDouble(element);
        }

        @Override
        public Boolean readBoolean() {
            return asBoolean(element);
        }

        @Override
        public <T> T readCustomType(ScalarType scalarType) {
            return asCustom(element, scalarType);
        }

        @Override
        public <T> T readObject(ObjectReader<T> objectReader) {
            return asObject(element, objectReader);
        }

        @Override
        public <T> List<T> readList(ListReader<T> listReader) {
            return asList(element, listReader);
        }
    }
}
