/*
 * Holds four Input<String> criteria fixed at construction; marshal walks them in constructor order
 * and writes each defined one under its own key.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

/**
 * GraphQL input object searchStudy: the search criteria sent with GetStudies. A field is written
 * only when its Input is defined.
 */
public final class SearchStudy implements InputType {
    private final Input<String> patient_name;

    private final Input<String> modality;

    private final Input<String> study_description;

    private final Input<String> study_date;

    /**
     * All four Inputs must be non-null, because marshal reads defined on each; an absent Input
     * leaves that criterion out.
     */
    public SearchStudy(Input<String> patient_name, Input<String> modality,
            Input<String> study_description, Input<String> study_date) {
        this.patient_name = patient_name;
        this.modality = modality;
        this.study_description = study_description;
        this.study_date = study_date;
    }

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                // Example: with patient_name defined as a value and the other three absent, only
                // the patient_name key is written, so the search carries one criterion.
                if (patient_name.defined) {
                    writer.writeString("patient_name", patient_name.value);
                }
                if (modality.defined) {
                    writer.writeString("modality", modality.value);
                }
                if (study_description.defined) {
                    writer.writeString("study_description", study_description.value);
                }
                // study_date is passed on as given; no date parsing or formatting happens here.
                if (study_date.defined) {
                    writer.writeString("study_date", study_date.value);
                }
            }
        };
    }
}
