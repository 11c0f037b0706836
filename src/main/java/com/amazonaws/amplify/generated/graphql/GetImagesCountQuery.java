/*
 * Describes one GraphQL query that sends two optional string variables, user_name and id_film, and
 * receives a single nullable integer, getImagesCount. The outer class supplies the query text, its
 * id and name, and the variables, while Data holds the answer. Variables gives the request both an
 * ordered name-to-value map and a marshaller that writes the same two values. Data.Mapper turns
 * the reply into a Data, and Data's marshaller writes it back out through the same $responseFields
 * table, so that table, both directions and the query text must stay in step.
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

public final class GetImagesCountQuery implements Query<GetImagesCountQuery.Data, GetImagesCountQuery.Data, GetImagesCountQuery.Variables> {
  /**
   * Fixed identifier returned by operationId(); nothing in this class derives it from
   * QUERY_DOCUMENT, so editing the query text does not change it.
   */
  public static final String OPERATION_ID = "cdcd5999b16b8791ca32f7fc168a1a744012d96fe0250a8d124f7084d0c1c2f0";

  /**
   * The variable names declared here are the keys put into Variables.valueMap and the variableName
   * entries built in Data's static block, so all three must use the same spelling.
   */
  public static final String QUERY_DOCUMENT = "query GetImagesCount($user_name: String, $id_film: String) {\n"
      + "  getImagesCount(user_name: $user_name, id_film: $id_film)\n"
      + "}";

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetImagesCount";
    }
  };

  public final Variables variables;

  @Override
  public Variables variables() {
    return variables;
  }

  /**
   * Both values may be null; they are stored as given in a new Variables, which is the only state
   * this query object holds.
   */
  public GetImagesCountQuery(String user_name, String id_film) {
    variables = new Variables(user_name, id_film);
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

  public static final class Builder {
    public String user_name;

    public String id_film;
  }

  public static final class Variables extends Operation.Variables {
    public final String user_name;

    public final String id_film;

    /**
     * LinkedHashMap keeps insertion order (user_name, then id_film); transient keeps the map out
     * of Java serialization.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    public Variables(String user_name, String id_film) {
      this.user_name = user_name;
      this.id_film = id_film;
      valueMap.put("user_name", user_name);
      valueMap.put("id_film", id_film);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view over the map, so they cannot add or remove variables after
      // construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the same two variables as valueMap, in the same order; null values are passed
          // to the writer as they are.
          writer.writeString("user_name", user_name);
          writer.writeString("id_film", id_film);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    public static final ResponseField[] $responseFields;

    static {
      // Field arguments, each bound to the query variable of the same name
      Map<String, Object> arguments = new HashMap<>(2);
      // Each argument is a small map saying its value comes from a query variable (kind Variable)
      // and naming that variable, matching getImagesCount(user_name: $user_name, id_film:
      // $id_film) in the query text.
      Map<String, Object> idFilmArgument = new HashMap<>(2);
      idFilmArgument.put("kind", "Variable");
      idFilmArgument.put("variableName", "id_film");
      arguments.put("id_film", Collections.unmodifiableMap(idFilmArgument));
      Map<String, Object> userNameArgument = new HashMap<>(2);
      userNameArgument.put("kind", "Variable");
      userNameArgument.put("variableName", "user_name");
      arguments.put("user_name", Collections.unmodifiableMap(userNameArgument));
      // The only response field: an integer under the name getImagesCount, carrying the argument
      // map above and flagged optional so a null count is allowed; Mapper and marshaller both
      // reach it as index 0.
      $responseFields = new ResponseField[] {
        ResponseField.forInt("getImagesCount", "getImagesCount", Collections.unmodifiableMap(arguments), true, Collections.emptyList())
      };
    }

    public final Integer getImagesCount;

    /**
     * Caches for toString and hashCode; volatile makes a value set by one thread visible to
     * others, and a race only repeats the same computation.
     */
    public volatile String $toString;

    public volatile int $hashCode;

    public volatile boolean $hashCodeMemoized;

    public Data(Integer getImagesCount) {
      this.getImagesCount = getImagesCount;
    }

    public Integer getImagesCount() {
      return this.getImagesCount;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeInt(Data.$responseFields[0], getImagesCount);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getImagesCount=" + getImagesCount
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
        // Null-safe comparison: two Data objects with null counts are equal, and a null count
        // never equals a non-null one.
        return ((this.getImagesCount == null) ? (that.getImagesCount == null) : this.getImagesCount.equals(that.getImagesCount));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // For a count of 5: h = 1 * 1000003 = 1000003, then 1000003 ^ 5 = 1000006; a null count
        // leaves 1000003. $hashCode is stored before the flag, so a thread that sees the flag set
        // also sees the hash.
        int h = 1;
        h *= 1000003;
        h ^= (getImagesCount == null) ? 0 : getImagesCount.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      @Override
      public Data map(ResponseReader reader) {
        // Reads the count through the same field definition the marshaller writes, so both sides
        // agree on its name and arguments.
        final Integer getImagesCount = reader.readInt($responseFields[0]);
        return new Data(getImagesCount);
      }
    }
  }
}
