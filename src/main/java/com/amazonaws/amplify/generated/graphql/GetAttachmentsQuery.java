/*
 * Defines the GetAttachments GraphQL query for the Apollo client: it takes a user name and a film
 * id, sends the query text with those variables, and reads back a list of attachments, each with
 * name, url and expire strings. Variables holds the inputs both as a map and as a marshaller that
 * writes them out. responseFieldMapper returns Data.Mapper, which reads the list field and hands
 * each element to GetAttachment.Mapper. Data and GetAttachment also write themselves back out
 * through marshallers built on the same $responseFields arrays, so reading and writing share one
 * field description.
 */
package com.amazonaws.amplify.generated.graphql;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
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

public final class GetAttachmentsQuery implements Query<GetAttachmentsQuery.Data, GetAttachmentsQuery.Data, GetAttachmentsQuery.Variables> {
    /**
     * Fixed identifier returned by operationId(); it is the same for every instance of this query.
     */
    public static final String OPERATION_ID = "268ccee89628aa4bae8c25f82e2d5513f5180daa3b177b04a0e3de4252b1949a";

    /**
     * Shared name object; name() returns this one instance every time.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        public String name() {
            return "GetAttachments";
        }
    };

    public final GetAttachmentsQuery.Variables variables;

    /**
     * Either argument may be null. Both are stored in Variables and written as they are, and the
     * query text declares both as nullable String.
     */
    public GetAttachmentsQuery(String user_name, String id_film) {
        this.variables = new GetAttachmentsQuery.Variables(user_name, id_film);
    }

    public String operationId() {
        return GetAttachmentsQuery.OPERATION_ID;
    }

    public String queryDocument() {
        // The $-variable names here must match the keys that Variables writes. The selected fields
        // must match the ResponseField entries in Data and GetAttachment.
        return "query GetAttachments($user_name: String, $id_film: String) {\n" +
                "  getAttachments(user_name: $user_name, id_film: $id_film) {\n" +
                "    __typename\n" +
                "    name\n" +
                "    url\n" +
                "    expire\n" +
                "  }\n" +
                "}";
    }

    public OperationName name() {
        return GetAttachmentsQuery.OPERATION_NAME;
    }

    /**
     * Returns a new mapper on each call. The client uses it to turn the response into Data.
     */
    public ResponseFieldMapper<GetAttachmentsQuery.Data> responseFieldMapper() {
        return new GetAttachmentsQuery.Data.Mapper();
    }

    public Variables variables() {
        return this.variables;
    }

    /**
     * Data is passed straight through because the query's data type and wrapped type are the same
     * class.
     */
    public Data wrapData(Data data) {
        return (GetAttachmentsQuery.Data)data;
    }

    public static GetAttachmentsQuery.Builder builder() {
        return new GetAttachmentsQuery.Builder();
    }

    public static final class Builder {
        public String user_name;
        public String id_film;
    }

    /**
     * Top-level result. It holds the getAttachments list, which may be null because the field is
     * declared optional.
     */
    public static class Data implements Operation.Data {
        /**
         * One entry describing the getAttachments list field, built once in the static block. Both
         * the mapper and the marshaller read it at index 0.
         */
        public static final ResponseField[] $responseFields;
        public final List<GetAttachmentsQuery.GetAttachment> getAttachments;

        /**
         * Lazily filled cache for toString. It is volatile so a value stored by one thread is
         * visible to others.
         */
        public volatile String $toString;

        public volatile int $hashCode;

        /**
         * Set only after $hashCode is stored, so a reader that sees true also gets the computed
         * hash.
         */
        public volatile boolean $hashCodeMemoized;

        static {
            // Each argument is marked as kind Variable and names the variable to read. The client
            // then fills id_film and user_name from Variables instead of taking literal values.
            Map<String, Object> arguments = new HashMap<>(2);
            Map<String, Object> idFilmArgument = new HashMap<>(2);
            idFilmArgument.put("kind", "Variable");
            idFilmArgument.put("variableName", "id_film");
            arguments.put("id_film", Collections.unmodifiableMap(idFilmArgument));
            Map<String, Object> userNameArgument = new HashMap<>(2);
            userNameArgument.put("kind", "Variable");
            userNameArgument.put("variableName", "user_name");
            arguments.put("user_name", Collections.unmodifiableMap(userNameArgument));
            // The true flag marks the list as optional, which matches the nullable getAttachments
            // field.
            $responseFields = new ResponseField[]{ResponseField.forList("getAttachments", "getAttachments", Collections.unmodifiableMap(arguments), true, Collections.emptyList())};
        }

