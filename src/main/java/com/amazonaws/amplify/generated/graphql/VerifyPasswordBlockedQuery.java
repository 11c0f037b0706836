/*
 * Defines one GraphQL query that sends a single user_name string and gets back one nullable
 * Boolean named verifyPasswordBlocked. The user name goes into an immutable Variables object,
 * which is created either by the constructor directly or through Builder.build(). Variables hands
 * the value to the client both through its marshaller and as a map with one entry. Data.Mapper
 * reads the reply through the one ResponseField built in Data's static block, and Data's
 * marshaller writes that same field back.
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

public final class VerifyPasswordBlockedQuery implements Query<VerifyPasswordBlockedQuery.Data, VerifyPasswordBlockedQuery.Data, VerifyPasswordBlockedQuery.Variables> {
    /**
     * One instance is shared by every query of this class, and its name must match the operation
     * name in queryDocument.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "VerifyPasswordBlocked";
        }
    };

    public final VerifyPasswordBlockedQuery.Variables variables;

    @Override
    public Variables variables() {
        return variables;
    }

    /**
     * user_name may be null, and it stays fixed for the life of the query.
     */
    public VerifyPasswordBlockedQuery(String user_name) {
        this.variables = new VerifyPasswordBlockedQuery.Variables(user_name);
    }

    public static VerifyPasswordBlockedQuery.Builder builder() {
        return new VerifyPasswordBlockedQuery.Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        // The same fixed identifier is returned for every instance, whatever user_name holds.
        return "4df31fda72883ef716473bce355d7e3e12b3d22979f7cbde4de7998733639836";
    }

    @Override
    public String queryDocument() {
        // $user_name must match the valueMap key, the name written by the marshaller and the key
        // of the argument map in Data's static block.
        return
                "query VerifyPasswordBlocked($user_name: String) {\n"
                        +
                        "  verifyPasswordBlocked(user_name: $user_name)\n"
                        +
                        "}";
    }

    @Override
    public ResponseFieldMapper<VerifyPasswordBlockedQuery.Data> responseFieldMapper() {
        return new VerifyPasswordBlockedQuery.Data.Mapper();
    }

    @Override
    public Data wrapData(Data data) {
        return (VerifyPasswordBlockedQuery.Data) data;
    }

    public static class Data implements Operation.Data {
        /**
         * Holds one descriptor, assigned in the static block below, and both Mapper and marshaller
         * use index 0.
         */
        public static final ResponseField[] $responseFields;

        public volatile int $hashCode;

        public volatile boolean $hashCodeMemoized;

        public volatile String $toString;

        public final Boolean verifyPasswordBlocked;

        public Data(Boolean verifyPasswordBlocked) {
            this.verifyPasswordBlocked = verifyPasswordBlocked;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof VerifyPasswordBlockedQuery.Data) {
                VerifyPasswordBlockedQuery.Data that = (VerifyPasswordBlockedQuery.Data) o;
                return this.verifyPasswordBlocked == null ? that.verifyPasswordBlocked == null : this.verifyPasswordBlocked.equals(that.verifyPasswordBlocked);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // The hash is computed on the first call and cached. For example, FALSE hashes to
                // 1237, giving 1000003 ^ 1237 = 1001110, while null gives 1000003.
                $hashCode = 1000003 ^ (verifyPasswordBlocked == null ? 0 : verifyPasswordBlocked.hashCode());
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                // The string is built on the first call and reused; null shows as
                // "Data{verifyPasswordBlocked=null}".
                $toString = "Data{verifyPasswordBlocked=" + verifyPasswordBlocked + "}";
            }
            return $toString;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeBoolean(VerifyPasswordBlockedQuery.Data.$responseFields[0], VerifyPasswordBlockedQuery.Data.this.verifyPasswordBlocked);
                }
            };
        }

        static {
            // The capacity of 1 matches the single argument. It is a map with kind "Variable" and
            // variable name user_name, which binds the field argument to the operation variable of
            // that name.
            Map<String, Object> arguments = new HashMap<>(1);
            Map<String, Object> userNameArgument = new HashMap<>(2);
            userNameArgument.put("kind", "Variable");
            userNameArgument.put("variableName", "user_name");
            arguments.put("user_name", Collections.unmodifiableMap(userNameArgument));
            // The true flag marks the field as optional, so a null reply value is allowed, and no
            // conditions are attached.
            $responseFields = new ResponseField[] { ResponseField.forBoolean("verifyPasswordBlocked", "verifyPasswordBlocked", Collections.unmodifiableMap(arguments), true, Collections.emptyList()) };
        }

        public static final class Mapper implements ResponseFieldMapper<VerifyPasswordBlockedQuery.Data> {
            @Override
            public VerifyPasswordBlockedQuery.Data map(ResponseReader responseReader) {
                // Reads through the same descriptor the marshaller writes, so the two stay in
                // step.
                return new VerifyPasswordBlockedQuery.Data(responseReader.readBoolean(VerifyPasswordBlockedQuery.Data.$responseFields[0]));
            }
        }
    }

    public static final class Builder {
        public String user_name;

        /**
         * Stores the value and returns the same builder for chaining. A second call replaces the
         * first value, and a value that is never set reaches the query as null.
         */
        public Builder user_name(String user_name) {
            this.user_name = user_name;
            return this;
        }

        /**
         * Each call creates a new query from the current value, so later setter calls do not
         * affect queries already built.
         */
        public VerifyPasswordBlockedQuery build() {
            return new VerifyPasswordBlockedQuery(user_name);
        }
    }

    public static final class Variables extends Operation.Variables {
        public final String user_name;

        /**
         * Holds one entry keyed user_name, which is present even when the value is null. Because
         * the field is transient, Java serialization leaves it out.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        public Variables(String user_name) {
            this.user_name = user_name;
            this.valueMap.put("user_name", user_name);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("user_name", VerifyPasswordBlockedQuery.Variables.this.user_name);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view; its only entry is added in the constructor.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }
}
