/*
 * Describes a GraphQL query that fetches studies for a user, with optional page and SearchStudy
 * filter, and converts the reply to and from immutable Java objects. GetStudiesQuery holds the
 * query text, its fixed operation id and name, and a Variables object built in the constructor.
 * The Apollo runtime writes the variables through Variables.marshaller and parses the reply
 * through responseFieldMapper. Parsing runs top down: Data.Mapper reads the getStudies object with
 * GetStudies.Mapper, which reads each list item with Study.Mapper. Each response class lists its
 * fields in a $responseFields array, and its mapper and marshaller both address that array by
 * position, so array order, read order and write order must stay in step.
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
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import type.SearchStudy;

/**
 * Query whose parsed type and returned type are both Data and whose variables are Variables; every
 * field of an instance is final once constructed.
 */
public final class GetStudiesQuery implements Query<GetStudiesQuery.Data, GetStudiesQuery.Data, GetStudiesQuery.Variables> {
    /**
     * Opaque identifier returned by operationId(); nothing in this class computes or checks it at
     * run time.
     */
    public static final String OPERATION_ID = "8ea84d06e415e41b0cb2312c2854a0db5f2675be3a9ec43a954dd4765b2edffd";
    /**
     * Query text sent to the server; the field names selected here must match the names in the
     * $responseFields arrays of Data, GetStudies and Study so the mappers can find each value.
     */
    public static final String QUERY_DOCUMENT = "query GetStudies($user_name: String, $page: String, $searchStudy: searchStudy) {\n"
            + "  getStudies(user_name: $user_name, page: $page, searchStudy: $searchStudy) {\n"
            + "    __typename\n"
            + "    studies_count\n"
            + "    studies {\n"
            + "      __typename\n"
            + "      id\n"
            + "      patient_id\n"
            + "      referring_physician\n"
            + "      patient_birthdate\n"
            + "      patient_name\n"
            + "      modality\n"
            + "      study_description\n"
            + "      study_date\n"
            + "      attachment\n"
            + "      id_film\n"
            + "    }\n"
            + "  }\n"
            + "}";
    /**
     * Anonymous OperationName whose name() returns the same operation name used in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override public String name() {
            return "GetStudies";

        }
    };
    public final Variables variables;

    /**
     * Any of the three arguments may be null; they are stored unchanged in a new Variables object,
     * so a query instance keeps the same variable values for its whole life.
     */
    public GetStudiesQuery(String user_name, String page,
            SearchStudy searchStudy) {
        variables = new Variables(user_name, page, searchStudy);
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
    public Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // A fresh Data.Mapper is returned on each call, and it creates its own nested GetStudies
        // and Study mappers.
        return new Data.Mapper();
    }

