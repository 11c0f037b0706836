package com.amazonaws.amplify.generated.graphql;

import v.b.a.f.m;
import v.b.a.f.o;
import v.b.a.k.j.a.b;

public class VerifyUserQuery$VerifyUser$1
implements m {
    public final VerifyUserQuery.VerifyUser this$0;

    public VerifyUserQuery$VerifyUser$1(VerifyUserQuery.VerifyUser verifyUser) {
        this.this$0 = verifyUser;
    }

    /**
     * Writes field i of VerifyUser.$responseFields with the matching value, in the same order
     * Mapper reads them.
     */
    @Override
    public void marshal(o responseWriter) {
        b writer = (b) responseWriter;
        writer.a(VerifyUserQuery.VerifyUser.$responseFields[0], this.this$0.__typename);
        writer.a(VerifyUserQuery.VerifyUser.$responseFields[1], this.this$0.name);
        writer.a(VerifyUserQuery.VerifyUser.$responseFields[2], this.this$0.email);
        writer.a(VerifyUserQuery.VerifyUser.$responseFields[3], this.this$0.user_name);
        writer.a(VerifyUserQuery.VerifyUser.$responseFields[4], this.this$0.user_type);
        writer.a(VerifyUserQuery.VerifyUser.$responseFields[5], this.this$0.id_firm);
        writer.a(VerifyUserQuery.VerifyUser.$responseFields[6], this.this$0.defaulting);
        writer.a(VerifyUserQuery.VerifyUser.$responseFields[7], this.this$0.block_image_download);
        // The enum goes out as its constant name, the exact text Mapper turns back with valueOf; a
        // null type stays null.
        writer.a(VerifyUserQuery.VerifyUser.$responseFields[8], this.this$0.type != null ? this.this$0.type.name() : null);
    }
}
