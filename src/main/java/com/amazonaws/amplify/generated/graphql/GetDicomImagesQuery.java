/*
 * Defines the GetDicomImagesQuery GraphQL operation for the Apollo client: given a user name and a
 * film id, it asks for a list of entries, each with an optional name and an optional list of url
 * strings. Callers build it either with the constructor or through Builder, whose setters chain
 * and whose build() passes both values to the constructor. Variables supplies the inputs.
 * Data.Mapper reads the list field and hands each element to GetDicomImage.Mapper, which also
 * reads the nested string list. The same $responseFields arrays drive both reading and the
 * marshallers that write the objects back out.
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

public final class GetDicomImagesQuery implements Query<GetDicomImagesQuery.Data, GetDicomImagesQuery.Data, GetDicomImagesQuery.Variables> {
    /**
     * Fixed identifier returned by operationId(); every instance of this query shares it.
     */
    public static final String OPERATION_ID = "0cb3fb30433cbc87ab545f310bc5176f3210ae46cc7c841c51b75ea91212ec70";

    public static final OperationName OPERATION_NAME = new OperationName() {
        public String name() {
            return "GetDicomImages";
        }
    };

    public final GetDicomImagesQuery.Variables variables;

    /**
     * Both arguments may be null, since the query text declares them as nullable String.
     */
    public GetDicomImagesQuery(String user_name, String id_film) {
        this.variables = new GetDicomImagesQuery.Variables(user_name, id_film);
    }

    public String operationId() {
        return GetDicomImagesQuery.OPERATION_ID;
    }

    public String queryDocument() {
        // Each entry asks only for name and urls. These names must agree with
        // GetDicomImage.$responseFields, and the variables must agree with the keys Variables
        // writes.
        return "query GetDicomImages($user_name: String, $id_film: String) {\n" +
                "  getDicomImages(user_name: $user_name, id_film: $id_film) {\n" +
                "    __typename\n" +
                "    name\n" +
                "    urls\n" +
                "  }\n" +
                "}";
    }

    public OperationName name() {
        return GetDicomImagesQuery.OPERATION_NAME;
    }

    /**
     * Returns a new Data.Mapper on each call for the client to read the response with.
     */
    public ResponseFieldMapper<GetDicomImagesQuery.Data> responseFieldMapper() {
        return new GetDicomImagesQuery.Data.Mapper();
    }

    public Variables variables() {
        return this.variables;
    }

    /**
     * Data passes through as is because the data type and the wrapped type are the same class.
     */
    public Data wrapData(Data data) {
        return (GetDicomImagesQuery.Data)data;
    }

    public static GetDicomImagesQuery.Builder builder() {
        return new GetDicomImagesQuery.Builder();
    }

    public static final class Builder {
        public String user_name;
        public String id_film;

        /**
         * Each setter returns this so calls can chain, as in
         * builder().user_name(u).id_film(f).build(). A value that is never set stays null.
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
         * Creates a fresh query from the current values, so one builder can produce several
         * queries.
         */
        public GetDicomImagesQuery build() {
            return new GetDicomImagesQuery(user_name, id_film);
        }
    }

    public static class Data implements Operation.Data {
        /**
         * Single entry for the getDicomImages field, built in the static block. The mapper and the
         * marshaller both use it at index 0.
         */
        public static final ResponseField[] $responseFields;
        public final List<GetDicomImagesQuery.GetDicomImage> getDicomImages;

        public volatile String $toString;

        public volatile int $hashCode;

        public volatile boolean $hashCodeMemoized;

        static {
            // Each argument is marked kind Variable together with the variable name, so its value
            // comes from Variables and is not fixed in the field description.
            Map<String, Object> arguments = new HashMap<>(2);
            Map<String, Object> idFilmArgument = new HashMap<>(2);
            idFilmArgument.put("kind", "Variable");
            idFilmArgument.put("variableName", "id_film");
            arguments.put("id_film", Collections.unmodifiableMap(idFilmArgument));
            Map<String, Object> userNameArgument = new HashMap<>(2);
            userNameArgument.put("kind", "Variable");
            userNameArgument.put("variableName", "user_name");
            arguments.put("user_name", Collections.unmodifiableMap(userNameArgument));
            // The true flag makes the list optional, so Data accepts a null getDicomImages.
            $responseFields = new ResponseField[]{ResponseField.forList("getDicomImages", "getDicomImages", Collections.unmodifiableMap(arguments), true, Collections.emptyList())};
        }

        public Data(List<GetDicomImagesQuery.GetDicomImage> getDicomImages) {
            this.getDicomImages = getDicomImages;
        }

        public List<GetDicomImagesQuery.GetDicomImage> getDicomImages() {
            return this.getDicomImages;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    // Items are cast to GetDicomImage, so the list may hold only that type. Each
                    // item is written as a nested object.
                    writer.writeList($responseFields[0], getDicomImages, new ResponseWriter.ListWriter() {
                        public void write(Object item, ResponseWriter.ListItemWriter listItemWriter) {
                            listItemWriter.writeObject(((GetDicomImagesQuery.GetDicomImage) item).marshaller());
                        }
                    });
                }
            };
        }

        public String toString() {
            // Computed once from the list's own toString and cached for later calls.
            if (this.$toString == null) {
                this.$toString = "Data{"
                        + "getDicomImages=" + getDicomImages
                        + "}";
            }
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetDicomImagesQuery.Data) {
                GetDicomImagesQuery.Data that = (GetDicomImagesQuery.Data) o;
                // Equal when both lists are null or when the lists are equal element by element.
                return (this.getDicomImages == null ? that.getDicomImages == null : this.getDicomImages.equals(that.getDicomImages));
            }
            return false;
        }

        public int hashCode() {
            // A multiply-by-1000003-then-XOR fold starting at 1. A null list contributes 0, which
            // gives 1000003.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (this.getDicomImages == null) ? 0 : this.getDicomImages.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper {
            public final GetDicomImagesQuery.GetDicomImage.Mapper getDicomImageFieldMapper = new GetDicomImagesQuery.GetDicomImage.Mapper();

            /**
             * Reads the list and maps each element object through the single GetDicomImage.Mapper
             * held in the field above.
             */
            public Object map(ResponseReader reader) {
                return new GetDicomImagesQuery.Data(reader.readList($responseFields[0], new ResponseReader.ListReader() {
                    public Object read(ResponseReader.ListItemReader reader) {
                        return reader.readObject(new ResponseReader.ObjectReader() {
                            public Object read(ResponseReader reader) {
                                return getDicomImageFieldMapper.map(reader);
                            }
                        });
                    }
                }));
            }
        }
    }

    public static class GetDicomImage {
        /**
         * Index 0 is __typename (required), 1 is name (optional) and 2 is urls (an optional list
         * of strings). The mapper and the marshaller both depend on this order.
         */
        public static final ResponseField[] $responseFields = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("name", "name", null, true, Collections.emptyList()), ResponseField.forList("urls", "urls", null, true, Collections.emptyList())};
        public final String __typename;
        public final String name;
        public final List<String> urls;

        /**
         * Transient, volatile caches for toString and hashCode, so a stored value is visible
         * across threads.
         */
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public GetDicomImage(String __typename, String name, List<String> urls) {
            // Only __typename is checked here. name and urls may be null, and equals and hashCode
            // handle that case.
            Utils.checkNotNull(__typename, "__typename == null");
            this.__typename = __typename;
            this.name = name;
            this.urls = urls;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], name);
                    // Each url is written as a plain string item. A null urls list is passed to
                    // writeList as it is.
                    writer.writeList($responseFields[2], urls, new ResponseWriter.ListWriter() {
                        public void write(Object item, ResponseWriter.ListItemWriter listItemWriter) {
                            listItemWriter.writeString(item);
                        }
                    });
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "GetDicomImage{"
                        + "__typename=" + __typename + ", "
                        + "name=" + name + ", "
                        + "urls=" + urls
                        + "}";
            }
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetDicomImagesQuery.GetDicomImage) {
                GetDicomImagesQuery.GetDicomImage that = (GetDicomImagesQuery.GetDicomImage) o;
                // name and urls use null-aware comparisons because the constructor allows them to
                // be null.
                return this.__typename.equals(that.__typename)
                        && (this.name == null ? that.name == null : this.name.equals(that.name))
                        && (this.urls == null ? that.urls == null : this.urls.equals(that.urls));
            }
            return false;
        }

        public int hashCode() {
            // Folds __typename, name and urls in that order using the 1000003 multiply and XOR,
            // with each null counting as 0.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= (this.name == null) ? 0 : this.name.hashCode();
                h *= 1000003;
                h ^= (this.urls == null) ? 0 : this.urls.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetDicomImagesQuery.GetDicomImage> {
            public GetDicomImagesQuery.GetDicomImage map(ResponseReader reader) {
                // Reads __typename, name and the urls list in $responseFields order. Each list
                // item is read as a string.
                return new GetDicomImagesQuery.GetDicomImage(reader.readString($responseFields[0]), reader.readString($responseFields[1]), reader.readList($responseFields[2], new ResponseReader.ListReader() {
                    public Object read(ResponseReader.ListItemReader reader) {
                        return reader.readString();
                    }
                }));
            }
        }
    }

    /**
     * Query inputs, held as fields for the marshaller and in an insertion-ordered map for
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
            // Returns a read-only view, so writes through it throw UnsupportedOperationException.
            return Collections.unmodifiableMap(this.valueMap);
        }

        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                public void marshal(InputFieldWriter writer) throws IOException {
                    // The keys match the $user_name and $id_film variables in queryDocument().
                    // Null values pass through as they are.
                    writer.writeString("user_name", user_name);
                    writer.writeString("id_film", id_film);
                }
            };
        }
    }
}
