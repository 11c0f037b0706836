/*
 * Defines one GraphQL query that sends a film id, a radiologist, three date or time strings and a
 * list of Pacient objects, and gets back one nullable integer named shareStudy. The constructor
 * builds an immutable Variables object once. The client sends that object together with
 * queryDocument and operationId. Variables writes its values through its marshaller and also
 * exposes them as a map keyed by name. Data.Mapper turns the reply into a Data object by reading
 * the one ResponseField set up in Data's static block, and Data's marshaller writes that same
 * field back out.
 */
package com.amazonaws.amplify.generated.graphql;

import type.Pacient;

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

public final class ShareStudyQuery implements Query<ShareStudyQuery.Data, ShareStudyQuery.Data, ShareStudyQuery.Variables> {
    /**
     * One instance is shared by every ShareStudyQuery, and its name must stay equal to the
     * operation name written in queryDocument.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "ShareStudy";
        }
    };

    public final ShareStudyQuery.Variables variables;

    @Override
    public Variables variables() {
        return variables;
    }

    /**
     * The variables are built here and never replaced, so the inputs of a query are fixed; to send
     * other values, create a new query. The pacients list is kept by reference, so later edits to
     * the caller's list show up in the valueMap and in what gets marshalled.
     */
    public ShareStudyQuery(String id_film, String radiologist, String date_time, String data_sharing, String time_sharing, List<Pacient> pacients) {
        this.variables = new ShareStudyQuery.Variables(id_film, radiologist, date_time, data_sharing, time_sharing, pacients);
    }

    public static ShareStudyQuery.Builder builder() {
        return new ShareStudyQuery.Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        // The same fixed identifier is returned for every instance, whatever the variables hold.
        return "b55f52367e0941f8051b1ce6daa98347f1781f2a06adb762e266440d75f20bf7";
    }

    @Override
    public String queryDocument() {
        // The variable names here ($id_film, $pacients and the rest) must match the keys in
        // Variables.valueMap, the names in Variables.marshaller and the keys of the argument map
        // in Data's static block; renaming one of these alone breaks the binding.
        return
                "query ShareStudy($id_film: String, $radiologist: String, $date_time: String, $data_sharing: String, $time_sharing: String, $pacients: [Pacient]) {\n"
                        +
                        "  shareStudy(id_film: $id_film, radiologist: $radiologist, date_time: $date_time, data_sharing: $data_sharing, time_sharing: $time_sharing, pacients: $pacients)\n"
                        +
                        "}";
    }

    @Override
    public ResponseFieldMapper<ShareStudyQuery.Data> responseFieldMapper() {
        return new ShareStudyQuery.Data.Mapper();
    }

    @Override
    public Data wrapData(Data data) {
        return (ShareStudyQuery.Data) data;
    }

    public static class Data implements Operation.Data {
        /**
         * Holds one descriptor, assigned in the static block below. Mapper and marshaller both use
         * index 0, so reading and writing go through the same field.
         */
        public static final ResponseField[] $responseFields;

        /**
         * Holds a usable value only after $hashCodeMemoized has been set to true.
         */
        public volatile int $hashCode;

        public volatile boolean $hashCodeMemoized;

        public volatile String $toString;

        public final Integer shareStudy;

