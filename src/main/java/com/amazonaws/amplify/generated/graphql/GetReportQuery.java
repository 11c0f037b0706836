/*
 * Describes a GraphQL query that asks for one report as a single string value, given a user name
 * and a film id. GetReportQuery is made directly or through Builder, and it stores the two
 * arguments in Variables, which writes them as input fields. The query field has no selection set,
 * so Data holds just the nullable string, and Data.Mapper reads it with one readString call.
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

public final class GetReportQuery implements Query<GetReportQuery.Data, GetReportQuery.Data, GetReportQuery.Variables> {
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "GetReport";
        }
    };

    public final Variables variables;

    /**
     * Either argument may be null; it is still sent as a variable.
     */
    public GetReportQuery (String user_name, String id_film) {
        variables = new Variables(user_name, id_film);
    }
    @Override
    public String operationId() {
        return "42a044fcc76b6f04b07078b522802992f5e895a32a192ecdc626aa023af87a86";
    }

    @Override
    public String queryDocument() {
        // getReport returns a scalar, so unlike object queries there is no __typename and no
        // nested fields.
        return "query GetReport($user_name: String, $id_film: String) {\n" +
                "  getReport(user_name: $user_name, id_film: $id_film)\n" +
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
        return new Data.Mapper();
    }

    @Override
    public Data wrapData(Data data) {
        // The data type and the wrapped type are the same, so the object is returned unchanged.
        return (Data) data;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Variables extends Operation.Variables {
        /**
         * Insertion order is kept, so valueMap lists user_name before id_film. It is transient, so
         * plain Java serialization does not include it.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        public final String user_name;

        public final String id_film;

        public Variables( String user_name, String id_film) {
            this.user_name = user_name;
            this.id_film = id_film;
            this.valueMap.put("user_name", user_name);
            this.valueMap.put("id_film", id_film);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            // Both variables are written even when null, under the names that queryDocument
            // declares.
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("user_name", user_name);
                    writer.writeString("id_film", id_film);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view, so callers cannot change the variable set.
            return Collections.unmodifiableMap(valueMap);
        }

    }

    public static final class Builder {
        public String user_name;
        public String id_film;

        /**
         * Each setter returns the builder, so calls can be chained before build().
         */
        public Builder user_name(String user_name) {
            this.user_name = user_name;
            return this;
        }

        public Builder id_film(String id_film) {
            this.id_film = id_film;
            return this;
        }

        /**
         * Unset fields stay null and are passed on as null variables.
         */
        public GetReportQuery build() {
            return new GetReportQuery(user_name, id_film);
        }
    }

    public static class Data implements Operation.Data {

        public static final ResponseField[] $responseFields;

        static {
            // Maps each field argument to a Variable reference of the same name, so the getReport
            // arguments take their values from the query variables.
            Map<String, Object> arguments = new HashMap<>(2);
            Map<String, Object> userNameArgument = new HashMap<>(2);
            userNameArgument.put("kind", "Variable");
            userNameArgument.put("variableName", "user_name");
            arguments.put("user_name", Collections.unmodifiableMap(userNameArgument));
            Map<String, Object> idFilmArgument = new HashMap<>(2);
            idFilmArgument.put("kind", "Variable");
            idFilmArgument.put("variableName", "id_film");
            arguments.put("id_film", Collections.unmodifiableMap(idFilmArgument));
            // The only field, at index 0, is an optional string, so a null report is accepted.
            $responseFields = new ResponseField[] {
                    ResponseField.forString("getReport", "getReport", Collections.unmodifiableMap(arguments), true, Collections.emptyList())
            };
        }

        /**
         * The raw string value returned by the server, or null.
         */
        public final String getReport;

        public volatile String $toString;

        public volatile int $hashCode;

        public volatile boolean $hashCodeMemoized;

        public Data(String getReport) {
            this.getReport = getReport;
        }


        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], getReport);
                }
            };
        }

        @Override
        public String toString() {
            // Built on the first call and cached; it cannot go stale because getReport is final.
            if ($toString == null) {
                $toString = "Data{"
                        + "getReport=" + getReport
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                return ((this.getReport == null) ? (that.getReport == null) : this.getReport.equals(that.getReport));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // With a null report the hash is 1 * 1000003 ^ 0 = 1000003. The flag keeps the result
            // cached even when the hash is 0.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (getReport == null) ? 0 : getReport.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper {
            @Override
            public Object map(ResponseReader reader) {
                // Reads the single string at index 0; a missing or null value gives a Data holding
                // null.
                final String getReport = reader.readString($responseFields[0]);
                return new Data(getReport);
            }
        }
    }
};
