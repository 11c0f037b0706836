/*
 * Part of the stand-in for the AWS AppSync client (see AWSAppSyncClient): own code, an
 * InputFieldWriter (the interface of the real aws-android-sdk-appsync-api) that writes an
 * operation's variables, as its generated marshaller hands them over, into a JSON object. Null
 * values are written as JSON null, so every variable the marshaller names is sent.
 */
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.ScalarType;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;

final class JsonVariablesWriter implements InputFieldWriter {

    private static final Gson GSON = new Gson();

    private final JsonObject target;

    private JsonVariablesWriter(JsonObject target) {
        this.target = target;
    }

    /** Runs the marshaller and returns what it wrote (an empty object for none). */
    static JsonObject write(InputFieldMarshaller marshaller) throws IOException {
        JsonObject object = new JsonObject();
        if (marshaller != null) {
            marshaller.marshal(new JsonVariablesWriter(object));
        }
        return object;
    }

    private static JsonElement primitive(String value) {
        return value == null ? JsonNull.INSTANCE : new JsonPrimitive(value);
    }

    private static JsonElement primitive(Number value) {
        return value == null ? JsonNull.INSTANCE : new JsonPrimitive(value);
    }

    private static JsonElement primitive(Boolean value) {
        return value == null ? JsonNull.INSTANCE : new JsonPrimitive(value);
    }

    private static JsonElement custom(Object value) {
        return value == null ? JsonNull.INSTANCE : GSON.toJsonTree(value);
    }

    private static JsonElement object(InputFieldMarshaller marshaller) throws IOException {
        return marshaller == null ? JsonNull.INSTANCE : write(marshaller);
    }

    @Override
    public void writeString(String fieldName, String value) {
        target.add(fieldName, primitive(value));
    }

    @Override
    public void writeInt(String fieldName, Integer value) {
        target.add(fieldName, primitive(value));
    }

    @Override
    public void writeLong(String fieldName, Long value) {
        target.add(fieldName, primitive(value));
    }

    @Override
    public void writeDouble(String fieldName, Double value) {
        target.add(fieldName, primitive(value));
    }

    @Override
    public void writeBoolean(String fieldName, Boolean value) {
        target.add(fieldName, primitive(value));
    }

    @Override
    public void writeCustom(String fieldName, ScalarType scalarType, Object value) {
        // The scalar type is ignored, and the value is serialized by Gson rather than by the
        // CustomTypeAdapter the Apollo runtime would use for that type.
        target.add(fieldName, custom(value));
    }

    @Override
    public void writeObject(String fieldName, InputFieldMarshaller marshaller) throws IOException {
        target.add(fieldName, object(marshaller));
    }

    @Override
    public void writeList(String fieldName, ListWriter listWriter) throws IOException {
        if (listWriter == null) {
            target.add(fieldName, JsonNull.INSTANCE);
            return;
        }
        JsonArray array = new JsonArray();
        listWriter.write(new ItemWriter(array));
        target.add(fieldName, array);
    }

    private static final class ItemWriter implements ListItemWriter {
        private final JsonArray array;

        ItemWriter(JsonArray array) {
            this.array = array;
        }

        @Override
        public void writeString(String value) {
            array.add(primitive(value));
        }

        @Override
        public void writeInt(Integer value) {
            array.add(primitive(value));
        }

        @Override
        public void writeLong(Long value) {
            array.add(primitive(value));
        }

        @Override
        public void writeDouble(Double value) {
            array.add(primitive(value));
        }

        @Override
        public void writeBoolean(Boolean value) {
            array.add(primitive(value));
        }

        @Override
        public void writeCustom(ScalarType scalarType, Object value) {
            // The scalar type is ignored here too; Gson serializes the item.
            array.add(custom(value));
        }

        @Override
        public void writeObject(InputFieldMarshaller marshaller) throws IOException {
            array.add(object(marshaller));
        }
    }
}