        public Data(Integer shareStudy) {
            this.shareStudy = shareStudy;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ShareStudyQuery.Data) {
                ShareStudyQuery.Data that = (ShareStudyQuery.Data) o;
                return this.shareStudy == null ? that.shareStudy == null : this.shareStudy.equals(that.shareStudy);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // The hash is computed on the first call and cached. Because shareStudy is final,
                // threads that race on the first call all store the same value. For example, null
                // gives 1000003 ^ 0 = 1000003, and 5 gives 1000003 ^ 5 = 1000006.
                $hashCode = 1000003 ^ (shareStudy == null ? 0 : shareStudy.hashCode());
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            // The string is built on the first call and reused afterwards; a null value shows as
            // "Data{shareStudy=null}".
            if ($toString == null) {
                $toString = "Data{shareStudy=" + shareStudy + "}";
            }
            return $toString;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeInt(ShareStudyQuery.Data.$responseFields[0], ShareStudyQuery.Data.this.shareStudy);
                }
            };
        }

        static {
            // Each argument of shareStudy is described by a map with kind "Variable" and a
            // variable name. This ties the field argument to the operation variable of that name
            // instead of to a literal value. Insertion order does not matter here because the maps
            // are HashMaps.
            Map<String, Object> arguments = new HashMap<>(6);
            Map<String, Object> dateTimeArgument = new HashMap<>(2);
            dateTimeArgument.put("kind", "Variable");
            dateTimeArgument.put("variableName", "date_time");
            arguments.put("date_time", Collections.unmodifiableMap(dateTimeArgument));
            Map<String, Object> idFilmArgument = new HashMap<>(2);
            idFilmArgument.put("kind", "Variable");
            idFilmArgument.put("variableName", "id_film");
            arguments.put("id_film", Collections.unmodifiableMap(idFilmArgument));
            Map<String, Object> dataSharingArgument = new HashMap<>(2);
            dataSharingArgument.put("kind", "Variable");
            dataSharingArgument.put("variableName", "data_sharing");
            arguments.put("data_sharing", Collections.unmodifiableMap(dataSharingArgument));
            Map<String, Object> pacientsArgument = new HashMap<>(2);
            pacientsArgument.put("kind", "Variable");
            pacientsArgument.put("variableName", "pacients");
            arguments.put("pacients", Collections.unmodifiableMap(pacientsArgument));
            Map<String, Object> timeSharingArgument = new HashMap<>(2);
            timeSharingArgument.put("kind", "Variable");
            timeSharingArgument.put("variableName", "time_sharing");
            arguments.put("time_sharing", Collections.unmodifiableMap(timeSharingArgument));
            Map<String, Object> radiologistArgument = new HashMap<>(2);
            radiologistArgument.put("kind", "Variable");
            radiologistArgument.put("variableName", "radiologist");
            arguments.put("radiologist", Collections.unmodifiableMap(radiologistArgument));
            // The true flag marks the field as optional, so a null shareStudy in the reply is
            // allowed, and no conditions are attached.
            $responseFields = new ResponseField[] { ResponseField.forInt("shareStudy", "shareStudy", Collections.unmodifiableMap(arguments), true, Collections.emptyList()) };
        }

        public static final class Mapper implements ResponseFieldMapper<ShareStudyQuery.Data> {
            @Override
            public ShareStudyQuery.Data map(ResponseReader responseReader) {
                // Reads the integer through the same descriptor the marshaller writes, so a
                // written value maps back to an equal Data.
                return new ShareStudyQuery.Data(responseReader.readInt(ShareStudyQuery.Data.$responseFields[0]));
            }
        }
    }

    public static final class Builder {
        public String id_film;

        public String radiologist;

        public String date_time;

        public String data_sharing;

        public String time_sharing;

        public List<Pacient> pacients;
    }

    public static final class Variables extends Operation.Variables {
        public final String id_film;

        public final String radiologist;

        public final String date_time;

        public final String data_sharing;

        public final String time_sharing;

        public final List<Pacient> pacients;

        /**
         * Filled in the constructor in the same order as the query's variable list, and
         * LinkedHashMap keeps that order. Because the field is transient, Java serialization
         * leaves it out. Null inputs are stored as null entries, so all six keys are always
         * present.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        public Variables(String id_film, String radiologist, String date_time, String data_sharing, String time_sharing, List<Pacient> pacients) {
            this.id_film = id_film;
            this.radiologist = radiologist;
            this.date_time = date_time;
            this.data_sharing = data_sharing;
            this.time_sharing = time_sharing;
            this.pacients = pacients;
            this.valueMap.put("id_film", id_film);
            this.valueMap.put("radiologist", radiologist);
            this.valueMap.put("date_time", date_time);
            this.valueMap.put("data_sharing", data_sharing);
            this.valueMap.put("time_sharing", time_sharing);
            this.valueMap.put("pacients", pacients);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // The five strings are written first and the list last, following the order of
                    // the variables in the query.
                    writer.writeString("id_film", ShareStudyQuery.Variables.this.id_film);
                    writer.writeString("radiologist", ShareStudyQuery.Variables.this.radiologist);
                    writer.writeString("date_time", ShareStudyQuery.Variables.this.date_time);
                    writer.writeString("data_sharing", ShareStudyQuery.Variables.this.data_sharing);
                    writer.writeString("time_sharing", ShareStudyQuery.Variables.this.time_sharing);
                    // A null list is written as null, not as an empty list. An empty list writes
                    // no items. Each element is written through its marshaller, in list order.
                    writer.writeList("pacients", ShareStudyQuery.Variables.this.pacients != null ? new InputFieldWriter.ListWriter() {
                        public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                            for (Pacient pacient : ShareStudyQuery.Variables.this.pacients) {
                                listItemWriter.writeObject(pacient.marshaller());
                            }
                        }
                    } : null);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view of the map. Entries are added only in the constructor, so
            // the set of keys never changes after that.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }
}
