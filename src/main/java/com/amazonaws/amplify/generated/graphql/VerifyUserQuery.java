/*
 * Defines the VerifyUser GraphQL query for the Apollo client: a fixed query text with user_name
 * and user_pass variables, plus the types that turn the response into objects and back.
 * variables() supplies the request variables, and responseFieldMapper() supplies the parser for
 * the reply. Data.Mapper reads the single verifyUser object through VerifyUserQuery$Data$Mapper$1,
 * which passes the reader to VerifyUser.Mapper. The marshallers run the reverse path with the same
 * $responseFields arrays, so each array's order is shared by the reading and writing code.
 * Response objects are immutable and cache their toString and hashCode results in volatile fields.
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

public final class VerifyUserQuery implements Query<VerifyUserQuery.Data, VerifyUserQuery.Data, VerifyUserQuery.Variables> {
  /**
   * Shared instance returned by name(); its value matches the operation name declared in
   * queryDocument().
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "VerifyUser";
    }
  };

  public final VerifyUserQuery.Variables variables;

  /**
   * Either argument may be null, which matches the nullable String types declared in the query
   * text; both are stored unchanged in a new Variables object.
   */
  public VerifyUserQuery(String user_name, String user_pass) {
    variables = new VerifyUserQuery.Variables(user_name, user_pass);
  }

  @Override
  public String operationId() {
    return "896a43226302d8fe840b8fbbc56807e3737c3d46cdbb569cf797392d8d0572b2";
  }

  @Override
  public String queryDocument() {
    // The selection set lists the same nine fields, in the same order, as
    // VerifyUser.$responseFields. Adding or reordering a field here needs the matching change in
    // that array and in every index used by the mapper and the marshaller.
    return "query VerifyUser($user_name: String, $user_pass: String) {\n"
        + "  verifyUser(user_name: $user_name, user_pass: $user_pass) {\n"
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

  @Override
  public Data wrapData(Data data) {
    // Data serves as both the raw and the wrapped data type of this query, so the value is
    // returned unchanged.
    return (Data) data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Builds a new Data.Mapper on each call, and each one creates its own VerifyUser.Mapper.
    return new Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public String user_name;

    public String user_pass;
  }

  /**
   * Keeps the two variables twice: as final fields that the marshaller writes, and in a map that
   * valueMap() exposes.
   */
  public static final class Variables extends Operation.Variables {
    public final String user_name;

    public final String user_pass;

    /**
     * LinkedHashMap keeps insertion order, so the map lists user_name before user_pass; transient
     * leaves it out of Java serialization.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    public Variables(String user_name, String user_pass) {
      this.user_name = user_name;
      this.user_pass = user_pass;
      this.valueMap.put("user_name", user_name);
      this.valueMap.put("user_pass", user_pass);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Both variables are written on every call, in declaration order, and null values are
          // passed to writeString unchanged.
          writer.writeString("user_name", user_name);
          writer.writeString("user_pass", user_pass);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view of the map, which is filled only in the constructor.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class VerifyUser {
    /**
     * The index order here is shared by Mapper.map and VerifyUserQuery$VerifyUser$1. Only
     * __typename has the optional flag set to false, matching the constructor's null check.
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

    public final UserType type;

    /**
     * Lazily filled caches; volatile makes a value computed by one thread visible to the others.
     * Two threads may both compute it, but they get the same result because every field is final.
     */
    public volatile String $toString;

    public volatile int $hashCode;

    /**
     * A separate flag marks the hash as computed, because 0 is itself a valid hash value and
     * cannot serve as a "not yet" marker.
     */
    public volatile boolean $hashCodeMemoized;

    public VerifyUser(String __typename, String name, String email,
        String user_name, String user_type, String id_firm,
        Boolean defaulting, Boolean block_image_download,
        UserType type) {
      // __typename is the only required field, so a response without it fails here while mapping.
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

    @Override
    public String toString() {
      // The string is built once on the first call and reused afterwards; fields appear in
      // declaration order.
      if ($toString == null) {
        $toString = "VerifyUser{"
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
      if (o instanceof VerifyUser) {
        VerifyUser that = (VerifyUser) o;
        // __typename is compared with equals directly because the constructor rejects null. Every
        // other field treats null as equal only to null.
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
        // Each step multiplies by 1000003 and then XORs in the next field's hash, with null
        // counting as 0, so the result depends on field order.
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

    public static final class Mapper implements ResponseFieldMapper<VerifyUser> {
      @Override
      public VerifyUser map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        final String email = reader.readString($responseFields[2]);
        final String user_name = reader.readString($responseFields[3]);
        final String user_type = reader.readString($responseFields[4]);
        final String id_firm = reader.readString($responseFields[5]);
        final Boolean defaulting = reader.readBoolean($responseFields[6]);
        final Boolean block_image_download = reader.readBoolean($responseFields[7]);
        final String type = reader.readString($responseFields[8]);
        // A null string gives a null type. Any other string must exactly match a UserType constant
        // name, or valueOf throws IllegalArgumentException and mapping fails.
        return new VerifyUser(__typename, name, email, user_name, user_type, id_firm, defaulting, block_image_download, type != null ? UserType.valueOf(type) : null);
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * This field needs an argument map, so the array is filled in the static block below rather
     * than in a plain initializer.
     */
    public static final ResponseField[] $responseFields;

    public final VerifyUser verifyUser;

    public volatile String $toString;

    public volatile int $hashCode;

    public volatile boolean $hashCodeMemoized;

    static {
      // Each argument maps to a {kind: Variable, variableName: ...} entry, which tells the client
      // to take the value from the query variable of that name instead of from a literal.
      Map<String, Object> arguments = new HashMap<>(2);
      Map<String, Object> userNameArgument = new HashMap<>(2);
      userNameArgument.put("kind", "Variable");
      userNameArgument.put("variableName", "user_name");
      arguments.put("user_name", Collections.unmodifiableMap(userNameArgument));
      Map<String, Object> userPassArgument = new HashMap<>(2);
      userPassArgument.put("kind", "Variable");
      userPassArgument.put("variableName", "user_pass");
      arguments.put("user_pass", Collections.unmodifiableMap(userPassArgument));
      // The field is declared optional, so a response whose verifyUser is null still maps to a
      // Data object with a null verifyUser.
      $responseFields = new ResponseField[] {
        ResponseField.forObject("verifyUser", "verifyUser", Collections.unmodifiableMap(arguments), true, Collections.emptyList())
      };
    }

    public Data(VerifyUser verifyUser) {
      this.verifyUser = verifyUser;
    }

    public VerifyUser verifyUser() {
      return this.verifyUser;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null verifyUser is written as a null object; otherwise VerifyUserQuery$VerifyUser$1
          // writes its nine fields.
          writer.writeObject($responseFields[0], verifyUser != null ? new VerifyUserQuery$VerifyUser$1(verifyUser) : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "verifyUser=" + verifyUser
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
        return ((this.verifyUser == null) ? (that.verifyUser == null) : this.verifyUser.equals(that.verifyUser));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Uses the same scheme as VerifyUser.hashCode with a single field; for example, a null
        // verifyUser gives (1 * 1000003) ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (verifyUser == null) ? 0 : verifyUser.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper {
      /**
       * One field mapper per Data.Mapper, reached by VerifyUserQuery$Data$Mapper$1 through its
       * this$0 reference.
       */
      public final VerifyUser.Mapper verifyUserFieldMapper = new VerifyUser.Mapper();

      @Override
      public Object map(ResponseReader reader) {
        // The adapter routes the nested object to verifyUserFieldMapper. The cast is needed
        // because the adapter's read method returns Object.
        final VerifyUser verifyUser = (VerifyUser) reader.readObject($responseFields[0], new VerifyUserQuery$Data$Mapper$1(this));
        return new Data(verifyUser);
      }
    }
  }
}
