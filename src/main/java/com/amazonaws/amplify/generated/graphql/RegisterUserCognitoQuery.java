/*
 * Defines a GraphQL query operation that sends four nullable string variables (user_name,
 * user_pass, email and name) and receives one nullable Boolean named registerUserCognito. The
 * constructor packs the inputs into Variables, which exposes them both as a read-only map and
 * through a marshaller that writes each one. Responses go through Data.Mapper into an immutable
 * Data holding just that Boolean, and Data's marshaller writes it back out. Data's toString and
 * hashCode results are computed once and then cached.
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

public final class RegisterUserCognitoQuery implements Query<RegisterUserCognitoQuery.Data, RegisterUserCognitoQuery.Data, RegisterUserCognitoQuery.Variables> {

    public static final OperationName OPERATION_NAME = new OperationName() {
        public String name() {
            return "RegisterUserCognito";
        }
    };

    public final RegisterUserCognitoQuery.Variables variables;

    /**
     * Any argument may be null; each one is still placed in the variable map as an explicit entry.
     */
    public RegisterUserCognitoQuery(String user_name, String user_pass, String email, String name) {
        variables = new RegisterUserCognitoQuery.Variables(user_name, user_pass, email, name);
    }

    public OperationName name() {
        return OPERATION_NAME;
    }

    public String operationId() {
        return "9c1178847e1fb55cda3ca7af21bc2bd04228b5f46808e4d911254b09c585e6f4";
    }

    public String queryDocument() {
        // The field returns a scalar, so there is no selection set, and no __typename is requested
        // or read.
        return "query RegisterUserCognito($user_name: String, $user_pass: String, $email: String, $name: String) {\n"
                + "  registerUserCognito(user_name: $user_name, user_pass: $user_pass, email: $email, name: $name)\n"
                + "}";
    }

    public Variables variables() {
        return variables;
    }

    public ResponseFieldMapper<RegisterUserCognitoQuery.Data> responseFieldMapper() {
        return new RegisterUserCognitoQuery.Data.Mapper();
    }

    /**
     * Returns its argument unchanged, because Data is both the raw and the wrapped result type.
     */
    public Data wrapData(Data data) {
        return (RegisterUserCognitoQuery.Data) data;
    }

    public static RegisterUserCognitoQuery.Builder builder() {
        return new RegisterUserCognitoQuery.Builder();
    }

    public static final class Builder {

        public String user_name;

        public String user_pass;

        public String email;

        public String name;
    }

    public static final class Variables extends Operation.Variables {

        public final String user_name;

        public final String user_pass;

        public final String email;

        public final String name;

        /**
         * Insertion order follows the variable declaration order in queryDocument: user_name,
         * user_pass, email, name.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        public Variables(String user_name, String user_pass, String email, String name) {
            this.user_name = user_name;
            this.user_pass = user_pass;
            this.email = email;
            this.name = name;
            this.valueMap.put("user_name", user_name);
            this.valueMap.put("user_pass", user_pass);
            this.valueMap.put("email", email);
            this.valueMap.put("name", name);
        }

        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                // Writes the same four keys as valueMap. Each key must match a $variable declared
                // in queryDocument.
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("user_name", user_name);

                    writer.writeString("user_pass", user_pass);

                    writer.writeString("email", email);

                    writer.writeString("name", name);
                }
            };
        }

        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }
    }

    public static class Data implements Operation.Data {

        public static final ResponseField[] $responseFields;

        // Each argument of registerUserCognito is taken from the query variable of the same name
        static {
            // Every argument is recorded as a reference to a query variable rather than a literal
            // value. Because a HashMap has no defined order, the order of the puts below has no
            // effect.
            Map<String, Object> arguments = new HashMap<>(4);
            Map<String, Object> userNameArgument = new HashMap<>(2);
            userNameArgument.put("kind", "Variable");
            userNameArgument.put("variableName", "user_name");
            arguments.put("user_name", Collections.unmodifiableMap(userNameArgument));
            Map<String, Object> nameArgument = new HashMap<>(2);
            nameArgument.put("kind", "Variable");
            nameArgument.put("variableName", "name");
            arguments.put("name", Collections.unmodifiableMap(nameArgument));
            Map<String, Object> emailArgument = new HashMap<>(2);
            emailArgument.put("kind", "Variable");
            emailArgument.put("variableName", "email");
            arguments.put("email", Collections.unmodifiableMap(emailArgument));
            Map<String, Object> userPassArgument = new HashMap<>(2);
            userPassArgument.put("kind", "Variable");
            userPassArgument.put("variableName", "user_pass");
            arguments.put("user_pass", Collections.unmodifiableMap(userPassArgument));
            // The optional flag is true, so a null or absent registerUserCognito parses as a null
            // Boolean.
            $responseFields = new ResponseField[] {
                    ResponseField.forBoolean("registerUserCognito", "registerUserCognito", Collections.unmodifiableMap(arguments), true,
                            Collections.emptyList())
            };
        }

        public final Boolean registerUserCognito;

        public volatile String $toString;

        public volatile int $hashCode;

        public volatile boolean $hashCodeMemoized;

        public Data(Boolean registerUserCognito) {
            this.registerUserCognito = registerUserCognito;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    // A null result is written as null, so Data survives a marshal-then-parse
                    // round trip.
                    writer.writeBoolean($responseFields[0], registerUserCognito);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                        + "registerUserCognito=" + registerUserCognito
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // Two Data objects are equal when their Booleans are both null or hold the same value.
            if (o instanceof RegisterUserCognitoQuery.Data) {
                RegisterUserCognitoQuery.Data that = (RegisterUserCognitoQuery.Data) o;
                return (this.registerUserCognito == null) ? (that.registerUserCognito == null) : this.registerUserCognito.equals(that.registerUserCognito);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Boolean.TRUE hashes to 1231, giving 1000003 ^ 1231 = 1001100. FALSE hashes to
                // 1237, giving 1001110, and null gives 1000003.
                int h = 1;
                h *= 1000003;
                h ^= (registerUserCognito == null) ? 0 : registerUserCognito.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads the single Boolean field and wraps it; no nested mapper is needed for a scalar
         * result.
         */
        public static final class Mapper implements ResponseFieldMapper {
            @Override
            public Object map(ResponseReader reader) {
                final Boolean registerUserCognito = reader.readBoolean($responseFields[0]);
                return new RegisterUserCognitoQuery.Data(registerUserCognito);
            }
        }
    }
}
