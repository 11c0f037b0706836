/*
 * Writes a VerifyUser's nine fields into a response writer, using the same field descriptors in
 * the same order that VerifyUser.Mapper reads them with, so marshalling mirrors mapping field for
 * field.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseWriter;

public class VerifyUserQuery$VerifyUser$1
implements ResponseFieldMarshaller {
    public final VerifyUserQuery.VerifyUser this$0;

    public VerifyUserQuery$VerifyUser$1(VerifyUserQuery.VerifyUser verifyUser) {
        this.this$0 = verifyUser;
    }

    @Override
    public void marshal(ResponseWriter writer) {
        writer.writeString(VerifyUserQuery.VerifyUser.$responseFields[0], this.this$0.__typename);
        writer.writeString(VerifyUserQuery.VerifyUser.$responseFields[1], this.this$0.name);
        writer.writeString(VerifyUserQuery.VerifyUser.$responseFields[2], this.this$0.email);
        writer.writeString(VerifyUserQuery.VerifyUser.$responseFields[3], this.this$0.user_name);
        writer.writeString(VerifyUserQuery.VerifyUser.$responseFields[4], this.this$0.user_type);
        writer.writeString(VerifyUserQuery.VerifyUser.$responseFields[5], this.this$0.id_firm);
        writer.writeBoolean(VerifyUserQuery.VerifyUser.$responseFields[6], this.this$0.defaulting);
        writer.writeBoolean(VerifyUserQuery.VerifyUser.$responseFields[7], this.this$0.block_image_download);
        // The enum is written as its constant name, the same string the mapper later passes to
        // UserType.valueOf; a null type is written as null.
        writer.writeString(VerifyUserQuery.VerifyUser.$responseFields[8], this.this$0.type != null ? this.this$0.type.name() : null);
    }
}
