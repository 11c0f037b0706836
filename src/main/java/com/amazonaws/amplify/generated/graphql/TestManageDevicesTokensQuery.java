/*
 * Defines one GraphQL query that sends a Boolean isRemoving flag, a device token, a user name and
 * a plataform string, and gets back one nullable Boolean. Callers either pass the four values to
 * the constructor or set them on Builder and call build(), which forwards them to that same
 * constructor. Either way, an immutable Variables object is created once per query. Variables
 * writes its values through its marshaller and also exposes them as an ordered map. Data.Mapper
 * turns the reply into a Data object by reading the one ResponseField set up in Data's static
 * block, and Data's marshaller writes that same field back.
 */
package com.amazonaws.amplify.generated.graphql;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;

public final class TestManageDevicesTokensQuery implements Query<TestManageDevicesTokensQuery.Data, TestManageDevicesTokensQuery.Data, TestManageDevicesTokensQuery.Variables> {
    /**
     * One instance is shared by every query of this class, and its name must match the operation
     * name in queryDocument.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "TestManageDevicesTokens";
        }
    };

    public final TestManageDevicesTokensQuery.Variables variables;

    @Override
    public Variables variables() {
        return variables;
    }

    /**
     * The inputs are fixed from here on; to send other values, create a new query. All four
     * parameters are object types, so null is accepted for each of them, isRemoving included.
     */
    public TestManageDevicesTokensQuery(Boolean isRemoving, String device_token, String user_name, String plataform) {
        this.variables = new TestManageDevicesTokensQuery.Variables(isRemoving, device_token, user_name, plataform);
    }

    public static TestManageDevicesTokensQuery.Builder builder() {
        return new TestManageDevicesTokensQuery.Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        // The same fixed identifier is returned for every instance, whatever the variables hold.
        return "2d9ce55d61382a09711f119c36f06afdbeb9fc39fa80a8ad6c487b0825203fed";
    }

    @Override
    public String queryDocument() {
        // These variable names must match the valueMap keys, the names used in the marshaller and
        // the keys of the argument map in Data's static block. The name plataform appears in all
        // of these places and must change in all of them or in none.
        return
                "query TestManageDevicesTokens($isRemoving: Boolean, $device_token: String, $user_name: String, $plataform: String) {\n"
                        +
                        "  testManageDevicesTokens(isRemoving: $isRemoving, device_token: $device_token, user_name: $user_name, plataform: $plataform)\n"
                        +
                        "}";
    }

    @Override
    public ResponseFieldMapper<TestManageDevicesTokensQuery.Data> responseFieldMapper() {
        return new TestManageDevicesTokensQuery.Data.Mapper();
    }

    @Override
    public Data wrapData(Data data) {
        return (TestManageDevicesTokensQuery.Data) data;
    }

    public static class Data implements Operation.Data {
        /**
         * Holds one descriptor, assigned in the static block below. Mapper and marshaller both use
         * index 0.
         */
        public static final ResponseField[] $responseFields;

        /**
         * Holds a usable value only after $hashCodeMemoized has been set to true.
         */
        public volatile int $hashCode;

        public volatile boolean $hashCodeMemoized;

        public volatile String $toString;

        public final Boolean testManageDevicesTokens;

