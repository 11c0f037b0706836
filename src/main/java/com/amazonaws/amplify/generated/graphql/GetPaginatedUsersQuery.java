/*
 * Describes one GraphQL query that fetches a paged list of users filtered by four optional string
 * arguments, and turns the JSON response into immutable Java objects. The caller builds the query
 * with the four values, which are held in Variables and written out as input fields. The client
 * sends queryDocument with those variables and then runs the mapper from responseFieldMapper.
 * Data.Mapper reads the top-level getPaginatedUsers object, GetPaginatedUsers.Mapper reads the
 * count and the user list, and User.Mapper reads each list item. Each value class can also write
 * itself back through its marshaller, using the same $responseFields array the mapper reads.
 */
package com.amazonaws.amplify.generated.graphql;

import type.UserType;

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

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GetPaginatedUsersQuery implements Query<GetPaginatedUsersQuery.Data, GetPaginatedUsersQuery.Data, GetPaginatedUsersQuery.Variables> {
    /**
     * The name must match the operation name inside queryDocument, "GetPaginatedUsers".
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "GetPaginatedUsers";
        }
    };

    public final Variables variables;

    /**
     * Any argument may be null; a null is still sent as an explicit variable rather than being
     * left out.
     */
    public GetPaginatedUsersQuery (String id_film, String user_name, String search, String page) {
        variables = new Variables(id_film, user_name, search, page);
    }
    @Override
    public String operationId() {
        return "227e01468e195db2c9c3bc6373117a4f3f8699e6b520d94a0383973c771336da";
    }

    @Override
    public String queryDocument() {
        // Every selected object also asks for __typename, because GetPaginatedUsers and User
        // require that field to be non-null when they are built. The field order here is the order
        // the $responseFields arrays follow.
        return "query GetPaginatedUsers($id_film: String, $user_name: String, $search: String, $page: String) {\n" +
                "  getPaginatedUsers(id_film: $id_film, user_name: $user_name, search: $search, page: $page) {\n" +
                "    __typename\n" +
                "    users_count\n" +
                "    users {\n" +
                "      __typename\n" +
                "      name\n" +
                "      email\n" +
                "      user_name\n" +
                "      user_type\n" +
                "      id_firm\n" +
                "      defaulting\n" +
                "      block_image_download\n" +
                "      type\n" +
                "    }\n" +
                "  }\n" +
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
        // The data type and the wrapped type are both Data, so the object is returned as is.
        return (Data) data;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Variables extends Operation.Variables {
        /**
         * A LinkedHashMap keeps the variables in the order they were put: id_film, user_name,
         * search, page. It is transient, so plain Java serialization does not include it.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        public final String id_film;

        public final String user_name;

        public final String search;

        public final String page;

        /**
         * All four keys are put even when their values are null, so valueMap always has exactly
         * four entries.
         */
        public Variables(String id_film, String user_name, String search, String page) {
            this.id_film = id_film;
            this.user_name = user_name;
            this.search = search;
            this.page = page;
            this.valueMap.put("id_film", id_film);
            this.valueMap.put("user_name", user_name);
            this.valueMap.put("search", search);
            this.valueMap.put("page", page);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            // Writes each variable under the same name that queryDocument declares. A null value
            // is passed on to the writer rather than skipped.
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("id_film", id_film);
                    writer.writeString("user_name", user_name);
                    writer.writeString("search", search);
                    writer.writeString("page", page);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view of the backing map, so callers cannot add or remove
            // variables.
            return Collections.unmodifiableMap(valueMap);
        }

    }

    /**
     * Only holds the four values in public fields; nothing in this class builds a query from them.
     */
    public static final class Builder {
        public String id_film;
        public String user_name;
        public String search;
        public String page;
    }

    public static class Data implements Operation.Data {

        public static final ResponseField[] $responseFields;

        static {
            // Builds the argument map for the getPaginatedUsers field. Each argument is a small
            // map with kind "Variable" and the variable name, which ties the field argument to the
            // query variable of the same name. Each inner map is wrapped read-only before it is
            // stored.
            Map<String, Object> arguments = new HashMap<>(4);
            Map<String, Object> searchArgument = new HashMap<>(2);
            searchArgument.put("kind", "Variable");
            searchArgument.put("variableName", "search");
            arguments.put("search", Collections.unmodifiableMap(searchArgument));
            Map<String, Object> idFilmArgument = new HashMap<>(2);
            idFilmArgument.put("kind", "Variable");
            idFilmArgument.put("variableName", "id_film");
            arguments.put("id_film", Collections.unmodifiableMap(idFilmArgument));
            Map<String, Object> userNameArgument = new HashMap<>(2);
            userNameArgument.put("kind", "Variable");
            userNameArgument.put("variableName", "user_name");
            arguments.put("user_name", Collections.unmodifiableMap(userNameArgument));
            Map<String, Object> pageArgument = new HashMap<>(2);
            pageArgument.put("kind", "Variable");
            pageArgument.put("variableName", "page");
            arguments.put("page", Collections.unmodifiableMap(pageArgument));
            // Index 0 is the only entry, and both the marshaller and the Mapper read it by that
            // index. The true flag marks the field as optional, so a null object is accepted.
            $responseFields = new ResponseField[] {
                    ResponseField.forObject("getPaginatedUsers", "getPaginatedUsers", Collections.unmodifiableMap(arguments), true, Collections.emptyList())
            };
        }

        public final GetPaginatedUsers getPaginatedUsers;

        /**
         * Cached toString text, built on the first call. All fields are final, so the cached text
         * never goes stale.
         */
        public volatile String $toString;

        public volatile int $hashCode;

        /**
         * A separate flag is needed because 0 can be a real hash value, so $hashCode == 0 cannot
         * mean "not computed yet".
         */
        public volatile boolean $hashCodeMemoized;

        public Data(GetPaginatedUsers getPaginatedUsers) {
            this.getPaginatedUsers = getPaginatedUsers;
        }

        public GetPaginatedUsers getPaginatedUsers() {
            return this.getPaginatedUsers;
        }


        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null getPaginatedUsers is written as a null object instead of calling
                    // marshaller on null.
                    writer.writeObject($responseFields[0], getPaginatedUsers != null ? getPaginatedUsers.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                        + "getPaginatedUsers=" + getPaginatedUsers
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
                // Two Data objects are equal when both hold null or their GetPaginatedUsers values
                // are equal.
                return ((this.getPaginatedUsers == null) ? (that.getPaginatedUsers == null) : this.getPaginatedUsers.equals(that.getPaginatedUsers));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash is computed once and then reused. With a null getPaginatedUsers it is 1 *
            // 1000003 ^ 0 = 1000003.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (getPaginatedUsers == null) ? 0 : getPaginatedUsers.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper {
            /**
             * One field mapper is created per Mapper and reused for every response that Mapper
             * reads.
             */
            public final GetPaginatedUsers.Mapper getPaginatedUsersFieldMapper = new GetPaginatedUsers.Mapper();

            @Override
            public Object map(ResponseReader reader) {
                // readObject hands the nested reader to GetPaginatedUsers.Mapper, and the result
                // is cast back. When the response field is null, the value stays null.
                final GetPaginatedUsers getPaginatedUsers = (GetPaginatedUsers) reader.readObject($responseFields[0], new ResponseReader.ObjectReader() {
                    @Override
                    public Object read(ResponseReader reader) {
                        return getPaginatedUsersFieldMapper.map(reader);
                    }
                });
                return new Data(getPaginatedUsers);
            }
        }
    }

    public static class GetPaginatedUsers {

        /**
         * The index of each entry is used by both the marshaller and the Mapper: 0 is __typename,
         * which is not optional; 1 is users_count; 2 is users.
         */
        public static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("users_count", "users_count", null, true, Collections.emptyList()),
                ResponseField.forList("users", "users", null, true, Collections.emptyList())
        };

        public final String __typename;

        /**
         * The count is kept as the string that was read, not converted to a number.
         */
        public final String users_count;

        public final List<User> users;

        public volatile String $toString;

        public volatile int $hashCode;

        public volatile boolean $hashCodeMemoized;

        /**
         * A null __typename is rejected with the message "__typename == null". users_count and
         * users may be null.
         */
        public GetPaginatedUsers(String __typename, String users_count, List<User> users) {
            Utils.checkNotNull(__typename, "__typename == null");
            this.__typename = __typename;
            this.users_count = users_count;
            this.users = users;
        }

        public String users_count() {
            return this.users_count;
        }

        public List<User> users() {
            return this.users;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], users_count);
                    // Each list element is written as a nested object by its own User marshaller.
                    writer.writeList($responseFields[2], users, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
                            listItemWriter.writeObject(((User) value).marshaller());
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "GetPaginatedUsers{"
                        + "__typename=" + __typename + ", "
                        + "users_count=" + users_count + ", "
                        + "users=" + users
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetPaginatedUsers) {
                GetPaginatedUsers that = (GetPaginatedUsers) o;
                // __typename is compared without a null check, which relies on the constructor's
                // non-null guarantee.
                return this.__typename.equals(that.__typename)
                        && ((this.users_count == null) ? (that.users_count == null) : this.users_count.equals(that.users_count))
                        && ((this.users == null) ? (that.users == null) : this.users.equals(that.users));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same scheme as Data.hashCode: for each field, multiply by 1000003 and then XOR in
            // that field's hash (0 for null), in field order.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= (users_count == null) ? 0 : users_count.hashCode();
                h *= 1000003;
                h ^= (users == null) ? 0 : users.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetPaginatedUsers> {
            public final User.Mapper userFieldMapper = new User.Mapper();

            @Override
            public GetPaginatedUsers map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String users_count = reader.readString($responseFields[1]);
                // Each list item is read as an object and mapped by the one shared
                // userFieldMapper. The resulting list follows the order of the response.
                final List<User> users = reader.readList($responseFields[2], new ResponseReader.ListReader() {
                    @Override
                    public Object read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader() {
                            @Override
                            public Object read(ResponseReader reader) {
                                return userFieldMapper.map(reader);
                            }
                        });
                    }
                });
                return new GetPaginatedUsers(__typename, users_count, users);
            }
        }
    }

    public static class User {

        /**
         * The indexes 0 to 8 are shared by the marshaller and the Mapper. Only __typename is
         * required. defaulting and block_image_download are booleans, and type is sent as a
         * string.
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
         * Enum form of the string field "type"; it is converted in the Mapper and back in the
         * marshaller.
         */
        public final UserType type;

        public volatile String $toString;

        public volatile int $hashCode;

        public volatile boolean $hashCodeMemoized;

        /**
         * A null __typename is rejected. Every other argument may be null, including the Boolean
         * flags, which stay unset rather than becoming false.
         */
        public User(String __typename, String name, String email, String user_name, String user_type, String id_firm, Boolean defaulting, Boolean block_image_download, UserType type) {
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

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], name);
                    writer.writeString($responseFields[2], email);
                    writer.writeString($responseFields[3], user_name);
                    writer.writeString($responseFields[4], user_type);
                    writer.writeString($responseFields[5], id_firm);
                    writer.writeBoolean($responseFields[6], defaulting);
                    writer.writeBoolean($responseFields[7], block_image_download);
                    // The enum is written as its constant name, the same string that
                    // UserType.valueOf accepts when reading, so mapping and marshalling
                    // round-trip.
                    writer.writeString($responseFields[8], type != null ? type.name() : null);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "User{"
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
            if (o instanceof User) {
                User that = (User) o;
                // Compares __typename directly and every other field with a null-aware check; two
                // nulls count as equal.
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
            // Folds the nine fields in declaration order. Only __typename is used unconditionally,
            // because it can never be null.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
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

        public static final class Mapper implements ResponseFieldMapper<User> {
            @Override
            public User map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String name = reader.readString($responseFields[1]);
                final String email = reader.readString($responseFields[2]);
                final String user_name = reader.readString($responseFields[3]);
                final String user_type = reader.readString($responseFields[4]);
                final String id_firm = reader.readString($responseFields[5]);
                final Boolean defaulting = reader.readBoolean($responseFields[6]);
                final Boolean block_image_download = reader.readBoolean($responseFields[7]);
                // type is read as a plain string first, so that null can be handled before it
                // becomes an enum.
                final String type = reader.readString($responseFields[8]);
                // UserType.valueOf throws IllegalArgumentException if the string is not the exact
                // name of a constant, so an unknown type fails the whole mapping.
                return new User(__typename, name, email, user_name, user_type, id_firm, defaulting, block_image_download, type != null ? UserType.valueOf(type) : null);
            }
        }
    }
}
