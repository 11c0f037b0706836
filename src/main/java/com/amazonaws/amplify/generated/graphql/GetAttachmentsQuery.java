package com.amazonaws.amplify.generated.graphql;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import v.b.a.f.c;
import v.b.a.f.g;
import v.b.a.f.h;
import v.b.a.f.i;
import v.b.a.f.k;
import v.b.a.f.l;
import v.b.a.f.m;
import v.b.a.f.n;
import v.b.a.f.o;
import v.b.a.k.o.d;

/**
 * GraphQL query for the attachments of one film. GetAttachment requires name, url and expire to be
 * non-null.
 */
public final class GetAttachmentsQuery implements i {
    /**
     * Fixed value returned by operationId(). It is not computed from queryDocument(), so editing
     * the document leaves it unchanged.
     */
    public static final String OPERATION_ID = "268ccee89628aa4bae8c25f82e2d5513f5180daa3b177b04a0e3de4252b1949a";

    public static final h OPERATION_NAME = new h() {
        public String name() {
            return "GetAttachments";
        }
    };

    public final GetAttachmentsQuery.Variables variables;

    public GetAttachmentsQuery(String user_name, String id_film) {
        this.variables = new GetAttachmentsQuery.Variables(user_name, id_film);
    }

    public String operationId() {
        return GetAttachmentsQuery.OPERATION_ID;
    }

    /**
     * Field names here must match $responseFields in GetAttachment and the variable names written
     * by Variables.marshaller(). The mappers read by those entries, not by this text.
     */
    public String queryDocument() {
        return "query GetAttachments($user_name: String, $id_film: String) {\n" +
                "  getAttachments(user_name: $user_name, id_film: $id_film) {\n" +
                "    __typename\n" +
                "    name\n" +
                "    url\n" +
                "    expire\n" +
                "  }\n" +
                "}";
    }

    public h name() {
        return GetAttachmentsQuery.OPERATION_NAME;
    }

    public l<GetAttachmentsQuery.Data> responseFieldMapper() {
        return new GetAttachmentsQuery.Data.Mapper();
    }

    public g.b variables() {
        return this.variables;
    }

    public Object wrapData(g.a data) {
        return (GetAttachmentsQuery.Data)data;
    }

    public static GetAttachmentsQuery.Builder builder() {
        return new GetAttachmentsQuery.Builder();
    }

    public static final class Builder {
        public String user_name;
        public String id_film;
    }

    public static class Data implements g.a {
        public static final k[] $responseFields;
        public final List<GetAttachmentsQuery.GetAttachment> getAttachments;

        /**
         * toString and hashCode are cached on first call. The cache keeps the first result even if
         * the list's contents change later.
         */
        public volatile String $toString;

        public volatile int $hashCode;

        public volatile boolean $hashCodeMemoized;

        static {
            // Each argument refers to the query variable of the same name, so its value comes from
            // Variables at request time rather than being fixed here.
            Map<String, Object> arguments = new HashMap<>(2);
            Map<String, Object> idFilmArgument = new HashMap<>(2);
            idFilmArgument.put("kind", "Variable");
            idFilmArgument.put("variableName", "id_film");
            arguments.put("id_film", Collections.unmodifiableMap(idFilmArgument));
            Map<String, Object> userNameArgument = new HashMap<>(2);
            userNameArgument.put("kind", "Variable");
            userNameArgument.put("variableName", "user_name");
            arguments.put("user_name", Collections.unmodifiableMap(userNameArgument));
            $responseFields = new k[]{k.c("getAttachments", "getAttachments", Collections.unmodifiableMap(arguments), true, Collections.emptyList())};
        }

        public Data(List<GetAttachmentsQuery.GetAttachment> getAttachments) {
            this.getAttachments = getAttachments;
        }

        public m marshaller() {
            return new m() {
                public void marshal(o writer) {
                    ((v.b.a.k.j.a.b) writer).a($responseFields[0], getAttachments, new o.b() {
                        public void write(Object item, o.a listItemWriter) {
                            ((v.b.a.k.j.a.b.b_2) listItemWriter).a(((GetAttachmentsQuery.GetAttachment) item).marshaller());
                        }
                    });
                }
            };
        }

