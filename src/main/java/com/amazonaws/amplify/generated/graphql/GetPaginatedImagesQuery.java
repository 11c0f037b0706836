/*
 * Describes a paged GraphQL query that sends five optional variables: user name, film id, a
 * truncation flag, a continuation token and a key limit passed as a string. It receives one
 * optional getPaginatedImages object holding a list of images plus a continuation token and a
 * truncation flag. Reading runs top-down: Data.Mapper reads the outer field and hands its contents
 * to GetPaginatedImages.Mapper, which reads each list entry through Image.Mapper. Writing follows
 * the same path through nested marshallers. Every reader and writer addresses fields by index into
 * its class's $responseFields array, so those arrays, the mappers, the marshallers and the query
 * text must change together.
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

public final class GetPaginatedImagesQuery implements Query<GetPaginatedImagesQuery.Data, GetPaginatedImagesQuery.Data, GetPaginatedImagesQuery.Variables> {
  public static final String OPERATION_ID = "d9a0dfae137dec22ba6095fec1e1cc056da70b2703c3fa2a2af6c977fa121396";

  /**
   * Each selected field, including __typename at both levels, has a matching entry in a
   * $responseFields array. The Variables keys and the argument maps must use the five variable
   * names declared on the first line.
   */
  public static final String QUERY_DOCUMENT = "query GetPaginatedImages($user_name: String, $id_film: String, $is_truncated: Boolean, $continuation_token: String, $max_keys: String) {\n"
      + "  getPaginatedImages(user_name: $user_name, id_film: $id_film, is_truncated: $is_truncated, continuation_token: $continuation_token, max_keys: $max_keys) {\n"
      + "    __typename\n"
      + "    images {\n"
      + "      __typename\n"
      + "      url\n"
      + "      expire\n"
      + "    }\n"
      + "    continuation_token\n"
      + "    is_truncated\n"
      + "  }\n"
      + "}";

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetPaginatedImages";
    }
  };

  public final Variables variables;

  @Override
  public Variables variables() {
    return variables;
  }

  /**
   * Any argument may be null; the five values go into a single Variables object in this parameter
   * order.
   */
  public GetPaginatedImagesQuery(String user_name, String id_film, Boolean is_truncated,
      String continuation_token, String max_keys) {
    variables = new Variables(user_name, id_film, is_truncated, continuation_token, max_keys);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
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
    return (Data) data;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mirrors the constructor's five parameters as plain mutable fields.
   */
  public static final class Builder {
    public String user_name;

    public String id_film;

    public Boolean is_truncated;

    public String continuation_token;

    public String max_keys;
  }

  public static final class Variables extends Operation.Variables {
    public final String user_name;

    public final String id_film;

    public final Boolean is_truncated;

    public final String continuation_token;

    public final String max_keys;

    /**
     * Keeps the five values in declaration order; transient excludes the map from Java
     * serialization.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    public Variables(String user_name, String id_film, Boolean is_truncated, String continuation_token,
        String max_keys) {
      this.user_name = user_name;
      this.id_film = id_film;
      this.is_truncated = is_truncated;
      this.continuation_token = continuation_token;
      this.max_keys = max_keys;
      valueMap.put("user_name", user_name);
      valueMap.put("id_film", id_film);
      valueMap.put("is_truncated", is_truncated);
      valueMap.put("continuation_token", continuation_token);
      valueMap.put("max_keys", max_keys);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view: callers can read the variables but not change them.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the five variables in the same order as valueMap. is_truncated is written as a
          // boolean, and the other four, max_keys included, as strings.
          writer.writeString("user_name", user_name);
          writer.writeString("id_film", id_film);
          writer.writeBoolean("is_truncated", is_truncated);
          writer.writeString("continuation_token", continuation_token);
          writer.writeString("max_keys", max_keys);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    public static final ResponseField[] $responseFields;

    static {
      // Field arguments, each bound to the query variable of the same name
      Map<String, Object> arguments = new HashMap<>(5);
      // Each entry binds one field argument to the query variable of the same name; the order of
      // these puts is irrelevant because the arguments go into a HashMap.
      Map<String, Object> maxKeysArgument = new HashMap<>(2);
      maxKeysArgument.put("kind", "Variable");
      maxKeysArgument.put("variableName", "max_keys");
      arguments.put("max_keys", Collections.unmodifiableMap(maxKeysArgument));
      Map<String, Object> continuationTokenArgument = new HashMap<>(2);
      continuationTokenArgument.put("kind", "Variable");
      continuationTokenArgument.put("variableName", "continuation_token");
      arguments.put("continuation_token", Collections.unmodifiableMap(continuationTokenArgument));
      Map<String, Object> idFilmArgument = new HashMap<>(2);
      idFilmArgument.put("kind", "Variable");
      idFilmArgument.put("variableName", "id_film");
      arguments.put("id_film", Collections.unmodifiableMap(idFilmArgument));
      Map<String, Object> userNameArgument = new HashMap<>(2);
      userNameArgument.put("kind", "Variable");
      userNameArgument.put("variableName", "user_name");
      arguments.put("user_name", Collections.unmodifiableMap(userNameArgument));
      Map<String, Object> isTruncatedArgument = new HashMap<>(2);
      isTruncatedArgument.put("kind", "Variable");
      isTruncatedArgument.put("variableName", "is_truncated");
      arguments.put("is_truncated", Collections.unmodifiableMap(isTruncatedArgument));
      // The single top-level field, an object flagged optional so the reply may leave it null;
      // Mapper and marshaller both use it as index 0.
      $responseFields = new ResponseField[] {
        ResponseField.forObject("getPaginatedImages", "getPaginatedImages", Collections.unmodifiableMap(arguments), true, Collections.emptyList())
      };
    }

    public final GetPaginatedImages getPaginatedImages;

    /**
     * Lazy caches for toString and hashCode, the same scheme the nested types use; if threads
     * race, the value is computed twice but stays the same.
     */
    public volatile String $toString;

    public volatile int $hashCode;

    public volatile boolean $hashCodeMemoized;

    public Data(GetPaginatedImages getPaginatedImages) {
      this.getPaginatedImages = getPaginatedImages;
    }

    public GetPaginatedImages getPaginatedImages() {
      return this.getPaginatedImages;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null getPaginatedImages is written as a null object instead of entering the nested
          // marshaller, which dereferences it.
          writer.writeObject(Data.$responseFields[0], getPaginatedImages != null ? new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter responseWriter) {
              responseWriter.writeString(GetPaginatedImages.$responseFields[0], getPaginatedImages.__typename);
              // images is written through the list writer below, one nested object per element, in
              // list order.
              responseWriter.writeList(GetPaginatedImages.$responseFields[1], getPaginatedImages.images, new ResponseWriter.ListWriter() {
                @Override
                public void write(Object item, ResponseWriter.ListItemWriter listItemWriter) {
                  final Image image = (Image) item;
                  // List elements must be non-null: the three Image fields are read from each
                  // item, and a null item stops the write with a NullPointerException.
                  if (image == null) {
                    throw new NullPointerException();
                  }
                  listItemWriter.writeObject(new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter imageResponseWriter) {
                      imageResponseWriter.writeString(Image.$responseFields[0], image.__typename);
                      imageResponseWriter.writeString(Image.$responseFields[1], image.url);
                      imageResponseWriter.writeString(Image.$responseFields[2], image.expire);
                    }
                  });
                }
              });
              // The last two fields are written after the list, matching indices 2 and 3 of
              // GetPaginatedImages.$responseFields.
              responseWriter.writeString(GetPaginatedImages.$responseFields[2], getPaginatedImages.continuation_token);
              responseWriter.writeBoolean(GetPaginatedImages.$responseFields[3], getPaginatedImages.is_truncated);
            }
          } : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getPaginatedImages=" + getPaginatedImages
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
        return ((this.getPaginatedImages == null) ? (that.getPaginatedImages == null) : this.getPaginatedImages.equals(that.getPaginatedImages));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Same scheme as the nested types: start at 1, multiply by 1000003, then XOR in the
        // field's hash; a null field contributes 0.
        h ^= (getPaginatedImages == null) ? 0 : getPaginatedImages.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Mapper and reused for every map call.
       */
      public final GetPaginatedImages.Mapper getPaginatedImagesFieldMapper = new GetPaginatedImages.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject passes a reader scoped to the nested object, and its result is cast back to
        // GetPaginatedImages; Data accepts a null value here.
        final GetPaginatedImages getPaginatedImages = (GetPaginatedImages) reader.readObject($responseFields[0], new ResponseReader.ObjectReader() {
          @Override
          public Object read(ResponseReader objectReader) {
            return getPaginatedImagesFieldMapper.map(objectReader);
          }
        });
        return new Data(getPaginatedImages);
      }
    }
  }

  /**
   * One page of results: a required __typename, an optional image list, and an optional
   * continuation token and truncation flag. The last two have the same names and types as the
   * query's continuation_token and is_truncated variables, so a caller can pass them into the next
   * query's constructor.
   */
  public static class GetPaginatedImages {
    /**
     * Field order here fixes the indices 0 to 3 used by Mapper and by Data's marshaller; only
     * __typename is marked non-optional.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("images", "images", null, true, Collections.emptyList()),
      ResponseField.forString("continuation_token", "continuation_token", null, true, Collections.emptyList()),
      ResponseField.forBoolean("is_truncated", "is_truncated", null, true, Collections.emptyList())
    };

    public final String __typename;

    public final List<Image> images;

    public final String continuation_token;

    public final Boolean is_truncated;

    public volatile String $toString;

    public volatile int $hashCode;

    public volatile boolean $hashCodeMemoized;

    public GetPaginatedImages(String __typename, List<Image> images, String continuation_token,
        Boolean is_truncated) {
      // __typename is the only required field, and a null value throws here, so equals and
      // hashCode can call it without null checks.
      Utils.checkNotNull(__typename, "__typename == null");
      this.__typename = __typename;
      this.images = images;
      this.continuation_token = continuation_token;
      this.is_truncated = is_truncated;
    }

    public List<Image> images() {
      return this.images;
    }

    public String continuation_token() {
      return this.continuation_token;
    }

    public Boolean is_truncated() {
      return this.is_truncated;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GetPaginatedImages{"
          + "__typename=" + __typename + ", "
          + "images=" + images + ", "
          + "continuation_token=" + continuation_token + ", "
          + "is_truncated=" + is_truncated
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetPaginatedImages) {
        GetPaginatedImages that = (GetPaginatedImages) o;
        // __typename is compared directly because the constructor rejects null. The other three
        // fields use null-safe checks, and the image lists compare element by element through
        // Image.equals.
        return this.__typename.equals(that.__typename)
         && ((this.images == null) ? (that.images == null) : this.images.equals(that.images))
         && ((this.continuation_token == null) ? (that.continuation_token == null) : this.continuation_token.equals(that.continuation_token))
         && ((this.is_truncated == null) ? (that.is_truncated == null) : this.is_truncated.equals(that.is_truncated));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Worked case: if only __typename is set and its hash is t, h ends as (((1000003 ^ t) *
        // 1000003) * 1000003) * 1000003 with int overflow wrapping, since each null field XORs in
        // 0.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (images == null) ? 0 : images.hashCode();
        h *= 1000003;
        h ^= (continuation_token == null) ? 0 : continuation_token.hashCode();
        h *= 1000003;
        h ^= (is_truncated == null) ? 0 : is_truncated.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetPaginatedImages> {
      /**
       * One Image.Mapper serves every element of every list this Mapper reads.
       */
      public final Image.Mapper imageFieldMapper = new Image.Mapper();

      @Override
      public GetPaginatedImages map(ResponseReader reader) {
        // Reads the four fields through their $responseFields entries, the same entries that
        // Data's marshaller writes.
        final String __typename = reader.readString($responseFields[0]);
        final List<Image> images = reader.readList($responseFields[1], new ResponseReader.ListReader() {
          @Override
          public Object read(ResponseReader.ListItemReader listItemReader) {
            // Each list item is read as an object and mapped to an Image, and Image's constructor
            // throws if any of its three strings is null.
            return (Image) listItemReader.readObject(new ResponseReader.ObjectReader() {
              @Override
              public Object read(ResponseReader itemReader) {
                return imageFieldMapper.map(itemReader);
              }
            });
          }
        });
        final String continuation_token = reader.readString($responseFields[2]);
        final Boolean is_truncated = reader.readBoolean($responseFields[3]);
        // A null __typename makes this constructor throw, so a reply without it fails here instead
        // of producing a page.
        return new GetPaginatedImages(__typename, images, continuation_token, is_truncated);
      }
    }
  }

  /**
   * One image entry with a required __typename, url and expire, all held as strings.
   */
  public static class Image {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("url", "url", null, false, Collections.emptyList()),
      ResponseField.forString("expire", "expire", null, false, Collections.emptyList())
    };

    public final String __typename;

    public final String url;

    public final String expire;

    public volatile String $toString;

    public volatile int $hashCode;

    public volatile boolean $hashCodeMemoized;

    public Image(String __typename, String url, String expire) {
      // All three fields are checked for null, so equals and hashCode below use them directly.
      Utils.checkNotNull(__typename, "__typename == null");
      this.__typename = __typename;
      Utils.checkNotNull(url, "url == null");
      this.url = url;
      Utils.checkNotNull(expire, "expire == null");
      this.expire = expire;
    }

    public String expire() {
      return this.expire;
    }

    @Override
    public String toString() {
      // Built on the first call and cached; concurrent first calls may each build it, producing
      // equal strings.
      if ($toString == null) {
        $toString = "Image{"
          + "__typename=" + __typename + ", "
          + "url=" + url + ", "
          + "expire=" + expire
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Image) {
        Image that = (Image) o;
        return this.__typename.equals(that.__typename)
         && this.url.equals(that.url)
         && this.expire.equals(that.expire);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= url.hashCode();
        h *= 1000003;
        // For field hashes a, b and c, h = ((((1000003 ^ a) * 1000003) ^ b) * 1000003) ^ c, with
        // int overflow wrapping.
        h ^= expire.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Image> {
      @Override
      public Image map(ResponseReader reader) {
        // Reads with the same field entries that Data's marshaller uses when writing an image.
        final String __typename = reader.readString($responseFields[0]);
        final String url = reader.readString($responseFields[1]);
        final String expire = reader.readString($responseFields[2]);
        return new Image(__typename, url, expire);
      }
    }
  }
}