        public Data(List<GetAttachmentsQuery.GetAttachment> getAttachments) {
            this.getAttachments = getAttachments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    // Each item is cast to GetAttachment and written as a nested object through
                    // its own marshaller, so the list may hold only GetAttachment instances.
                    writer.writeList($responseFields[0], getAttachments, new ResponseWriter.ListWriter() {
                        public void write(Object item, ResponseWriter.ListItemWriter listItemWriter) {
                            listItemWriter.writeObject(((GetAttachmentsQuery.GetAttachment) item).marshaller());
                        }
                    });
                }
            };
        }

        public String toString() {
            // Built once from the list's own toString and then reused on later calls.
            if (this.$toString == null) {
                this.$toString = "Data{"
                        + "getAttachments=" + getAttachments
                        + "}";
            }
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetAttachmentsQuery.Data) {
                GetAttachmentsQuery.Data that = (GetAttachmentsQuery.Data) o;
                // Two Data objects are equal when both lists are null or when the lists are equal
                // element by element.
                return (this.getAttachments == null ? that.getAttachments == null : this.getAttachments.equals(that.getAttachments));
            }
            return false;
        }

        public int hashCode() {
            // Starts at 1, multiplies by 1000003 and XORs in the list's hash, using 0 for a null
            // list. For example, a null list gives 1000003.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (this.getAttachments == null) ? 0 : this.getAttachments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper {
            /**
             * Created once per Data.Mapper and reused for every element of the list.
             */
            public final GetAttachmentsQuery.GetAttachment.Mapper getAttachmentFieldMapper = new GetAttachmentsQuery.GetAttachment.Mapper();

            /**
             * Reads the getAttachments list and turns each element object into a GetAttachment
             * through the shared mapper above.
             */
            public Object map(ResponseReader reader) {
                return new GetAttachmentsQuery.Data(reader.readList($responseFields[0], new ResponseReader.ListReader() {
                    public Object read(ResponseReader.ListItemReader reader) {
                        return reader.readObject(new ResponseReader.ObjectReader() {
                            public Object read(ResponseReader reader) {
                                return getAttachmentFieldMapper.map(reader);
                            }
                        });
                    }
                }));
            }
        }
    }

    public static class GetAttachment {
        /**
         * The mapper reads and the marshaller writes in this order: index 0 __typename, 1 name, 2
         * url, 3 expire. Each field is declared non-optional (false).
         */
        public static final ResponseField[] $responseFields = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("name", "name", null, false, Collections.emptyList()), ResponseField.forString("url", "url", null, false, Collections.emptyList()), ResponseField.forString("expire", "expire", null, false, Collections.emptyList())};
        public final String __typename;
        public final String name;
        public final String url;
        public final String expire;

        public volatile String $toString;

        public volatile int $hashCode;

        public volatile boolean $hashCodeMemoized;

        public GetAttachment(String __typename, String name, String url, String expire) {
            // Each checkNotNull throws if its value is null, so a reply missing any of the four
            // fields fails during mapping and never yields a partial object.
            Utils.checkNotNull(__typename, "__typename == null");
            this.__typename = __typename;
            Utils.checkNotNull(name, "name == null");
            this.name = name;
            Utils.checkNotNull(url, "url == null");
            this.url = url;
            Utils.checkNotNull(expire, "expire == null");
            this.expire = expire;
        }

        public String name() {
            return this.name;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], name);
                    writer.writeString($responseFields[2], url);
                    writer.writeString($responseFields[3], expire);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "GetAttachment{"
                        + "__typename=" + __typename + ", "
                        + "name=" + name + ", "
                        + "url=" + url + ", "
                        + "expire=" + expire
                        + "}";
            }
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetAttachmentsQuery.GetAttachment) {
                GetAttachmentsQuery.GetAttachment that = (GetAttachmentsQuery.GetAttachment) o;
                // No null checks are needed here because the constructor rejects nulls for all
                // four fields.
                return this.__typename.equals(that.__typename)
                        && this.name.equals(that.name)
                        && this.url.equals(that.url)
                        && this.expire.equals(that.expire);
            }
            return false;
        }

        public int hashCode() {
            // Uses the same multiply-by-1000003-then-XOR fold as Data over the four fields in
            // declaration order, so the order of the fields changes the result.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.name.hashCode();
                h *= 1000003;
                h ^= this.url.hashCode();
                h *= 1000003;
                h ^= this.expire.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetAttachmentsQuery.GetAttachment> {
            /**
             * Reads the values in $responseFields order and passes them by position to the
             * constructor, which must keep the same parameter order.
             */
            public GetAttachmentsQuery.GetAttachment map(ResponseReader reader) {
                return new GetAttachmentsQuery.GetAttachment(reader.readString($responseFields[0]), reader.readString($responseFields[1]), reader.readString($responseFields[2]), reader.readString($responseFields[3]));
            }
        }
    }

    /**
     * Query inputs, kept both as fields for the marshaller and in an insertion-ordered map for
     * valueMap().
     */
    public static final class Variables extends Operation.Variables {
        public final String user_name;
        public final String id_film;
        /**
         * LinkedHashMap keeps user_name ahead of id_film. transient leaves the map out of Java
         * serialization.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap();

        public Variables(String user_name, String id_film) {
            this.user_name = user_name;
            this.id_film = id_film;
            this.valueMap.put("user_name", user_name);
            this.valueMap.put("id_film", id_film);

        }

        public Map<String, Object> valueMap() {
            // Returns a read-only view, so puts through it throw UnsupportedOperationException.
            return Collections.unmodifiableMap(this.valueMap);
        }

        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Null values are passed to writeString as they are. The keys must match the
                    // $-variables in queryDocument().
                    writer.writeString("user_name", user_name);
                    writer.writeString("id_film", id_film);
                }
            };
        }
    }
}
