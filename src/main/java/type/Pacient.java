/*
 * Holds three Input<String> values fixed at construction; marshal writes the defined ones in the
 * order name, email, user_name.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

/**
 * GraphQL input object Pacient: one user a study is shared with, as sent in ShareStudy's pacients
 * list. A field is written only when its Input is defined.
 */
public final class Pacient implements InputType {
    private final Input<String> name;

    private final Input<String> email;

    private final Input<String> user_name;

    /**
     * None of the three Inputs may be null, since marshal reads defined on each; use an absent
     * Input to leave a field out.
     */
    public Pacient(Input<String> name, Input<String> email, Input<String> user_name) {
        this.name = name;
        this.email = email;
        this.user_name = user_name;
    }

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                // A defined Input holding a null value still writes the key with a null value;
                // only an undefined one omits the key.
                if (name.defined) {
                    writer.writeString("name", name.value);
                }
                if (email.defined) {
                    writer.writeString("email", email.value);
                }
                if (user_name.defined) {
                    writer.writeString("user_name", user_name.value);
                }
            }
        };
    }
}
