/*
 * Defines one GraphQL query operation that looks up a single user record by a user_name string,
 * for use with the Apollo Android runtime. The query object holds a Variables instance whose map
 * and marshaller both carry the single user_name input. Responses are parsed by Data.Mapper, which
 * hands the nested object to GetUserMetadata.Mapper. The marshaller() methods walk the same path
 * in reverse to write the objects back out. Data and GetUserMetadata are immutable value objects
 * whose toString and hashCode results are computed once and then cached.
 */
package com.amazonaws.amplify.generated.graphql;

import type.UserType;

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
import com.apollographql.apollo.api.internal.Utils;

/**
 * Query operation whose raw and wrapped data types are both Data, so the runtime needs no
 * conversion step after parsing.
 */
public final class GetUserMetadataQuery implements Query<GetUserMetadataQuery.Data, GetUserMetadataQuery.Data, GetUserMetadataQuery.Variables> {

    /**
     * Single shared name instance; the string must match the operation name declared in
     * queryDocument.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        public String name() {
            return "GetUserMetadata";
        }
    };

    public final GetUserMetadataQuery.Variables variables;

    /**
     * A null user_name is accepted, because the variable is declared as a nullable String, and it
     * is still sent as an explicit null entry.
     */
    public GetUserMetadataQuery(String user_name) {
        variables = new GetUserMetadataQuery.Variables(user_name);
    }

    public OperationName name() {
        return OPERATION_NAME;
    }

    public String operationId() {
        return "c84e7bcf7bd6b685e6b8305d55b8153361f4c72923060de141363c9dc905bd13";
    }

    /**
     * The selection set lists the same fields, in the same order, as
     * GetUserMetadata.$responseFields. A field added here is not read back unless it also gets a
     * ResponseField, a constructor parameter and a read in the Mapper.
     */
    public String queryDocument() {
        return "query GetUserMetadata($user_name: String) {\n"
                + "  getUserMetadata(user_name: $user_name) {\n"
                + "    __typename\n"
                + "    name\n"
                + "    email\n"
                + "    user_name\n"
                + "    user_type\n"
                + "    id_firm\n"
                + "    defaulting\n"
                + "    block_image_download\n"
                + "    type\n"
                + "  }\n"
                + "}";
    }

    public Variables variables() {
        return variables;
    }

    /**
     * A new Mapper is returned on each call, so no parsing state is shared between responses.
     */
    public ResponseFieldMapper<GetUserMetadataQuery.Data> responseFieldMapper() {
        return new GetUserMetadataQuery.Data.Mapper();
    }

    /**
     * Returns its argument unchanged, because Data already serves as the wrapped result type.
     */
    public Data wrapData(Data data) {
        return (GetUserMetadataQuery.Data) data;
    }

    public static GetUserMetadataQuery.Builder builder() {
        return new GetUserMetadataQuery.Builder();
    }

    /**
     * Mutable helper. build() passes whatever user_name was last set, or null if it was never set.
     */
    public static final class Builder {

        public String user_name;

        public Builder user_name(String user_name) {
            this.user_name = user_name;
            return this;
        }

        public GetUserMetadataQuery build() {
            return new GetUserMetadataQuery(user_name);
        }
    }

    public static final class Variables extends Operation.Variables {

        public final String user_name;

