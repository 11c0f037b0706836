/*
 * Apollo operation that sends the ChangePassword query with a user name and password and reads
 * back one nullable Boolean. Callers build it through the constructor or through Builder.
 * Variables keeps the two arguments both as fields, which its marshaller writes, and as an ordered
 * map for valueMap. On the response side, Data.$responseFields describes the single field and how
 * its arguments bind to the variables, Mapper reads a response into Data, and Data.marshaller
 * writes it back out. wrapData returns its input because the operation's data and wrapped types
 * are the same class.
 */
package com.amazonaws.amplify.generated.graphql;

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

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Operation for the changePassword field, which records a user's new password on the backend and
 * returns a single Boolean.
 */
public final class ChangePasswordQuery implements Query<ChangePasswordQuery.Data, ChangePasswordQuery.Data, ChangePasswordQuery.Variables> {
    /**
     * A single shared instance, so name() returns the same object on every call.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "ChangePassword";
        }
    };

    public final Variables variables;

    /**
     * Either argument may be null; both are stored as given.
     */
    public ChangePasswordQuery(String user_name, String user_pass) {
        variables = new Variables(user_name, user_pass);
    }

    @Override
    public String operationId() {
        // Fixed identifier for this operation, returned as is; nothing here derives it from
        // queryDocument.
        return "c80aac41e0816fec0e4f16d7ae14b52422b2b86bad13bcb88e13380ae25ee284";
    }

    @Override
    public String queryDocument() {
        // Both variables are declared as nullable String, so either may be sent as null.
        // changePassword returns a scalar, so the query has no selection set.
        return "query ChangePassword($user_name: String, $user_pass: String) {\n" +
                "  changePassword(user_name: $user_name, user_pass: $user_pass)\n" +
                "}";
    }

    @Override
    public Variables variables() {
        return variables;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Mapper keeps no state, so a new one per call is enough.
        return new Data.Mapper();
    }

    @Override
    public Data wrapData(Data data) {
        return data;
    }

    /**
     * A fresh Builder has both fields null; any field left unset reaches the constructor as null.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Variables extends Operation.Variables {
        /**
         * Iteration order is user_name then user_pass, the same order marshaller writes them. Null
         * values are kept as entries.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        public final String user_name;

        public final String user_pass;

        public Variables(String user_name, String user_pass) {
            this.user_name = user_name;
            this.user_pass = user_pass;
            this.valueMap.put("user_name", user_name);
            this.valueMap.put("user_pass", user_pass);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("user_name", user_name);
                    writer.writeString("user_pass", user_pass);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Callers get a read-only view; the map is filled only in the constructor, so the view
            // never changes afterward.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    public static final class Builder {
        public String user_name;

        public String user_pass;

        public Builder user_name(String user_name) {
            this.user_name = user_name;
            return this;
        }

        public Builder user_pass(String user_pass) {
            this.user_pass = user_pass;
            return this;
        }

        /**
         * Each call makes a new query from the current field values, so one Builder can produce
         * several.
         */
        public ChangePasswordQuery build() {
            return new ChangePasswordQuery(user_name, user_pass);
        }
    }

    public static class Data implements Operation.Data {

        /**
         * Holds one entry; index 0 is used by both Data.marshaller and Mapper, so the two always
         * read and write the same field.
         */
        public static final ResponseField[] $responseFields;

        static {
            // Binds both field arguments to the query variables of the same name. The keys must
            // match $user_name and $user_pass in queryDocument.
            Map<String, Object> arguments = new HashMap<>(2);
            Map<String, Object> userNameArgument = new HashMap<>(2);
            userNameArgument.put("kind", "Variable");
            userNameArgument.put("variableName", "user_name");
            arguments.put("user_name", Collections.unmodifiableMap(userNameArgument));
            Map<String, Object> userPassArgument = new HashMap<>(2);
            userPassArgument.put("kind", "Variable");
            userPassArgument.put("variableName", "user_pass");
            arguments.put("user_pass", Collections.unmodifiableMap(userPassArgument));
            // The true argument marks the field optional, matching the nullable Boolean, and the
            // empty list means no conditional directives apply.
            $responseFields = new ResponseField[] {
                    ResponseField.forBoolean("changePassword", "changePassword", Collections.unmodifiableMap(arguments), true, Collections.<ResponseField.Condition> emptyList())
            };
        }

        /**
         * Null when the response carries no value.
         */
        public final Boolean changePassword;

        public Data(Boolean changePassword) {
            this.changePassword = changePassword;
        }

        public Boolean changePassword() {
            return this.changePassword;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeBoolean($responseFields[0], changePassword);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            @Override
            public Data map(ResponseReader reader) {
                // For a response {"changePassword": true} this yields Data(true); a missing or
                // null value gives Data(null).
                final Boolean changePassword = reader.readBoolean($responseFields[0]);
                return new Data(changePassword);
            }
        }
    }
}
