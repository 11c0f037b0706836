/*
 * Adapts the Data mapper's nested VerifyUser field mapper into an object reader, so reading the
 * verifyUser object hands the reader to that mapper.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseReader;

public class VerifyUserQuery$Data$Mapper$1
implements ResponseReader.ObjectReader {
    public final VerifyUserQuery.Data.Mapper this$0;

    @Override
    public Object read(ResponseReader reader) {
        return this.this$0.verifyUserFieldMapper.map(reader);
    }

    public VerifyUserQuery$Data$Mapper$1(VerifyUserQuery.Data.Mapper mapper) {
        this.this$0 = mapper;
    }
}
