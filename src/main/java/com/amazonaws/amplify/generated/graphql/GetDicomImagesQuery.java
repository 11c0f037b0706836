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
 * Same shape as GetAttachmentsQuery, but each result holds a name and a list of urls, and both may
 * be null.
 */
public final class GetDicomImagesQuery implements i {
    /**
     * Fixed value returned by operationId(); editing queryDocument() does not change it.
     */
    public static final String OPERATION_ID = "0cb3fb30433cbc87ab545f310bc5176f3210ae46cc7c841c51b75ea91212ec70";

    public static final h OPERATION_NAME = new h() {
        public String name() {
            return "GetDicomImages";
        }
    };

    public final GetDicomImagesQuery.Variables variables;

    public GetDicomImagesQuery(String user_name, String id_film) {
        this.variables = new GetDicomImagesQuery.Variables(user_name, id_film);
    }

    public String operationId() {
        return GetDicomImagesQuery.OPERATION_ID;
    }

    /**
     * The selected fields must stay in step with GetDicomImage.$responseFields and its Mapper.
     */
    public String queryDocument() {
        return "query GetDicomImages($user_name: String, $id_film: String) {\n" +
                "  getDicomImages(user_name: $user_name, id_film: $id_film) {\n" +
                "    __typename\n" +
                "    name\n" +
                "    urls\n" +
                "  }\n" +
                "}";
    }

    public h name() {
        return GetDicomImagesQuery.OPERATION_NAME;
    }

    public l<GetDicomImagesQuery.Data> responseFieldMapper() {
        return new GetDicomImagesQuery.Data.Mapper();
    }

    public g.b variables() {
        return this.variables;
    }

    public Object wrapData(g.a data) {
        return (GetDicomImagesQuery.Data)data;
    }

    public static GetDicomImagesQuery.Builder builder() {
        return new GetDicomImagesQuery.Builder();
    }

    public static final class Builder {
        public String user_name;
        public String id_film;
    }

    public static class Data implements g.a {
        public static final k[] $responseFields;
        public final List<GetDicomImagesQuery.GetDicomImage> getDicomImages;

        /**
         * Cached on first call and kept even if the list's contents change later.
         */
        public volatile String $toString;

        public volatile int $hashCode;

        public volatile boolean $hashCodeMemoized;

        static {
            // Each argument points at the variable of the same name, which is filled from
            // Variables when the query is sent.
            Map<String, Object> arguments = new HashMap<>(2);
            Map<String, Object> idFilmArgument = new HashMap<>(2);
            idFilmArgument.put("kind", "Variable");
            idFilmArgument.put("variableName", "id_film");
            arguments.put("id_film", Collections.unmodifiableMap(idFilmArgument));
            Map<String, Object> userNameArgument = new HashMap<>(2);
            userNameArgument.put("kind", "Variable");
            userNameArgument.put("variableName", "user_name");
            arguments.put("user_name", Collections.unmodifiableMap(userNameArgument));
            $responseFields = new k[]{k.c("getDicomImages", "getDicomImages", Collections.unmodifiableMap(arguments), true, Collections.emptyList())};
        }

        public Data(List<GetDicomImagesQuery.GetDicomImage> getDicomImages) {
            this.getDicomImages = getDicomImages;
        }

        public m marshaller() {
            return new m() {
                public void marshal(o writer) {
                    ((v.b.a.k.j.a.b) writer).a($responseFields[0], getDicomImages, new o.b() {
                        public void write(Object item, o.a listItemWriter) {
                            ((v.b.a.k.j.a.b.b_2) listItemWriter).a(((GetDicomImagesQuery.GetDicomImage) item).marshaller());
                        }
                    });
                }
            };
        }

        public String toString() {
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
                // A null list equals only another null list.
                return (this.getDicomImages == null ? that.getDicomImages == null : this.getDicomImages.equals(that.getDicomImages));
            }
            return false;
        }