        /**
         * The LinkedHashMap keeps keys in insertion order. Marking it transient keeps it out of
         * Java serialization.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        public Variables(String user_name) {
            this.user_name = user_name;
            this.valueMap.put("user_name", user_name);
        }

        /**
         * Writes under the same key as valueMap. Both must match the $user_name variable in
         * queryDocument, or the server receives an undeclared variable.
         */
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("user_name", user_name);
                }
            };
        }

        /**
         * Callers get a read-only view, so the variable set cannot be changed after construction.
         */
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }
    }

    public static class Data implements Operation.Data {

        public static final ResponseField[] $responseFields;

        // The getUserMetadata field takes its user_name argument from the query variable of the same name
        static {
            Map<String, Object> arguments = new HashMap<>(1);
            Map<String, Object> userNameArgument = new HashMap<>(2);
            userNameArgument.put("kind", "Variable");
            userNameArgument.put("variableName", "user_name");
            arguments.put("user_name", Collections.unmodifiableMap(userNameArgument));
            // The optional flag is true, so a missing or null getUserMetadata result is accepted
            // and stored as null rather than failing the parse.
            $responseFields = new ResponseField[] {
                    ResponseField.forObject("getUserMetadata", "getUserMetadata", Collections.unmodifiableMap(arguments), true,
                            Collections.emptyList())
            };
        }

        public final GetUserMetadataQuery.GetUserMetadata getUserMetadata;

        /**
         * Cached toString result. It is volatile so that a value built on one thread is seen by
         * others; a race only rebuilds the same string, because every field it reads is final.
         */
        public volatile String $toString;

        public volatile int $hashCode;

        /**
         * A separate flag is needed because zero could be a real hash value, so $hashCode alone
         * cannot signal whether it was computed.
         */
        public volatile boolean $hashCodeMemoized;

        public Data(GetUserMetadataQuery.GetUserMetadata getUserMetadata) {
            this.getUserMetadata = getUserMetadata;
        }

        public GetUserMetadataQuery.GetUserMetadata getUserMetadata() {
            return this.getUserMetadata;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    // A null nested object is written as null instead of calling its marshaller.
                    writer.writeObject($responseFields[0], getUserMetadata != null ? getUserMetadata.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                        + "getUserMetadata=" + getUserMetadata
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetUserMetadataQuery.Data) {
                GetUserMetadataQuery.Data that = (GetUserMetadataQuery.Data) o;
                // Equality depends only on the nested object, with two nulls counting as equal.
                return (this.getUserMetadata == null) ? (that.getUserMetadata == null) : this.getUserMetadata.equals(that.getUserMetadata);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // With a single field, the result is 1000003 XOR the child's hash. For a null
                // child that gives 1000003.
                int h = 1;
                h *= 1000003;
                h ^= (getUserMetadata == null) ? 0 : getUserMetadata.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Holds one nested mapper that is reused for every response this Mapper parses.
         */
        public static final class Mapper implements ResponseFieldMapper {
            public final GetUserMetadataQuery.GetUserMetadata.Mapper getUserMetadataFieldMapper = new GetUserMetadataQuery.GetUserMetadata.Mapper();

            @Override
            public Object map(ResponseReader reader) {
                // The cast holds because the ObjectReader below always returns the result of
                // GetUserMetadata.Mapper.
                final GetUserMetadataQuery.GetUserMetadata getUserMetadata = (GetUserMetadataQuery.GetUserMetadata) reader.readObject($responseFields[0], new ResponseReader.ObjectReader() {
                    @Override
                    public Object read(ResponseReader reader) {
                        return getUserMetadataFieldMapper.map(reader);
                    }
                });
                return new GetUserMetadataQuery.Data(getUserMetadata);
            }
        }
    }

    public static class GetUserMetadata {

        /**
         * Read by position: index 0 is __typename through index 8 is type, and both the marshaller
         * and the Mapper depend on this order. Only __typename is non-optional; every other field
         * may come back null.
         */
        public static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("name", "name", null, true, Collections.emptyList()),
                ResponseField.forString("email", "email", null, true, Collections.emptyList()),
                ResponseField.forString("user_name", "user_name", null, true, Collections.emptyList()),
                ResponseField.forString("user_type", "user_type", null, true, Collections.emptyList()),
                ResponseField.forString("id_firm", "id_firm", null, true, Collections.emptyList()),
                ResponseField.forBoolean("defaulting", "defaulting", null, true, Collections.emptyList()),
                ResponseField.forBoolean("block_image_download", "block_image_download", null, true, Collections.emptyList()),
                ResponseField.forString("type", "type", null, true, Collections.emptyList())
        };

        public final String __typename;

        public final String name;

        public final String email;

        public final String user_name;

        public final String user_type;

        public final String id_firm;

        public final Boolean defaulting;

        public final Boolean block_image_download;

        /**
         * Carried as a string on the wire but held as the UserType enum.
         */
        public final UserType type;

        public volatile String $toString;

        public volatile int $hashCode;

        public volatile boolean $hashCodeMemoized;

        public GetUserMetadata(String __typename, String name, String email, String user_name, String user_type, String id_firm, Boolean defaulting, Boolean block_image_download, UserType type) {
            // Rejects a null __typename up front. equals and hashCode then rely on it without null
            // checks.
            Utils.checkNotNull(__typename, "__typename == null");
            this.__typename = __typename;
            this.name = name;
            this.email = email;
            this.user_name = user_name;
            this.user_type = user_type;
            this.id_firm = id_firm;
            this.defaulting = defaulting;
            this.block_image_download = block_image_download;
            this.type = type;
        }

        public String name() {
            return this.name;
        }

        public String email() {
            return this.email;
        }

        public String user_name() {
            return this.user_name;
        }

        public Boolean defaulting() {
            return this.defaulting;
        }

        public Boolean block_image_download() {
            return this.block_image_download;
        }

        public UserType type() {
            return this.type;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], name);
                    writer.writeString($responseFields[2], email);
                    writer.writeString($responseFields[3], user_name);
                    writer.writeString($responseFields[4], user_type);
                    writer.writeString($responseFields[5], id_firm);
                    writer.writeBoolean($responseFields[6], defaulting);
                    writer.writeBoolean($responseFields[7], block_image_download);
                    // Writes the enum constant's name, which matches the UserType.valueOf call in
                    // the Mapper, so a marshalled object parses back to an equal one.
                    writer.writeString($responseFields[8], type != null ? type.name() : null);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "GetUserMetadata{"
                        + "__typename=" + __typename + ", "
                        + "name=" + name + ", "
                        + "email=" + email + ", "
                        + "user_name=" + user_name + ", "
                        + "user_type=" + user_type + ", "
                        + "id_firm=" + id_firm + ", "
                        + "defaulting=" + defaulting + ", "
                        + "block_image_download=" + block_image_download + ", "
                        + "type=" + type
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetUserMetadataQuery.GetUserMetadata) {
                GetUserMetadataQuery.GetUserMetadata that = (GetUserMetadataQuery.GetUserMetadata) o;
                // __typename is compared directly because the constructor guarantees it is
                // non-null. Each other field treats two nulls as equal.
                return this.__typename.equals(that.__typename)
                        && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
                        && ((this.email == null) ? (that.email == null) : this.email.equals(that.email))
                        && ((this.user_name == null) ? (that.user_name == null) : this.user_name.equals(that.user_name))
                        && ((this.user_type == null) ? (that.user_type == null) : this.user_type.equals(that.user_type))
                        && ((this.id_firm == null) ? (that.id_firm == null) : this.id_firm.equals(that.id_firm))
                        && ((this.defaulting == null) ? (that.defaulting == null) : this.defaulting.equals(that.defaulting))
                        && ((this.block_image_download == null) ? (that.block_image_download == null) : this.block_image_download.equals(that.block_image_download))
                        && ((this.type == null) ? (that.type == null) : this.type.equals(that.type));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // For each of the nine fields, in declaration order, multiply by 1000003 and then
                // XOR in the field's hash, with null contributing 0. After the first step h is
                // 1000003 ^ __typename.hashCode(), and int overflow simply wraps.
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (name == null) ? 0 : name.hashCode();
                h *= 1000003;
                h ^= (email == null) ? 0 : email.hashCode();
                h *= 1000003;
                h ^= (user_name == null) ? 0 : user_name.hashCode();
                h *= 1000003;
                h ^= (user_type == null) ? 0 : user_type.hashCode();
                h *= 1000003;
                h ^= (id_firm == null) ? 0 : id_firm.hashCode();
                h *= 1000003;
                h ^= (defaulting == null) ? 0 : defaulting.hashCode();
                h *= 1000003;
                h ^= (block_image_download == null) ? 0 : block_image_download.hashCode();
                h *= 1000003;
                h ^= (type == null) ? 0 : type.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads the fields in the $responseFields order and builds one immutable GetUserMetadata.
         */
        public static final class Mapper implements ResponseFieldMapper<GetUserMetadataQuery.GetUserMetadata> {
            @Override
            public GetUserMetadataQuery.GetUserMetadata map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String name = reader.readString($responseFields[1]);
                final String email = reader.readString($responseFields[2]);
                final String user_name = reader.readString($responseFields[3]);
                final String user_type = reader.readString($responseFields[4]);
                final String id_firm = reader.readString($responseFields[5]);
                final Boolean defaulting = reader.readBoolean($responseFields[6]);
                final Boolean block_image_download = reader.readBoolean($responseFields[7]);
                final String typeName = reader.readString($responseFields[8]);
                // A null type string stays null. A non-null string that is not exactly a UserType
                // constant name makes valueOf throw IllegalArgumentException, which fails the
                // whole parse.
                final UserType type = typeName == null ? null : UserType.valueOf(typeName);
                return new GetUserMetadataQuery.GetUserMetadata(__typename, name, email, user_name, user_type, id_firm, defaulting, block_image_download, type);
            }
        }
    }
}