        public String toString() {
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
                // getAttachments may be null, so two Data with null lists are equal.
                return (this.getAttachments == null ? that.getAttachments == null : this.getAttachments.equals(that.getAttachments));
            }
            return false;
        }

        public int hashCode() {
            // $hashCode is written before the volatile flag, so a thread that sees the flag set
            // also sees the hash. With a null list the result is 1000003.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (this.getAttachments == null) ? 0 : this.getAttachments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements l {
            public final GetAttachmentsQuery.GetAttachment.Mapper getAttachmentFieldMapper = new GetAttachmentsQuery.GetAttachment.Mapper();

            public Object map(n reader) {
                // Reads the list field and maps each element through one shared
                // GetAttachment.Mapper.
                return new GetAttachmentsQuery.Data(((d) reader).a($responseFields[0], new n.b() {
                    public Object read(n.a reader) {
                        return ((d.a) reader).a(new n.c() {
                            public Object read(n reader) {
                                return getAttachmentFieldMapper.map(reader);
                            }
                        });
                    }
                }));
            }
        }
    }

    public static class GetAttachment {
        public static final k[] $responseFields = new k[]{k.e("__typename", "__typename", null, false, Collections.emptyList()), k.e("name", "name", null, false, Collections.emptyList()), k.e("url", "url", null, false, Collections.emptyList()), k.e("expire", "expire", null, false, Collections.emptyList())};
        public final String __typename;
        public final String name;
        public final String url;
        public final String expire;

        public volatile String $toString;

        public volatile int $hashCode;

        public volatile boolean $hashCodeMemoized;

        /**
         * equals and hashCode dereference all four fields without null checks, so they rely on
         * these arguments being non-null.
         */
        public GetAttachment(String __typename, String name, String url, String expire) {
            t.a.a.b.a.b(__typename, "__typename == null");
            this.__typename = __typename;
            t.a.a.b.a.b(name, "name == null");
            this.name = name;
            t.a.a.b.a.b(url, "url == null");
            this.url = url;
            t.a.a.b.a.b(expire, "expire == null");
            this.expire = expire;
        }

        public m marshaller() {
            return new m() {
                // Writes the fields in $responseFields index order, 0 through 3.
                public void marshal(o writer) {
                    ((v.b.a.k.j.a.b) writer).a($responseFields[0], __typename);
                    ((v.b.a.k.j.a.b) writer).a($responseFields[1], name);
                    ((v.b.a.k.j.a.b) writer).a($responseFields[2], url);
                    ((v.b.a.k.j.a.b) writer).a($responseFields[3], expire);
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
                return this.__typename.equals(that.__typename)
                        && this.name.equals(that.name)
                        && this.url.equals(that.url)
                        && this.expire.equals(that.expire);
            }
            return false;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Each field folds in as h = h * 1000003 ^ field.hashCode(), in declaration order,
                // and int overflow wraps. Reordering the fields changes the hash but not equality.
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

        public static final class Mapper implements l<GetAttachmentsQuery.GetAttachment> {
            public GetAttachmentsQuery.GetAttachment map(n reader) {
                // Reads the four fields in $responseFields order, which matches the constructor's
                // parameter order.
                return new GetAttachmentsQuery.GetAttachment(((d) reader).c($responseFields[0]), ((d) reader).c($responseFields[1]), ((d) reader).c($responseFields[2]), ((d) reader).c($responseFields[3]));
            }
        }
    }

    public static final class Variables extends g.b {
        public final String user_name;
        public final String id_film;
        /**
         * LinkedHashMap keeps user_name before id_film and accepts null values, so an unset
         * variable still appears as a key. transient excludes the map from Java serialization.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap();

        public Variables(String user_name, String id_film) {
            this.user_name = user_name;
            this.id_film = id_film;
            this.valueMap.put("user_name", user_name);
            this.valueMap.put("id_film", id_film);

        }

        public Map<String, Object> valueMap() {
            // Returns a read-only view; the map is written only in the constructor.
            return Collections.unmodifiableMap(this.valueMap);
        }

        public c marshaller() {
            return new c() {
                public void marshal(v.b.a.f.d writer) {
                    // These names must match the $user_name and $id_film variables in
                    // queryDocument().
                    writer.a("user_name", user_name);
                    writer.a("id_film", id_film);
                }
            };
        }
    }
}