        public Data(Boolean testManageDevicesTokens) {
            this.testManageDevicesTokens = testManageDevicesTokens;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof TestManageDevicesTokensQuery.Data) {
                TestManageDevicesTokensQuery.Data that = (TestManageDevicesTokensQuery.Data) o;
                return this.testManageDevicesTokens == null ? that.testManageDevicesTokens == null : this.testManageDevicesTokens.equals(that.testManageDevicesTokens);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // The hash is computed on the first call and cached; because the field is final,
                // racing first calls store the same value. For example, TRUE hashes to 1231,
                // giving 1000003 ^ 1231 = 1001100, while null gives 1000003.
                $hashCode = 1000003 ^ (testManageDevicesTokens == null ? 0 : testManageDevicesTokens.hashCode());
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                // The string is built on the first call and reused afterwards; null shows as
                // "Data{testManageDevicesTokens=null}".
                $toString = "Data{testManageDevicesTokens=" + testManageDevicesTokens + "}";
            }
            return $toString;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes the value under the same descriptor that Mapper reads, so writing and
                    // then reading gives back an equal Data.
                    writer.writeBoolean(TestManageDevicesTokensQuery.Data.$responseFields[0], TestManageDevicesTokensQuery.Data.this.testManageDevicesTokens);
                }
            };
        }

        static {
            // The capacity of 4 matches the four arguments. Each argument is a map with kind
            // "Variable" and a variable name, which binds it to the operation variable of that
            // name instead of to a literal.
            Map<String, Object> arguments = new HashMap<>(4);
            Map<String, Object> plataformArgument = new HashMap<>(2);
            plataformArgument.put("kind", "Variable");
            plataformArgument.put("variableName", "plataform");
            arguments.put("plataform", Collections.unmodifiableMap(plataformArgument));
            Map<String, Object> userNameArgument = new HashMap<>(2);
            userNameArgument.put("kind", "Variable");
            userNameArgument.put("variableName", "user_name");
            arguments.put("user_name", Collections.unmodifiableMap(userNameArgument));
            Map<String, Object> deviceTokenArgument = new HashMap<>(2);
            deviceTokenArgument.put("kind", "Variable");
            deviceTokenArgument.put("variableName", "device_token");
            arguments.put("device_token", Collections.unmodifiableMap(deviceTokenArgument));
            Map<String, Object> isRemovingArgument = new HashMap<>(2);
            isRemovingArgument.put("kind", "Variable");
            isRemovingArgument.put("variableName", "isRemoving");
            arguments.put("isRemoving", Collections.unmodifiableMap(isRemovingArgument));
            // The true flag marks the field as optional, so a null value in the reply is allowed,
            // and no conditions are attached.
            $responseFields = new ResponseField[] { ResponseField.forBoolean("testManageDevicesTokens", "testManageDevicesTokens", Collections.unmodifiableMap(arguments), true, Collections.emptyList()) };
        }

        public static final class Mapper implements ResponseFieldMapper<TestManageDevicesTokensQuery.Data> {
            @Override
            public TestManageDevicesTokensQuery.Data map(ResponseReader responseReader) {
                // The value that is read goes straight to the Data constructor, which accepts
                // null.
                return new TestManageDevicesTokensQuery.Data(responseReader.readBoolean(TestManageDevicesTokensQuery.Data.$responseFields[0]));
            }
        }
    }

    public static final class Builder {
        public Boolean isRemoving;

        public String device_token;

        public String user_name;

        public String plataform;

        /**
         * Each setter stores its value and returns the same builder so calls can be chained.
         * Calling a setter twice keeps the last value, and a field that is never set is passed to
         * the query as null.
         */
        public Builder isRemoving(Boolean isRemoving) {
            this.isRemoving = isRemoving;
            return this;
        }

        public Builder device_token(String device_token) {
            this.device_token = device_token;
            return this;
        }

        public Builder user_name(String user_name) {
            this.user_name = user_name;
            return this;
        }

        public Builder plataform(String plataform) {
            this.plataform = plataform;
            return this;
        }

        /**
         * Can be called more than once. Each call creates a new query from the current field
         * values, so later setter calls do not change queries already built.
         */
        public TestManageDevicesTokensQuery build() {
            return new TestManageDevicesTokensQuery(isRemoving, device_token, user_name, plataform);
        }
    }

    public static final class Variables extends Operation.Variables {
        public final Boolean isRemoving;

        public final String device_token;

        public final String user_name;

        public final String plataform;

        /**
         * Filled in the constructor in the order isRemoving, device_token, user_name, plataform,
         * which is the query's variable order, and LinkedHashMap keeps that order. Because the
         * field is transient, Java serialization leaves it out. A null input is stored as a null
         * entry, so all four keys are always present.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        public Variables(Boolean isRemoving, String device_token, String user_name, String plataform) {
            this.isRemoving = isRemoving;
            this.device_token = device_token;
            this.user_name = user_name;
            this.plataform = plataform;
            this.valueMap.put("isRemoving", isRemoving);
            this.valueMap.put("device_token", device_token);
            this.valueMap.put("user_name", user_name);
            this.valueMap.put("plataform", plataform);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Written in the order the variables are declared in the query: the Boolean
                    // through writeBoolean and the three strings through writeString.
                    writer.writeBoolean("isRemoving", TestManageDevicesTokensQuery.Variables.this.isRemoving);
                    writer.writeString("device_token", TestManageDevicesTokensQuery.Variables.this.device_token);
                    writer.writeString("user_name", TestManageDevicesTokensQuery.Variables.this.user_name);
                    writer.writeString("plataform", TestManageDevicesTokensQuery.Variables.this.plataform);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view; entries are added only in the constructor.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }
}