        public int hashCode() {
            // The flag is set after $hashCode, so a reader that sees it true also sees the stored
            // hash. A null list gives 1000003.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (this.getDicomImages == null) ? 0 : this.getDicomImages.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements l {
            public final GetDicomImagesQuery.GetDicomImage.Mapper getDicomImageFieldMapper = new GetDicomImagesQuery.GetDicomImage.Mapper();

            public Object map(n reader) {
                return new GetDicomImagesQuery.Data(((d) reader).a($responseFields[0], new n.b() {
                    public Object read(n.a reader) {
                        return ((d.a) reader).a(new n.c() {
                            public Object read(n reader) {
                                return getDicomImageFieldMapper.map(reader);
                            }
                        });
                    }
                }));
            }
        }
    }

    public static class GetDicomImage {
        public static final k[] $responseFields = new k[]{k.e("__typename", "__typename", null, false, Collections.emptyList()), k.e("name", "name", null, true, Collections.emptyList()), k.c("urls", "urls", null, true, Collections.emptyList())};
        public final String __typename;
        public final String name;
        public final List<String> urls;

        public volatile String $toString;

        public volatile int $hashCode;

        public volatile boolean $hashCodeMemoized;

        /**
         * Only __typename is checked here. name and urls may be null, and equals, hashCode and
         * toString handle that.
         */
        public GetDicomImage(String __typename, String name, List<String> urls) {
            t.a.a.b.a.b(__typename, "__typename == null");
            this.__typename = __typename;
            this.name = name;
            this.urls = urls;
        }

        public m marshaller() {
            return new m() {
                public void marshal(o writer) {
                    ((v.b.a.k.j.a.b) writer).a($responseFields[0], __typename);
                    ((v.b.a.k.j.a.b) writer).a($responseFields[1], name);
                    ((v.b.a.k.j.a.b) writer).a($responseFields[2], urls, new o.b() {
                        public void write(Object item, o.a listItemWriter) {
                            ((v.b.a.k.j.a.b.b_2) listItemWriter).c = item;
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
                // Null-safe comparison for name and urls, since either may be absent.
                return this.__typename.equals(that.__typename)
                        && (this.name == null ? that.name == null : this.name.equals(that.name))
                        && (this.urls == null ? that.urls == null : this.urls.equals(that.urls));
            }
            return false;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // A null field contributes 0. With a __typename hash t and a null name, h after
                // two steps is (1000003 ^ t) * 1000003.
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

        public static final class Mapper implements l<GetDicomImagesQuery.GetDicomImage> {
            public GetDicomImagesQuery.GetDicomImage map(n reader) {
                // Fields are read in constructor order: __typename, name, then the urls list.
                return new GetDicomImagesQuery.GetDicomImage(((d) reader).c($responseFields[0]), ((d) reader).c($responseFields[1]), ((d) reader).a($responseFields[2], new n.b() {
                    public Object read(n.a reader) {
                        d.a itemReader = (d.a) reader;
                        itemReader.this$0.e.a(itemReader.b);
                        // Each list item is cast to String, so a non-string item throws
                        // ClassCastException, while a null item passes through.
                        return (String) itemReader.b;
                    }
                }));
            }
        }
    }

    public static final class Variables extends g.b {
        public final String user_name;
        public final String id_film;
        /**
         * LinkedHashMap keeps user_name before id_film and keeps null values as entries. transient
         * excludes the map from Java serialization.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap();

        public Variables(String user_name, String id_film) {
            this.user_name = user_name;
            this.id_film = id_film;
            this.valueMap.put("user_name", user_name);
            this.valueMap.put("id_film", id_film);

        }

        public Map<String, Object> valueMap() {
            // Read-only view; the map is filled only in the constructor.
            return Collections.unmodifiableMap(this.valueMap);
        }

        public c marshaller() {
            return new c() {
                public void marshal(v.b.a.f.d writer) {
                    // These names must match $user_name and $id_film in queryDocument().
                    writer.a("user_name", user_name);
                    writer.a("id_film", id_film);
                }
            };
        }
    }
}