    @Override
    public Data wrapData(Data data) {
        // Data is both the parsed type and the type handed back to callers, so no conversion is
        // needed and the same object is returned.
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Plain holder with public mutable fields matching the constructor parameters; builder()
     * returns one with all three fields null.
     */
    public static final class Builder {
        public String user_name;

        public String page;

        public SearchStudy searchStudy;
    }

    /**
     * Operation variables, exposed both as a name-to-value map and through a marshaller that
     * writes the same three values.
     */
    public static final class Variables extends Operation.Variables {
        public final String user_name;

        public final String page;

        public final SearchStudy searchStudy;

        /**
         * Insertion-ordered map of the three variables keyed by their GraphQL names, with null
         * values kept as entries; transient, so Java serialization skips it.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        public Variables(String user_name, String page,
                SearchStudy searchStudy) {
            this.user_name = user_name;
            this.page = page;
            this.searchStudy = searchStudy;
            this.valueMap.put("user_name", user_name);
            this.valueMap.put("page", page);
            this.valueMap.put("searchStudy", searchStudy);
        }

        @Override
        public Map<String, Object> valueMap() {
            // Callers get a read-only view, so only the constructor ever fills the map.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            // Writes the variables under the names declared in QUERY_DOCUMENT; searchStudy is
            // written through its own marshaller, and a null input is written as null instead of
            // being dereferenced.
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("user_name", user_name);
                    writer.writeString("page", page);
                    writer.writeObject("searchStudy", searchStudy != null ? searchStudy.marshaller() : null);
                }
            };
        }
    }

    /**
     * Root of the parsed response, holding the single getStudies field, which may be null.
     */
    public static class Data implements Operation.Data {
        public static final ResponseField[] $responseFields;

        static {
            // Builds the argument map for the getStudies field: each entry states that the
            // argument value comes from the operation variable of the same name, mirroring the
            // call in QUERY_DOCUMENT. Each inner map is wrapped unmodifiable before it is shared.
            Map<String, Object> arguments = new HashMap<>(3);
            Map<String, Object> searchStudyArgument = new HashMap<>(2);
            searchStudyArgument.put("kind", "Variable");
            searchStudyArgument.put("variableName", "searchStudy");
            arguments.put("searchStudy", Collections.unmodifiableMap(searchStudyArgument));
            Map<String, Object> userNameArgument = new HashMap<>(2);
            userNameArgument.put("kind", "Variable");
            userNameArgument.put("variableName", "user_name");
            arguments.put("user_name", Collections.unmodifiableMap(userNameArgument));
            Map<String, Object> pageArgument = new HashMap<>(2);
            pageArgument.put("kind", "Variable");
            pageArgument.put("variableName", "page");
            arguments.put("page", Collections.unmodifiableMap(pageArgument));
            // Single field, addressed as index 0 by Mapper and marshaller; the true flag marks
            // getStudies as optional, so a null result is accepted.
            $responseFields = new ResponseField[] {
                    ResponseField.forObject("getStudies", "getStudies", Collections.unmodifiableMap(arguments), true,
                            Collections.<ResponseField.Condition> emptyList())
            };
        }

        public final GetStudies getStudies;

        /**
         * Caches for toString and hashCode; volatile, so a value written by one thread is seen by
         * others. The separate $hashCodeMemoized flag is needed because a computed hash of 0 could
         * not be told apart from the unset default.
         */
        public volatile String $toString;

        public volatile int $hashCode;

        public volatile boolean $hashCodeMemoized;

        public Data(GetStudies getStudies) {
            this.getStudies = getStudies;
        }

        public GetStudies getStudies() {
            return this.getStudies;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null getStudies is written as null instead of calling marshaller on it.
                    writer.writeObject($responseFields[0], getStudies != null ? getStudies.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // Built on the first call and reused afterwards; the field it prints is final.
            if ($toString == null) {
                $toString = new StringBuilder("Data{")
                        .append("getStudies=").append(getStudies)
                        .append("}")
                        .toString();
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
                // Two Data objects are equal when both have a null getStudies or their getStudies
                // objects are equal.
                return ((this.getStudies == null) ? (that.getStudies == null) : this.getStudies.equals(that.getStudies));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Multiply-then-xor scheme: with getStudies null, h = 1 * 1000003 ^ 0 = 1000003.
                // The hash is stored before the flag is set, so a thread that sees the flag true
                // also sees the stored hash.
                int h = 1;
                h *= 1000003;
                h ^= (getStudies == null) ? 0 : getStudies.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            /**
             * One GetStudies mapper is created with this Mapper and reused on every map call.
             */
            public final GetStudies.Mapper getStudiesFieldMapper = new GetStudies.Mapper();

            @Override
            public Data map(ResponseReader reader) {
                // readObject passes the nested ObjectReader a reader for the getStudies object,
                // which delegates to getStudiesFieldMapper.
                final GetStudies getStudies = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetStudies>() {
                    @Override
                    public GetStudies read(ResponseReader reader) {
                        return getStudiesFieldMapper.map(reader);
                    }
                });
                // The result may hold a null getStudies, matching the optional flag in
                // $responseFields.
                return new Data(getStudies);
            }
        }
    }

    /**
     * Result of getStudies: a required type name, an optional count string and an optional list of
     * Study objects.
     */
    public static class GetStudies {
        /**
         * Field order fixes the indices used by marshaller and Mapper: 0 is __typename, 1
         * studies_count, 2 studies. Only __typename is marked non-optional, matching the null
         * check in the constructor.
         */
        public static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition> emptyList()),
                ResponseField.forString("studies_count", "studies_count", null, true, Collections.<ResponseField.Condition> emptyList()),
                ResponseField.forList("studies", "studies", null, true, Collections.<ResponseField.Condition> emptyList())
        };

        public final String __typename;

        /**
         * The count is held and read as a String, not as a number.
         */
        public final String studies_count;

        public final List<Study> studies;

        public volatile String $toString;

        public volatile int $hashCode;

        public volatile boolean $hashCodeMemoized;

        public GetStudies(String __typename, String studies_count,
                List<Study> studies) {
            // __typename is required, so a null value makes checkNotNull fail with the given
            // message; studies_count and studies may be null.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.studies_count = studies_count;
            this.studies = studies;
        }

        public String studies_count() {
            return this.studies_count;
        }

        public List<Study> studies() {
            return this.studies;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], studies_count);
                    // Each list item is cast to Study and written through its own marshaller, so
                    // the list must hold only Study objects.
                    writer.writeList($responseFields[2], studies, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
                            listItemWriter.writeObject(((Study) value).marshaller());
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = new StringBuilder("GetStudies{")
                        .append("__typename=").append(__typename).append(", ")
                        .append("studies_count=").append(studies_count).append(", ")
                        .append("studies=").append(studies)
                        .append("}")
                        .toString();
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetStudies) {
                GetStudies that = (GetStudies) o;
                // __typename is compared directly because the constructor rejects null; the
                // nullable fields use the null-safe pattern.
                return this.__typename.equals(that.__typename)
                        && ((this.studies_count == null) ? (that.studies_count == null) : this.studies_count.equals(that.studies_count))
                        && ((this.studies == null) ? (that.studies == null) : this.studies.equals(that.studies));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Each field adds to the hash by multiplying by 1000003 and then xoring its own
                // hash, with null counting as 0; int overflow wraps. With only __typename set,
                // whose hash is t, h = ((1000003 ^ t) * 1000003) * 1000003.
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (studies_count == null) ? 0 : studies_count.hashCode();
                h *= 1000003;
                h ^= (studies == null) ? 0 : studies.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetStudies> {
            /**
             * Study mapper shared by every list item this Mapper reads.
             */
            public final Study.Mapper studyFieldMapper = new Study.Mapper();

            @Override
            public GetStudies map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String studies_count = reader.readString($responseFields[1]);
                // readList calls the ListReader once per item; each item is read as an object and
                // turned into a Study by studyFieldMapper.
                final List<Study> studies = reader.readList($responseFields[2], new ResponseReader.ListReader<Study>() {
                    @Override
                    public Study read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Study>() {
                            @Override
                            public Study read(ResponseReader reader) {
                                return studyFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // A null __typename read from the response fails here in the constructor's check.
                return new GetStudies(__typename, studies_count, studies);
            }
        }
    }

    /**
     * One entry of the studies list, with a required type name, id and patient_name and eight
     * optional fields.
     */
    public static class Study {
        /**
         * Eleven fields in the order of QUERY_DOCUMENT, addressed as indices 0 to 10 by marshaller
         * and Mapper. __typename, id and patient_name are non-optional, and patient_id is the only
         * integer field.
         */
        public static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition> emptyList()),
                ResponseField.forString("id", "id", null, false, Collections.<ResponseField.Condition> emptyList()),
                ResponseField.forInt("patient_id", "patient_id", null, true, Collections.<ResponseField.Condition> emptyList()),
                ResponseField.forString("referring_physician", "referring_physician", null, true, Collections.<ResponseField.Condition> emptyList()),
                ResponseField.forString("patient_birthdate", "patient_birthdate", null, true, Collections.<ResponseField.Condition> emptyList()),
                ResponseField.forString("patient_name", "patient_name", null, false, Collections.<ResponseField.Condition> emptyList()),
                ResponseField.forString("modality", "modality", null, true, Collections.<ResponseField.Condition> emptyList()),
                ResponseField.forString("study_description", "study_description", null, true, Collections.<ResponseField.Condition> emptyList()),
                ResponseField.forString("study_date", "study_date", null, true, Collections.<ResponseField.Condition> emptyList()),
                ResponseField.forString("attachment", "attachment", null, true, Collections.<ResponseField.Condition> emptyList()),
                ResponseField.forString("id_film", "id_film", null, true, Collections.<ResponseField.Condition> emptyList())
        };

        public final String __typename;

        public final String id;

        /**
         * Boxed so a missing patient_id can be held as null.
         */
        public final Integer patient_id;

        public final String referring_physician;

        public final String patient_birthdate;

        public final String patient_name;

        public final String modality;

        public final String study_description;

        public final String study_date;

        public final String attachment;

        public final String id_film;

        public volatile String $toString;

        public volatile int $hashCode;

        public volatile boolean $hashCodeMemoized;

        public Study(String __typename, String id,
                Integer patient_id, String referring_physician,
                String patient_birthdate, String patient_name,
                String modality, String study_description,
                String study_date, String attachment,
                String id_film) {
            // The three fields marked non-optional in $responseFields are checked here; every
            // other field may be null.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.patient_id = patient_id;
            this.referring_physician = referring_physician;
            this.patient_birthdate = patient_birthdate;
            this.patient_name = Utils.checkNotNull(patient_name, "patient_name == null");
            this.modality = modality;
            this.study_description = study_description;
            this.study_date = study_date;
            this.attachment = attachment;
            this.id_film = id_film;
        }

        public String id() {
            return this.id;
        }

        public Integer patient_id() {
            return this.patient_id;
        }

        public String referring_physician() {
            return this.referring_physician;
        }

        public String patient_birthdate() {
            return this.patient_birthdate;
        }

        public String patient_name() {
            return this.patient_name;
        }

        public String modality() {
            return this.modality;
        }

        public String study_description() {
            return this.study_description;
        }

        public String study_date() {
            return this.study_date;
        }

        public String attachment() {
            return this.attachment;
        }

        public String id_film() {
            return this.id_film;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Write indices must match the read indices in Mapper, so a Study written and
                    // read back keeps each value in its own field.
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], id);
                    writer.writeInt($responseFields[2], patient_id);
                    writer.writeString($responseFields[3], referring_physician);
                    writer.writeString($responseFields[4], patient_birthdate);
                    writer.writeString($responseFields[5], patient_name);
                    writer.writeString($responseFields[6], modality);
                    writer.writeString($responseFields[7], study_description);
                    writer.writeString($responseFields[8], study_date);
                    writer.writeString($responseFields[9], attachment);
                    writer.writeString($responseFields[10], id_film);
                }
            };
        }

        @Override
        public String toString() {
            // Built once from all eleven fields and cached; every field it prints is final.
            if ($toString == null) {
                $toString = new StringBuilder("Study{")
                        .append("__typename=").append(__typename).append(", ")
                        .append("id=").append(id).append(", ")
                        .append("patient_id=").append(patient_id).append(", ")
                        .append("referring_physician=").append(referring_physician).append(", ")
                        .append("patient_birthdate=").append(patient_birthdate).append(", ")
                        .append("patient_name=").append(patient_name).append(", ")
                        .append("modality=").append(modality).append(", ")
                        .append("study_description=").append(study_description).append(", ")
                        .append("study_date=").append(study_date).append(", ")
                        .append("attachment=").append(attachment).append(", ")
                        .append("id_film=").append(id_film)
                        .append("}")
                        .toString();
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Study) {
                Study that = (Study) o;
                // Required fields are compared directly and nullable ones with the null-safe
                // pattern; all eleven must match.
                return this.__typename.equals(that.__typename)
                        && this.id.equals(that.id)
                        && ((this.patient_id == null) ? (that.patient_id == null) : this.patient_id.equals(that.patient_id))
                        && ((this.referring_physician == null) ? (that.referring_physician == null) : this.referring_physician.equals(that.referring_physician))
                        && ((this.patient_birthdate == null) ? (that.patient_birthdate == null) : this.patient_birthdate.equals(that.patient_birthdate))
                        && this.patient_name.equals(that.patient_name)
                        && ((this.modality == null) ? (that.modality == null) : this.modality.equals(that.modality))
                        && ((this.study_description == null) ? (that.study_description == null) : this.study_description.equals(that.study_description))
                        && ((this.study_date == null) ? (that.study_date == null) : this.study_date.equals(that.study_date))
                        && ((this.attachment == null) ? (that.attachment == null) : this.attachment.equals(that.attachment))
                        && ((this.id_film == null) ? (that.id_film == null) : this.id_film.equals(that.id_film));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Same multiply-then-xor scheme as GetStudies over all eleven fields in
                // declaration order; changing that order would change the hash values but not
                // which objects are equal.
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= (patient_id == null) ? 0 : patient_id.hashCode();
                h *= 1000003;
                h ^= (referring_physician == null) ? 0 : referring_physician.hashCode();
                h *= 1000003;
                h ^= (patient_birthdate == null) ? 0 : patient_birthdate.hashCode();
                h *= 1000003;
                h ^= patient_name.hashCode();
                h *= 1000003;
                h ^= (modality == null) ? 0 : modality.hashCode();
                h *= 1000003;
                h ^= (study_description == null) ? 0 : study_description.hashCode();
                h *= 1000003;
                h ^= (study_date == null) ? 0 : study_date.hashCode();
                h *= 1000003;
                h ^= (attachment == null) ? 0 : attachment.hashCode();
                h *= 1000003;
                h ^= (id_film == null) ? 0 : id_film.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Keeps no state: reads each of the eleven fields in index order and builds a Study from
         * them.
         */
        public static final class Mapper implements ResponseFieldMapper<Study> {
            @Override
            public Study map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String id = reader.readString($responseFields[1]);
                // patient_id is the only field read with readInt, matching its forInt declaration
                // at index 2.
                final Integer patient_id = reader.readInt($responseFields[2]);
                final String referring_physician = reader.readString($responseFields[3]);
                final String patient_birthdate = reader.readString($responseFields[4]);
                final String patient_name = reader.readString($responseFields[5]);
                final String modality = reader.readString($responseFields[6]);
                final String study_description = reader.readString($responseFields[7]);
                final String study_date = reader.readString($responseFields[8]);
                final String attachment = reader.readString($responseFields[9]);
                final String id_film = reader.readString($responseFields[10]);
                // Arguments must follow the constructor's parameter order; most are Strings, so
                // swapping two of them would still compile.
                return new Study(__typename, id, patient_id, referring_physician, patient_birthdate, patient_name, modality, study_description, study_date, attachment, id_film);
            }
        }
    }
}
